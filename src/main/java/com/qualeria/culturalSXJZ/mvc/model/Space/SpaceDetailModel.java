/*
 * Requests one venue's detail as a SpaceDetailBean. The constructor builds the Retrofit proxy for
 * the nested service once. post hands venueId and userId to that proxy and returns its Flowable
 * unchanged, so subscribing and error handling are left to the caller.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：空间详情
 */

public class SpaceDetailModel extends BaseModel {
    public final String TAG = getClass().getName();
    SpaceDetailService service;

    public SpaceDetailModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceDetailService.class);
    }

    public Flowable<SpaceDetailBean> post(String venueId, String userId){
        return service.getBeforeNews(venueId,userId);
    }

    public interface SpaceDetailService {
        /**
         * Annotation values must be compile-time constants, and "max-age=" + 0 qualifies: it folds
         * to the literal "Cache-Control: public, max-age=0", which Retrofit adds as a request
         * header.
         */
        @POST("/appVenue/cmsVenueAppDetail.do?")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<SpaceDetailBean> getBeforeNews(@Query("venueId") String venueId, @Query("userId") String userId);
    }
}
