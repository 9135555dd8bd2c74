/*
 * Lists activities near a position for a user, one page at a time. Results are filtered by type,
 * free and reservation flags and sort order, and returned as an EventListBean through a proxy
 * created once.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 周边活动列表
 */

public class NearEventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    NearEventListService service;

    public interface NearEventListService {
        /**
         * Takes nine query parameters, with Lat and Lon as capitalised keys. The flags, sort order
         * and coordinates come in a different order from EventListModel's, so arguments cannot be
         * copied positionally between the two calls.
         */
        @POST("/appActivity/appNearActivityList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("activityType") String activityType,
                                              @Query("Lat") String Lat,
                                              @Query("Lon") String Lon,
                                              @Query("activityIsFree") String activityIsFree,
                                              @Query("sortType") String sortType,
                                              @Query("activityIsReservation") String activityIsReservation,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum);
    }

    public NearEventListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(NearEventListService.class);
    }

    public Flowable<EventListBean> post(String userId,
                                        String activityType,
                                        String Lat,
                                        String Lon,
                                        String activityIsFree,
                                        String sortType,
                                        String activityIsReservation,
                                        String pageIndex,
                                        String pageNum) {
        // Forwards nine strings by position. Swapping activityIsFree and sortType, for instance,
        // compiles but sends each value under the other key. Null arguments drop their keys from
        // the URL.
        return service.getBeforeNews(userId, activityType, Lat, Lon, activityIsFree, sortType, activityIsReservation, pageIndex, pageNum);
    }
}
