/*
 * Pages through the rooms of one venue as a SpaceRoomListBean. The constructor creates the
 * Retrofit service once. post sends venueId, pageIndex and pageNum as query parameters in that
 * order and returns the Flowable for the caller to subscribe to.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceRoomListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceRoomListModel extends BaseModel {

    public final String TAG = getClass().getName();
    SpaceRoomListService service;
    public SpaceRoomListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceRoomListService.class);
    }

    /**
     * All three values are Strings passed through untouched. Paging numbers must already be
     * formatted as text, for example "2" and "20", which go out as pageIndex=2&pageNum=20.
     */
    public Flowable<SpaceRoomListBean> post (String venueId, String pageIndex, String pageNum) {
        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }

    public interface SpaceRoomListService {
        @POST("/appVenue/activityAppRoom.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<SpaceRoomListBean> getBeforeNews(@Query("venueId") String venueId,
                                                  @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);

    }
}
