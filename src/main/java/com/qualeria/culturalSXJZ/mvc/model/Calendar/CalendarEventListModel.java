/*
 * Wraps one calendar list endpoint in a Retrofit proxy, so a caller builds the model once and
 * calls post for each page of EventListBean results, filtered by user, date, activity type and
 * position.
 */
package com.qualeria.culturalSXJZ.mvc.model.Calendar;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CalendarEventListModel extends BaseModel {
    /**
     * Holds the fully qualified name of the runtime class, computed once per instance.
     */
    public final String TAG = this.getClass().getName();
    CalendarEventListService service;

    public interface CalendarEventListService {
        /**
         * All seven arguments go into the URL query string, not the request body. Retrofit leaves
         * out any parameter whose value is null, and an empty string is sent as a bare key. The
         * max-age=0 header asks for a fresh response.
         */
        @POST("/wechatActivity/wcCultureCalendarList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("selectDate") String selectDate,
                                              @Query("activityType") String activityType,
                                              @Query("lat") String lat,
                                              @Query("lon") String lon,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum
        );
    }

    public CalendarEventListModel() {
        // The Retrofit instance comes from the networkManager inherited from BaseModel. create
        // returns a proxy that turns each annotated interface method into an HTTP call.
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(CalendarEventListService.class);
    }

    public Flowable<EventListBean> post(String userId,
                                        String selectDate,
                                        String activityType,
                                        String lat,
                                        String lon,
                                        String pageIndex,
                                        String pageNum
    ) {
        // Returns the Flowable without subscribing, so no request is sent until the caller
        // subscribes. Each value passes through unchanged; for example, pageIndex "1" appears in
        // the URL as pageIndex=1.
        return service.getBeforeNews(userId, selectDate, activityType, lat, lon, pageIndex, pageNum);
    }
}
