/*
 * Requests one page of a venue's antiques filtered by type name; post forwards its four strings
 * unchanged to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueListByTypeModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    AntiqueListService service;


    public AntiqueListByTypeModel() {
        service = networkManager.getRetrofit("http://web.example/").create(AntiqueListService.class);
    }

    public Flowable<AntiqueListBean> post(String venueId, String antiqueTypeName, String pageIndex, String pageNum) {

        return service.getBeforeNews(venueId, antiqueTypeName, pageIndex, pageNum);
    }


    public interface AntiqueListService {
        /**
         * Shares the response bean with AntiqueListByDynastyModel; only the path and the filter
         * key antiqueTypeName differ. Retrofit URL-encodes the values, so a type name containing
         * spaces or Chinese text is percent-encoded.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appAntique/screenAppAntiqueTypeName.do")
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId, @Query("antiqueTypeName") String antiqueTypeName, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
