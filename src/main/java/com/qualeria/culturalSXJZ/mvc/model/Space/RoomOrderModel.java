/*
 * Calls the room booking endpoint with a user, room and book id; post forwards them to the
 * Retrofit proxy built in the constructor and returns the parsed RoomOrderBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.RoomOrderBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RoomOrderModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    RoomOrderService service;


    public RoomOrderModel() {
        service = networkManager.getRetrofit("http://web.example/").create(RoomOrderService.class);
    }

    public Flowable<RoomOrderBean> post(String userId,String roomId,String bookId) {

        return service.getBeforeNews(userId,roomId,bookId);
    }


    public interface RoomOrderService {
        /**
         * All three ids go in the query string in the declared order, e.g.
         * ?userId=7&roomId=4&bookId=2.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appRoom/roomBook.do")
        Flowable<RoomOrderBean> getBeforeNews(@Query("userId") String userId,@Query("roomId") String roomId,@Query("bookId") String bookId);
    }
}
