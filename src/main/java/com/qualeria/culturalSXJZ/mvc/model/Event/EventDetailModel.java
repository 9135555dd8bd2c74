/*
 * Fetches one activity's detail as an EventDetailBean for a given activity id and user id.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动详情
 */
public class EventDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    EventDetailService service;

    public interface EventDetailService {
        /**
         * activityId and userId go into the query string. max-age=0 asks for a fresh copy on each
         * load.
         */
        @POST("/appActivity/cmsActivityAppDetail.do?")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventDetailBean> getBeforeNews(@Query("activityId") String activityId,
                                                @Query("userId") String userId
        );
    }

    public EventDetailModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(EventDetailService.class);
    }

    public Flowable<EventDetailBean> post(String activityId,
                                          String userId) {
        // Takes activityId first and userId second, the reverse of most models here that put
        // userId first.
        return service.getBeforeNews(activityId, userId);
    }
}
