/*
 * Reports a view of an activity by posting its id, and returns the server's reply as a ResultBean.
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
 * 增加浏览量
 */

public class LookNumModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    LookNumService service;

    public interface LookNumService {
        /**
         * The id is sent as a query parameter with max-age=0. A null activityId is left out of the
         * URL.
         */
        @POST("/appActivity/appCmsActivityBrowseCount.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ResultBean> getBeforeNews(@Query("activityId") String activityId);
    }

    public LookNumModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(LookNumService.class);
    }

    public Flowable<ResultBean> post(String activityId) {
        // Every subscription posts again, so a retried or resubscribed Flowable sends the view
        // report again.
        return service.getBeforeNews(activityId);
    }
}
