/*
 * Asks the recommendation endpoint for activities for a user near a position, sending the user id
 * and coordinates as a JSON body. The constructor builds the Retrofit proxy from networkManager,
 * and post maps the three strings, serializes them with Gson and hands the UTF-8 body to the
 * proxy.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HomeLikeEventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    EventListService service;


    public HomeLikeEventListModel() {
        service = networkManager.getRetrofit("http://api.example/").create(EventListService.class);
    }

    public Flowable<EventListBean> post(String userId, String lat, String lon) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("lat", lat);
        paramsMap.put("lon", lon);

        Gson gson = new Gson();
        // The keys here are lowercase lat and lon, e.g. {"userId":"7","lat":"30.1","lon":"120.2"};
        // with Gson's default settings a null argument is dropped from the JSON.
        String paramsValue=gson.toJson(paramsMap);
        ContentUtil.makeLog("参数json",paramsValue);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsValue);
        return service.getBeforeNews(requestBody);
    }

    public interface EventListService {
        /**
         * max-age=0 asks for a fresh response rather than a cached one.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/activity/recommendActivity")
        Flowable<EventListBean> getBeforeNews( @Body RequestBody requestBody);
    }
}
