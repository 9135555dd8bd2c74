/*
 * Fetches venues for a position and page as a SpaceMapListBean. The constructor creates the
 * Retrofit service once. post forwards appType, the coordinates and the paging values in a fixed
 * order and returns the unsubscribed Flowable, adding no logic of its own.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceMapListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取场馆地图列表的model
 */

public class SpaceMapListModel extends BaseModel {
    public final String TAG = getClass().getName();
    SpaceMapListService service;
    public SpaceMapListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceMapListService.class);
    }
    /**
     * The arguments must stay in the same order as getBeforeNews, because all five are Strings and
     * the compiler cannot catch a swap between lat and lon.
     */
    public Flowable<SpaceMapListBean> post(String appType, String lat, String lon,
                                           String pageIndex, String pageNum){
        return service.getBeforeNews(appType,lat,lon,pageIndex,pageNum);
    }

    public interface SpaceMapListService{
        @POST("/appVenue/appVenueListIndex.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<SpaceMapListBean> getBeforeNews(@Query("appType") String appType,
                                                 @Query("Lat") String lat,
                                                 @Query("Lon") String lon,
                                                 @Query("pageIndex") String pageIndex,
                                                 @Query("pageNum") String pageNum);
    }
}
