/*
 * Requests one page of a venue's antiques filtered by dynasty; post forwards its four strings
 * unchanged to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AntiqueListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueListByDynastyModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    AntiqueListByDynastyService service;


    public AntiqueListByDynastyModel() {
        service = networkManager.getRetrofit("http://web.example/").create(AntiqueListByDynastyService.class);
    }

    public Flowable<AntiqueListBean> post(String venueId, String antiqueDynasty, String pageIndex, String pageNum) {

        return service.getBeforeNews(venueId, antiqueDynasty, pageIndex, pageNum);
    }


    public interface AntiqueListByDynastyService {
        /**
         * All four values go in the query string, e.g.
         * ?venueId=3&antiqueDynasty=X&pageIndex=1&pageNum=10; Retrofit leaves a null filter out
         * entirely.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appAntique/screenAppAntiqueDynasty.do")
        Flowable<AntiqueListBean> getBeforeNews(@Query("venueId") String venueId, @Query("antiqueDynasty") String antiqueDynasty, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
