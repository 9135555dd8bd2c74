/*
 * Queries the top activity list with up to ten string filters and returns an EventListBean. The
 * filters are tag, free and reservation flags, sort order, coordinates, paging, area and location.
 * The model keeps no state besides the proxy, so one instance can serve repeated filtered or paged
 * requests.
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
 * 活动列表
 */

public class EventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    /**
     * Proxy assigned once in the constructor; post is its only user.
     */
    EventListService service;

    public interface EventListService {
        /**
         * Query keys are case-sensitive. This endpoint uses capitalised Lat and Lon, unlike the
         * calendar list's lat and lon, so the two must not be unified. A null filter is dropped
         * from the URL, so passing null leaves that filter unset.
         */
        @POST("/appActivity/appTopActivityList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Query("tagId") String tagId,
                                              @Query("activityIsFree") String activityIsFree,
                                              @Query("activityIsReservation") String activityIsReservation,
                                              @Query("sortType") String sortType,
                                              @Query("Lat") String Lat,
                                              @Query("Lon") String Lon,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum,
                                              @Query("activityArea") String activityArea,
                                              @Query("activityLocation") String activityLocation
        );
    }

    public EventListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(EventListService.class);
    }

    public Flowable<EventListBean> post(String tagId,
                                        String activityIsFree,
                                        String activityIsReservation,
                                        String sortType,
                                        String Lat,
                                        String Lon,
                                        String pageIndex,
                                        String pageNum,
                                        String activityArea,
                                        String activityLocation) {
        // Forwards all ten values by position. Every parameter is a String, so a misordered
        // argument compiles and sends the wrong filter; for example, swapping Lat and Lon moves
        // the query to another point.
        return service.getBeforeNews(tagId, activityIsFree, activityIsReservation,
                sortType, Lat, Lon, pageIndex, pageNum, activityArea, activityLocation);
    }
}
