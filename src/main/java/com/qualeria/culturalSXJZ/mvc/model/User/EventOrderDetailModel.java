/*
 * Fetches the detail of one activity order as an OrderDetailEventBean. The constructor creates the
 * Retrofit service once. post passes userId and activityOrderId as query parameters in that order
 * and returns the Flowable without subscribing to it.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：活动订单详情
 */

public class EventOrderDetailModel extends BaseModel {
    public final String TAG = getClass().getName();
    EventOrderDetailService service;
    public EventOrderDetailModel(){
        service = networkManager.getRetrofit("http://api.example/").create(EventOrderDetailService.class);
    }
    /**
     * The parameters are the same pair that CancelEvnetOrderModel takes, in the same order, so the
     * same two values can be passed to both.
     */
    public Flowable<OrderDetailEventBean> post(String userId, String activityOrderId){
        return service.getBeforeNews(userId,activityOrderId);
    }

    public interface EventOrderDetailService{
        @POST("/appUserOrder/userActivityOrderDetail.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<OrderDetailEventBean> getBeforeNews(@Query("userId") String userId,
                                                      @Query("activityOrderId") String activityOrderId);
    }
}
