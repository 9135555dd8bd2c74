/*
 * Asks the server to remove one activity order, sending userId and activityOrderId as query
 * parameters and returning a ResultBean. The Retrofit proxy is created once in the constructor.
 * post is a straight pass-through whose Flowable does nothing until a caller subscribes to it.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：删除活动订单
 */

public class CancelEvnetOrderModel extends BaseModel {
    public final String TAG = getClass().getName();
    CancelEvnetOrderService service;
    public CancelEvnetOrderModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CancelEvnetOrderService.class);
    }

    /**
     * Both identifiers are Strings and travel in the URL, not the body. Keep userId first, because
     * the compiler would accept the two values swapped.
     */
    public Flowable<ResultBean> post(String userId, String activityOrderId){
        return service.getBeforeNews(userId,activityOrderId);
    }

    public interface CancelEvnetOrderService{
        @POST("/appUserActivity/removeAppActivity.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("activityOrderId") String activityOrderId);
    }
}
