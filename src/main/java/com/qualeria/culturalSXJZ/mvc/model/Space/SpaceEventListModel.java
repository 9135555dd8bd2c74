/*
 * Pages through a venue's activities as an EventListBean. The constructor creates the Retrofit
 * service once per model. post passes venueId, pageIndex and pageNum through in that order and
 * returns the Flowable without subscribing to it.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceEventListModel extends BaseModel {
    public final String TAG = getClass().getName();
    SpaceEventListService service;
    public SpaceEventListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceEventListService.class);
    }
    /**
     * All three arguments are Strings, so swapping two of them still compiles. Retrofit writes
     * each one into the URL query string rather than the POST body: pageIndex "1" and pageNum "10"
     * become pageIndex=1&pageNum=10.
     */
    public Flowable<EventListBean> post(String venueId, String pageIndex, String pageNum){
        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }

    public interface SpaceEventListService {
        @POST("/appVenue/venueAppCmsActivity.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<EventListBean> getBeforeNews(@Query("venueId") String venueId,
                                       @Query("pageIndex") String pageIndex,
                                       @Query("pageNum") String pageNum);
    }
}
