/*
 * Confirms a room order by sending seven form fields through a Retrofit proxy built in the
 * constructor; post passes its arguments through in the same order the interface declares them.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.RoomBookInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RoomBookInfoModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    RoomBookInfoService service;


    public RoomBookInfoModel() {
        service = networkManager.getRetrofit("https://web.example/").create(RoomBookInfoService.class);
    }

    public Flowable<RoomBookInfoBean> post(String userId, String bookId, String orderName, String orderTel, String purpose, String tuserId, String tuserName) {

        return service.getBeforeNews(userId, bookId, orderName, orderTel, purpose, tuserId, tuserName);
    }


    public interface RoomBookInfoService {
        @Headers("Cache-Control: public, max-age=0")
        @FormUrlEncoded
        @POST("/appRoom/roomOrderConfirm.do")
        Flowable<RoomBookInfoBean> getBeforeNews(@Field("userId") String userId, @Field("bookId") String bookId, @Field("orderName") String orderName, @Field("orderTel") String orderTel, @Field("purpose") String purpose, @Field("tuserId") String tuserId, @Field("tuserName") String tuserName);
    }
}
