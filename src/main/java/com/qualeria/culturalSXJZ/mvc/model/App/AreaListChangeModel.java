/*
 * Looks up place information by POSTing a place id, code and name as URL query parameters and
 * returns the parsed area list as a Flowable through a Retrofit proxy created with the object.
 */
package com.qualeria.culturalSXJZ.mvc.model.App;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AreaListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AreaListChangeModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    AreaListService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(AreaListService.class);


    /**
     * Any of the three may be null; Retrofit then drops that query parameter instead of sending an
     * empty value.
     */
    public Flowable<AreaListBean> post(String placeId, String placeCode, String placeName){
        return service.getBeforeNews(placeId, placeCode, placeName);
    }


    public interface AreaListService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appIndex/getPlaceInfo.do")
        Flowable<AreaListBean> getBeforeNews(@Query("placeId") String placeId, @Query("placeCode") String placeCode, @Query("placeName") String placeName);
    }
}
