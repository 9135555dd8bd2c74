/*
 * Fetches a user's activity tags as an EventTagBean, with the user id as the only query parameter.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventTagBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户的标签活动列表
 */

public class TagEventModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    TagEventService service;

    public interface TagEventService {
        /**
         * max-age=0 asks for a fresh list rather than a stored copy.
         */
        @POST("/appActivity/appActivityTagList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventTagBean> getBeforeNews(@Query("userId") String userId);
    }

    public TagEventModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(TagEventService.class);
    }

    public Flowable<EventTagBean> post(String userId) {
        // Returns without sending anything; subscribing triggers the request.
        return service.getBeforeNews(userId);
    }
}
