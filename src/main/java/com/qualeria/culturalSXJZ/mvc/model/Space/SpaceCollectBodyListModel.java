/*
 * Requests one page of items for a venue; post forwards the venue id and paging strings unchanged
 * to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.SpaceCollectBodyListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SpaceCollectBodyListModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    SpaceCollectBodyListService service;


    public SpaceCollectBodyListModel() {
        service = networkManager.getRetrofit("http://web.example/").create(SpaceCollectBodyListService.class);
    }

    public Flowable<SpaceCollectBodyListBean> post(String venueId, String pageIndex, String pageNum) {

        return service.getBeforeNews(venueId, pageIndex, pageNum);
    }


    public interface SpaceCollectBodyListService {
        /**
         * Calls the same path with the same query keys as AntiqueListModel, e.g.
         * ?venueId=3&pageIndex=1&pageNum=10, but parses the response into
         * SpaceCollectBodyListBean, so both beans must fit the same JSON.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appAntique/antiqueAppIndex.do")
        Flowable<SpaceCollectBodyListBean> getBeforeNews(@Query("venueId") String venueId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
