/*
 * Fetches search suggestions by wrapping the keyword in a one-entry JSON object and POSTing it as
 * the request body, returning the parsed suggestions as a Flowable. post serializes the map with
 * Gson, logs the JSON, wraps it in a RequestBody and hands it to the Retrofit proxy built at
 * construction.
 */
package com.qualeria.culturalSXJZ.mvc.model.App;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SearchAutoBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchAutoListModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    SearchAutoListService service = networkManager.getRetrofit("http://platform.culture-portal.example/").create(SearchAutoListService.class);

    public Flowable<SearchAutoBean> post(String keyword){
        Map<String,String> map= new HashMap<String, String>();
        map.put("keyword", keyword);
        // For keyword "opera" this yields {"keyword":"opera"}; a new Gson instance is created on
        // every call.
        String json=new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);
        // The explicit JSON media type sets the request Content-Type, because the body bypasses
        // Retrofit's converters.
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(requestBody);
    }


    public interface SearchAutoListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/activity/automatedName")
        Flowable<SearchAutoBean> getBeforeNews( @Body RequestBody placeId);
    }
}
