/*
 * Fetches the details of one live activity by posting its id as a JSON body. The constructor
 * builds the Retrofit proxy from networkManager, and post wraps the id in a one-entry map,
 * serializes it with Gson and sends the UTF-8 body through the proxy.
 */
package com.qualeria.culturalSXJZ.mvc.model.Sample;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LiveDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    LiveDetailService service;


    public LiveDetailModel() {
        service = networkManager.getRetrofit("http://web.example/").create(LiveDetailService.class);
    }

    public Flowable<ResultBean> post(String liveActivityId) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("liveActivityId", liveActivityId);
        Gson gson=new Gson();
        // A single key yields e.g. {"liveActivityId":"5"}; with a null id, Gson's default settings
        // drop the entry and the body becomes {}.
        String paramsValue=gson.toJson(paramsMap);
        ContentUtil.makeLog("参数json",paramsValue);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsValue);
        return service.getBeforeNews(requestBody);
    }


    public interface LiveDetailService {
        /**
         * The relative path has no leading slash and is resolved against the base URL's path.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("liveActivity/toDetail")
        Flowable<ResultBean> getBeforeNews(@Body RequestBody requestBody);
    }
}
