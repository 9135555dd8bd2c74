/*
 * Requests one page of a user's history orders: the constructor builds a Retrofit proxy of the
 * nested interface against the service host, and post passes its three strings straight through as
 * query parameters of a POST whose reply is parsed into OrderListHistoryBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.OrderListHistoryBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class OrderListHistoryModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   OrderListHistoryService service;

   public OrderListHistoryModel() {
      this.service = this.networkManager.getRetrofit("http://service.example/").create(OrderListHistoryService.class);
   }

   public Flowable<OrderListHistoryBean> post(String userId, String pageIndex, String pageNum) {
      return this.service.getBeforeNews(userId, pageIndex, pageNum);
   }

   public interface OrderListHistoryService {
      /**
       * The path starts with a slash, so Retrofit resolves it from the host root.
       */
      @Headers({"Cache-Control: public, max-age=3600"})
      @POST("/appUserOrder/appUserHistoryOrder.do")
      Flowable<OrderListHistoryBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
   }
}
