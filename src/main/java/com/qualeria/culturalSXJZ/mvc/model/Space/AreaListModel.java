/*
 * Fetches the list of all areas; post takes no arguments and returns whatever the Retrofit proxy
 * built in the constructor gives back.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AreaBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public class AreaListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    AreaListService service;


    public AreaListModel() {
        service = networkManager.getRetrofit("http://web.example/").create(AreaListService.class);
    }

    public Flowable<AreaBean> post() {

        return service.getBeforeNews();
    }


    public interface AreaListService {
        /**
         * Although the calling method is named post, this request is a GET with no parameters.
         */
        @GET("/appActivity/getAllArea.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<AreaBean> getBeforeNews();
    }
}
