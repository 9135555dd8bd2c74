/*
 * Loads the detail of one room order. post sends userId and roomOrderId as query parameters of a
 * POST to userRoomOrderDetail.do, using the Retrofit proxy created in the constructor, and the
 * caller receives the parsed OrderDetailRoomBean through the returned Flowable.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.OrderDetailRoomBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomOrderDetailModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   RoomOrderDetailService service;

   public RoomOrderDetailModel() {
      this.service = this.networkManager.getRetrofit("http://service.example/").create(RoomOrderDetailService.class);
   }

   public Flowable<OrderDetailRoomBean> post(String userId, String roomOrderId) {
      return this.service.getBeforeNews(userId, roomOrderId);
   }

   public interface RoomOrderDetailService {
      /**
       * The request carries a public Cache-Control header with a one-hour max-age.
       */
      @Headers({"Cache-Control: public, max-age=3600"})
      @POST("/appUserOrder/userRoomOrderDetail.do")
      Flowable<OrderDetailRoomBean> getBeforeNews(@Query("userId") String userId, @Query("roomOrderId") String roomOrderId);
   }
}
