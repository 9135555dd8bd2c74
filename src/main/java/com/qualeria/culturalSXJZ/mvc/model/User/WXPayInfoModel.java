/*
 * Fetches payment configuration for an order from the payment host. post serializes a one-entry
 * map holding orderId with Gson, logs that JSON and sends it as a JSON request body. Unlike the
 * query-based models, the id travels in the body, and the reply is parsed into PayWxConfigInfo.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.PayWxConfigInfo;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class WXPayInfoModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   WXPayInfoService service;

   public WXPayInfoModel() {
      // This model uses its own base URL, separate from the service host of the other models.
      this.service = this.networkManager.getRetrofit("http://payment.example/").create(WXPayInfoService.class);
   }

   public Flowable<PayWxConfigInfo> post(String orderId) {
      Map<String, Object> params = new HashMap<>();
      params.put("orderId", orderId);
      String json = new Gson().toJson(params);
      ContentUtil.makeLog("参数json", json);
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      return this.service.getBeforeNews(body);
   }

   public interface WXPayInfoService {
      @Headers({"Cache-Control: public, max-age=3600"})
      @POST("/pay/wxpreapppay")
      Flowable<PayWxConfigInfo> getBeforeNews(@Body RequestBody body);
   }
}
