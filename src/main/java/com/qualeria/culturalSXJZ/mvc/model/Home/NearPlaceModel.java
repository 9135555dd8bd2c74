/*
 * Looks up place information by place code; post passes the code straight to the Retrofit proxy
 * that the constructor builds from networkManager.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.PlaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearPlaceModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    NearPlaceService service;


    public NearPlaceModel() {
        service = networkManager.getRetrofit("http://web.example/").create(NearPlaceService.class);
    }

    public Flowable<PlaceListBean> post(String placeCode) {

        return service.getBeforeNews(placeCode);
    }


    public interface NearPlaceService {
        /**
         * The code goes in the query string, e.g. ?placeCode=A1, and responses up to 3600 seconds
         * old are accepted.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/wechat/getPlaceInfoByCode.do")
        Flowable<PlaceListBean> getBeforeNews(@Query("placeCode") String placeCode);
    }
}
