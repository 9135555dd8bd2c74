/*
 * Removes a venue from a user's collection by calling the delete-collect endpoint; post forwards
 * the user and venue ids to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CollectSpaceCancelModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    CollectCancelService service;


    public CollectSpaceCancelModel() {
        service = networkManager.getRetrofit("http://web.example/").create(CollectCancelService.class);
    }

    public Flowable<ResultBean> post(String userId, String venueId) {

        return service.getBeforeNews(userId, venueId);
    }


    public interface CollectCancelService {
        /**
         * Mirrors CollectSpaceModel with the same two query keys, e.g. ?userId=7&venueId=3, and
         * differs only in the path.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/appUserCollect/appDelCollectVenue.do")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("venueId") String venueId);
    }
}
