/*
 * Loads a page of the user's own calendar entries within a date range as an EventListBean, via a
 * proxy built once per model instance.
 */
package com.qualeria.culturalSXJZ.mvc.model.Calendar;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MyCalendarEventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    MyCalendarEventListService service;

    public interface MyCalendarEventListService {
        /**
         * The dates and paging values are sent in the query string exactly as given, so the caller
         * owns their format. max-age=0 asks for a fresh response rather than a stored copy.
         */
        @POST("/wechatActivity/wcMyCultureCalendarList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("startDate") String startDate,
                                              @Query("endDate") String endDate,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum
        );
    }

    public MyCalendarEventListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(MyCalendarEventListService.class);
    }

    public Flowable<EventListBean> post(String userId,
                                        String startDate,
                                        String endDate,
                                        String pageIndex,
                                        String pageNum
    ) {
        // The argument order must match the interface: startDate before endDate, then pageIndex
        // and pageNum. Swapping two of these strings still compiles but sends each value under the
        // wrong key.
        return service.getBeforeNews(userId, startDate, endDate, pageIndex, pageNum);
    }
}
