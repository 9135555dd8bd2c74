/*
 * Fetches the room and activity counts for one venue as a SpaceRoomAndActivityNumBean. A Retrofit
 * proxy built in the constructor does the work, and post is a one-argument pass-through that
 * returns its Flowable.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceRoomAndActivityNumBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceRoomAndActivityNumModel extends BaseModel {
    public final String TAG = getClass().getName();
    SpaceRoomAndActivityNumService service;
    public SpaceRoomAndActivityNumModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceRoomAndActivityNumService.class);
    }
    public Flowable<SpaceRoomAndActivityNumBean> post(String venueId){
        return service.getBeforeNews(venueId);
    }

    public interface SpaceRoomAndActivityNumService{
        @POST("/appVenue/appVenueCountInfo.do")
        @Headers("Cache-Control: public, max-age=" + 60)
        Flowable<SpaceRoomAndActivityNumBean> getBeforeNews(@Query("venueId") String venueId);
    }
}
