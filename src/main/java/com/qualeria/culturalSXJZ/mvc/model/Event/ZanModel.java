/*
 * Posts a user id and an activity id to add that user's entry for the activity, and returns a
 * ResultBean. ZanCancelModel removes the entry through a different path.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 点赞
 */

public class ZanModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    ZanService service;

    public interface ZanService {
        /**
         * Both ids go into the query string, and the header accepts a reply up to one hour old.
         */
        @POST("/appActivity/appAddActivityUserWantgo.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("activityId") String activityId);

    }

    public ZanModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(ZanService.class);
    }

    public Flowable<ResultBean> post(String userId,
                                     String activityId) {
        // Returns the Flowable unsubscribed, so nothing is added until it is subscribed.
        return service.getBeforeNews(userId, activityId);
    }
}
