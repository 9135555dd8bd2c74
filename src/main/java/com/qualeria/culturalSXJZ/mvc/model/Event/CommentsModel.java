/*
 * Pages the comments for an item selected by type and moldId, returning a CommentBean through a
 * Retrofit proxy built once.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.CommentBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动评论列表
 */

public class CommentsModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    CommentsService service;

    public interface CommentsService {
        /**
         * type and moldId together select whose comments are listed. All four values are passed as
         * query strings, and the header allows a response up to one hour old.
         */
        @POST("/appActivity/activityAppComment.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<CommentBean> getBeforeNews(@Query("type") String type,
                                            @Query("moldId") String moldId,
                                            @Query("pageIndex") String pageIndex,
                                            @Query("pageNum") String pageNum
        );
    }

    public CommentsModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(CommentsService.class);
    }

    public Flowable<CommentBean> post(String type,
                                      String moldId,
                                      String pageIndex,
                                      String pageNum
    ) {
        // Arguments are forwarded in the order type, moldId, pageIndex, pageNum. All four are
        // plain strings, so a misordered call still compiles.
        return service.getBeforeNews(type, moldId, pageIndex, pageNum);
    }
}
