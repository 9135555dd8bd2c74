/*
 * Requests payment data for an order from the alipay preapppay endpoint on a separate base URL and
 * returns a ResultBean. post wraps orderId in a one-entry map, serializes it with Gson, logs the
 * JSON and hands it to the service as a JSON request body.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Description：获取支付宝支付信息
 */

public class AliPayInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    AliPayInfoService service;
    public AliPayInfoModel(){
        service = networkManager.getRetrofit("http://platform.example/").create(AliPayInfoService.class);
    }
    public Flowable<ResultBean> post( String orderId){
        Map<String,String> map  = new HashMap<>();
        // For orderId "A1" the body is {"orderId":"A1"}. Gson omits null map values by default, so
        // a null orderId sends {}.
        map.put("orderId",orderId);
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);
        // The charset in the media type tells OkHttp to encode the JSON string as UTF-8 and label
        // the body with that content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return service.getBeforeNews(body);
    }

    public interface AliPayInfoService{
        @POST("/alipay/preapppay")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Body RequestBody json);
    }
}
