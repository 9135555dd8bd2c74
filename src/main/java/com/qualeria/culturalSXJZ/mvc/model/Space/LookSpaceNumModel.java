/*
 * Calls the venue browse-count endpoint for one venue; post forwards the venue id to the Retrofit
 * proxy built in the constructor and returns the parsed ResultBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LookSpaceNumModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    LookNumService service;


    public LookSpaceNumModel() {
        service = networkManager.getRetrofit("http://web.example/").create(LookNumService.class);
    }

    public Flowable<ResultBean> post(String venueId) {

        return service.getBeforeNews(venueId);
    }


    public interface LookNumService {
        /**
         * The id travels as ?venueId=3 in the URL, and max-age=0 asks for a fresh response on each
         * call.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appVenue/appCmsVenueBrowseCount.do")
        Flowable<ResultBean> getBeforeNews(@Query("venueId") String venueId);
    }
}
