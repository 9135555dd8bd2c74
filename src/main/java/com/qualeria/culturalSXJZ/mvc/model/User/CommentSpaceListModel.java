/*
 * Pages through the venue comments tied to a user as a CommentSpaceListBean. The constructor
 * creates the nested service once. post passes userId and the paging strings through in order and
 * returns the resulting Flowable untouched.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.CommentSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取用户发表评论的场馆列表
 */

public class CommentSpaceListModel extends BaseModel {
    public final String TAG = getClass().getName();
    CommentEventListService service;
    public CommentSpaceListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CommentEventListService.class);
    }

    public Flowable<CommentSpaceListBean> post(String userId, String pageIndex, String pageNum){
        return service.getBeforeNews( userId,  pageIndex,  pageNum);

    }

    /**
     * This interface shares its simple name with the one in CommentEventListModel but is a
     * separate nested type. It posts to the venue comment path and yields CommentSpaceListBean, so
     * the enclosing class name tells the two apart.
     */
    public interface CommentEventListService{
        @POST("/appVenue/appVenueCommentList.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<CommentSpaceListBean> getBeforeNews(@Query("userId") String userId,
                                                     @Query("pageIndex") String pageIndex,
                                                     @Query("pageNum") String pageNum);
    }
}
