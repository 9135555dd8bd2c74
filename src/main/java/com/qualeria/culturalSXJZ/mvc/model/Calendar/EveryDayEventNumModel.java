/*
 * Requests per-day activity counts for a user between a start date and an end date, and hands back
 * the raw ResponseBody so the subscriber does the parsing.
 */
package com.qualeria.culturalSXJZ.mvc.model.Calendar;

import com.qualeria.culturalSXJZ.base.BaseModel;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 每天活动数量
 */

public class EveryDayEventNumModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    EveryDayEventNumService service;

    /**
     * The call is typed as ResponseBody, so no converter runs and the subscriber must read and
     * close the body itself.
     */
    public interface EveryDayEventNumService {
        /**
         * max-age=3600 says a response up to one hour old is acceptable. All four arguments go
         * into the query string.
         */
        @POST("/appActivity/appEveryDateActivityCount.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResponseBody> getBeforeNews(@Query("userId") String userId,
                                             @Query("startDate") String startDate,
                                             @Query("endDate") String endDate,
                                             @Query("version") String version
        );
    }

    public EveryDayEventNumModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(EveryDayEventNumService.class);
    }

    public Flowable<ResponseBody> post(String userId,
                                       String startDate,
                                       String endDate,
                                       String version
    ) {
        // Returns the Flowable unsubscribed; the request is sent on subscription.
        return service.getBeforeNews(userId, startDate, endDate,version);
    }
}
