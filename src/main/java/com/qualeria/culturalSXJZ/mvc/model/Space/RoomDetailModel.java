/*
 * Fetches one room's details by id; post forwards the id unchanged to the Retrofit proxy that the
 * constructor builds from networkManager.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.RoomDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    RoomDetailService service;


    public RoomDetailModel() {
        service = networkManager.getRetrofit("http://web.example/").create(RoomDetailService.class);
    }

    public Flowable<RoomDetailBean> post(String roomId) {

        return service.getBeforeNews(roomId);
    }


    public interface RoomDetailService {
        /**
         * The id goes in the URL query string, e.g. ?roomId=4, and the POST body is empty.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appRoom/roomAppDetail.do")
        Flowable<RoomDetailBean> getBeforeNews(@Query("roomId") String roomId);
    }
}
