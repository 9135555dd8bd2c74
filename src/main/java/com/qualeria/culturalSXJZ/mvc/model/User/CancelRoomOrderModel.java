/*
 * Asks the server to remove one room order, sending userId and roomOrderId as query parameters and
 * returning a ResultBean. The same pattern as CancelEvnetOrderModel applies: one proxy per
 * instance and a pass-through post.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：删除房间订单
 */

public class CancelRoomOrderModel extends BaseModel {
    public  final String TAG = getClass().getName();
    CancelRoomOrderService service;
    public CancelRoomOrderModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CancelRoomOrderService.class);
    }
    /**
     * Argument order must match getBeforeNews, userId then roomOrderId. Retrofit drops either one
     * from the query if it is null.
     */
    public Flowable<ResultBean> post(String userId, String roomOrderId){
        return service.getBeforeNews(userId,roomOrderId);
    }

    public interface CancelRoomOrderService{
        @POST("/appUserVenue/removeAppRoomOrder.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("roomOrderId") String roomOrderId);
    }
}
