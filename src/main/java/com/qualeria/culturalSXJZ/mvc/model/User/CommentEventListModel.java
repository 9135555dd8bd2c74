/*
 * Pages through the activity comments tied to a user as a CommentEventListBean. The constructor
 * builds the Retrofit proxy once. post forwards userId, pageIndex and pageNum unchanged and
 * returns the Flowable for the caller to subscribe to.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.CommentEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取评论的活动列表
 */

public class CommentEventListModel extends BaseModel{

    public final String TAG = getClass().getName();
    CommentEventListService service;
    public CommentEventListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CommentEventListService.class);
    }

    public Flowable<CommentEventListBean> post(String userId, String pageIndex, String pageNum){
        return service.getBeforeNews( userId,  pageIndex,  pageNum);

    }

    /**
     * CommentSpaceListModel declares a nested interface with this same simple name. The two are
     * distinct types with different endpoints and response types, so code that refers to both must
     * qualify one of them.
     */
    public interface CommentEventListService{
        @POST("/appActivity/appActivityCommentList.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<CommentEventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }
}
