/*
 * Fetches a KillListBean for one activity id, via a Retrofit proxy created in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.KillListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 活动场次列表
 */

public class KillListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    KillListService service;

    public interface KillListService {
        /**
         * max-age=0 asks for a fresh response on every call. The activity id is the only query
         * parameter.
         */
        @POST("/appActivity/appActivityEventList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<KillListBean> getBeforeNews(@Query("activityId") String activityId);
    }

    public KillListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(KillListService.class);
    }

    public Flowable<KillListBean> post(String activityId) {
        // Returns the unsubscribed Flowable, so the caller controls when, and on which scheduler,
        // the request runs.
        return service.getBeforeNews(activityId);
    }
}
