/*
 * Requests one page of nearby activities sorted by sortType; post forwards its five strings
 * unchanged to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.EventListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearEventModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    NearEventService service;


    public NearEventModel() {
        service = networkManager.getRetrofit("http://web.example/").create(NearEventService.class);
    }

    public Flowable<EventListBean> post(String sortType, String lat, String lon, String pageIndex, String pageNum) {

        return service.getBeforeNews(sortType, lat, lon, pageIndex, pageNum);
    }


    public interface NearEventService {
        /**
         * The coordinates are sent under the capitalized keys Lat and Lon, e.g.
         * ?sortType=1&Lat=30.1&Lon=120.2&pageIndex=1&pageNum=10, and responses up to an hour old
         * are accepted.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/wechatActivity/wcNearActivityList.do")
        Flowable<EventListBean> getBeforeNews(@Query("sortType") String sortType, @Query("Lat") String lat, @Query("Lon") String lon, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
