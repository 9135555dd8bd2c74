/*
 * Requests an association's other activities by posting a hand-built JSON body instead of query
 * parameters, against a different base URL from the other models. It decodes the reply as an
 * EventDetailBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 活动其他活动
 */

public class EventOtherActivityModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    EventOtherActivityService service;

    public interface EventOtherActivityService {
        /**
         * The whole request is the RequestBody argument, which Retrofit sends as given without
         * running a converter.
         */
        @Headers("Cache-Control: public, max-age=60")
        @POST("/association/associationActivity?")
        Flowable<EventDetailBean> getBeforeNews(@Body RequestBody map);
    }

    public EventOtherActivityModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://association-api.example/");
        service = retrofit.create(EventOtherActivityService.class);
    }

    /**
     * Builds the body by hand: associationId "7" becomes {"associationId":"7"}. That string is
     * passed to ContentUtil.makeLog with a label, then wrapped as the request body.
     */
    public Flowable<EventDetailBean> post(String associationId) {
        Map<String, String> map = new HashMap<>();
        map.put("associationId", associationId);
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json", json);
        // The charset in the media type fixes how the string is encoded, so any non-ASCII
        // characters are sent as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(requestBody);
    }

}
