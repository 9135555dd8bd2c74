/*
 * Searches venues by wrapping a search term in a one-entry JSON object and POSTing it as the
 * request body, returning the parsed venue list as a Flowable. post serializes, logs and wraps the
 * JSON before calling the Retrofit proxy built at construction.
 */
package com.qualeria.culturalSXJZ.mvc.model.App;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SearchSpaceListModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    SearchEventListService service = networkManager.getRetrofit("http://platform.culture-portal.example/").create(SearchEventListService.class);

    public Flowable<SpaceListBean> post(String name){
        Map<String,String> map= new HashMap<String, String>();
        // For "museum" the body is {"keyword":"museum"}, the same shape the activity search sends.
        map.put("keyword",name);
        String json=new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(requestBody);
    }


    /**
     * This nested interface is distinct from the one of the same simple name in
     * SearchEventListModel, because each is scoped to its enclosing class and posts to its own
     * path.
     */
    public interface SearchEventListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/venue/searchVenue")
        Flowable<SpaceListBean> getBeforeNews(@Body RequestBody placeId);
    }
}
