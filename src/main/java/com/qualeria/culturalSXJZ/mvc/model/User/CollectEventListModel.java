/*
 * Pages through a user's collected activities as a CollectEventListBean. The constructor creates
 * the Retrofit service once per model. post forwards userId, pageIndex and pageNum in that order
 * and returns the unsubscribed Flowable, without validating or converting any value.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.CollectEventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取收藏的活动列表
 */

public class CollectEventListModel extends BaseModel{
    public final String TAG = getClass().getName();
    CollectEventListService service;
    public CollectEventListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CollectEventListService.class);
    }

    /**
     * The paging values stay as text. pageIndex "1" with pageNum "10" is sent as
     * pageIndex=1&pageNum=10 alongside userId in the query string.
     */
    public Flowable<CollectEventListBean> post(String userId, String pageIndex, String pageNum){
        return service.getBeforeNews( userId,  pageIndex,  pageNum);

    }

    public interface CollectEventListService{
        @POST("/appUserCollect/userAppCollectAct.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<CollectEventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }
}
