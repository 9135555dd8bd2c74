/*
 * Fetches one page of a user's past activities as an EventListBean, through a Retrofit proxy
 * created once in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Calendar;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HasJoinCalendarEventListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    HasJoinCalendarEventListService service;

    public interface HasJoinCalendarEventListService {
        /**
         * userId, pageIndex and pageNum are appended as query parameters of this POST. A null
         * argument drops that parameter from the URL.
         */
        @POST("/wechatActivity/wcHistoryActivityList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<EventListBean> getBeforeNews(@Query("userId") String userId,
                                              @Query("pageIndex") String pageIndex,
                                              @Query("pageNum") String pageNum
        );
    }

    public HasJoinCalendarEventListModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(HasJoinCalendarEventListService.class);
    }

    public Flowable<EventListBean> post(String userId,
                                        String pageIndex,
                                        String pageNum
    ) {
        // Passes the values through unchanged. Nothing is sent until the returned Flowable is
        // subscribed, and each new subscription issues a fresh request.
        return service.getBeforeNews(userId, pageIndex, pageNum);
    }
}
