package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.RoomBookInfoBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomBookInfoModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    RoomBookInfoService service;


    public RoomBookInfoModel() {
        service = networkManager.getRetrofit("http://web.example/").create(RoomBookInfoService.class);
    }

    public Flowable<RoomBookInfoBean> post(String userId, String bookId, String orderName, String orderTel, String purpose, String tuserId, String tuserName) {

        return service.getBeforeNews(userId, bookId, orderName, orderTel, purpose, tuserId, tuserName);
    }


    public interface RoomBookInfoService {
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appRoom/roomOrderConfirm.do")
        Flowable<RoomBookInfoBean> getBeforeNews(@Query("userId") String userId, @Query("bookId") String bookId, @Query("orderName") String orderName, @Query("orderTel") String orderTel, @Query("purpose") String purpose, @Query("tuserId") String tuserId, @Query("tuserName") String tuserName);
    }
}
