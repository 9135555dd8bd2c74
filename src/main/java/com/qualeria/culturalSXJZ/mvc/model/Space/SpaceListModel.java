/*
 * Fetches a filtered, sorted and paged venue list as a SpaceListBean. The constructor builds the
 * Retrofit proxy once per instance. post forwards its ten String arguments to that proxy
 * unchanged, with no validation, and returns the Flowable for the caller to subscribe to.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取场馆列表的model
 */

public class SpaceListModel extends BaseModel{
    public final String TAG = getClass().getName();
    SpaceListService service;
    public SpaceListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(SpaceListService.class);
    }

    /**
     * The arguments are positional and all Strings, so their order here must match getBeforeNews
     * exactly. A swapped pair such as lat and lon compiles and shows up only as wrong results from
     * the server.
     */
    public Flowable<SpaceListBean> post( String userId,String venueType, String venueArea,
                           String venueMood, String sortType, String venueIsReserve,
                           String lat, String lon,String pageIndex,String pageNum){
        return service.getBeforeNews(userId, venueType, venueArea, venueMood, sortType, venueIsReserve, lat, lon,pageIndex,pageNum);
    }

    public interface SpaceListService {
        @POST("/appVenue/appVenueList.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<SpaceListBean> getBeforeNews( @Query("userId") String userId,
                                               @Query("venueType") String venueType,
                                               @Query("venueArea") String venueArea,
                                               @Query("venueMood") String venueMood,
                                               @Query("sortType") String sortType,
                                               @Query("venueIsReserve") String venueIsReserve,
                                               @Query("Lat") String Lat,
                                               @Query("Lon") String Lon,
                                               @Query("pageIndex") String pageIndex,
                                               @Query("pageNum") String pageNum );
    }
}
