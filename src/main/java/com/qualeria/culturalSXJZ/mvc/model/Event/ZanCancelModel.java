/*
 * Posts a user id and an activity id to an endpoint that deletes that user's entry for the
 * activity, and returns a ResultBean. It pairs with ZanModel, which adds the entry through another
 * path.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ZanCancelModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    ZanCancelService service;

    public interface ZanCancelService {
        /**
         * Takes the same two query parameters as ZanModel; only the path differs.
         */
        @POST("/appActivity/deleteActivityUserWantgo.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("activityId") String activityId);
    }

    public ZanCancelModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(ZanCancelService.class);
    }

    public Flowable<ResultBean> post(String userId,
                                     String activityId) {
        // Each subscription sends the delete again.
        return service.getBeforeNews(userId, activityId);
    }
}
