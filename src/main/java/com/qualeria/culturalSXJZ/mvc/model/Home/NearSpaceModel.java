/*
 * Requests one page of nearby venues; post forwards the coordinates and paging strings unchanged
 * to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NearSpaceModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    NearSpaceService service;


    public NearSpaceModel() {
        service = networkManager.getRetrofit("http://web.example/").create(NearSpaceService.class);
    }

    public Flowable<SpaceListBean> post(String lat, String lon, String pageIndex, String pageNum) {

        return service.getBeforeNews(lat, lon, pageIndex, pageNum);
    }


    public interface NearSpaceService {
        /**
         * As in NearEventModel, the coordinate keys are Lat and Lon with capitals, e.g.
         * ?Lat=30.1&Lon=120.2&pageIndex=1&pageNum=10, while HomeLikeEventListModel sends lowercase
         * ones.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("/wechatVenue/wcNearVenueList.do")
        Flowable<SpaceListBean> getBeforeNews(@Query("Lat") String lat, @Query("Lon") String lon, @Query("pageIndex") String pageIndex,@Query("pageNum") String pageNum);
    }
}
