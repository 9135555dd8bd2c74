/*
 * Fetches the activity-list tag tree as an EventTagSubBean with a parameterless POST.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventTagSubBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 活动列表标签
 */

public class EventSubTagListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    EventSubTagListService service;

    public interface EventSubTagListService {
        /**
         * The request carries only the path and a header that accepts a response up to one hour
         * old.
         */
        @POST("/appActivity/appActivityListTagSub.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<EventTagSubBean> getBeforeNews();
    }

    public EventSubTagListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(EventSubTagListService.class);
    }

    public Flowable<EventTagSubBean> post() {
        // Each subscription sends a new request.
        return service.getBeforeNews();
    }
}
