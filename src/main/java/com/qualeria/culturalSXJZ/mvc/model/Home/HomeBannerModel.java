/*
 * Posts the two advert arguments as a JSON body to the banner endpoint and hands back the parsed
 * result. The constructor builds a Retrofit proxy of the nested interface from the inherited
 * networkManager, and post then turns its arguments into a map, serializes it with Gson and passes
 * the body to that proxy.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HomeBannerModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    HomeBannerService service;


    public HomeBannerModel() {
        service = networkManager.getRetrofit("http://api.example/").create(HomeBannerService.class);
    }

    public Flowable<HomeBannerBean> post(String advertPostion, String advertType) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("advertPostion", advertPostion);
        paramsMap.put("advertType", advertType);

        Gson gson = new Gson();
        // Both keys go into one JSON object, e.g. post("1", "2") yields
        // {"advertPostion":"1","advertType":"2"}, with the keys in whatever order the HashMap
        // iterates.
        String paramsValue = gson.toJson(paramsMap);
        ContentUtil.makeLog("参数json", paramsValue);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsValue);
        // Nothing is sent here; the request goes out when the returned Flowable is subscribed.
        return service.getBeforeNews(requestBody);
    }


    public interface HomeBannerService {
        @Headers("Cache-Control: public, max-age=60")
        @POST("/advertRecommend/pageAdvertRecommend")
        Flowable<HomeBannerBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
