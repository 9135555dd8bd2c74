/*
 * Sends a user id and an activity id to the endpoint that removes the activity from the user's
 * collection, with the outcome returned as a ResultBean.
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
 * 取消活动收藏
 */

public class CollectCancelModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    CollectCancelService service;

    public interface CollectCancelService {
        /**
         * Both ids are sent as query parameters. A null id is left out of the URL rather than sent
         * empty.
         */
        @POST("/appUserCollect/appDelCollectActivity.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("activityId") String activityId);
    }

    public CollectCancelModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(CollectCancelService.class);
    }

    public Flowable<ResultBean> post(String userId,
                                     String activityId) {
        // Nothing reaches the server until the Flowable is subscribed, so a caller that never
        // subscribes never removes anything.
        return service.getBeforeNews(userId, activityId);
    }
}
