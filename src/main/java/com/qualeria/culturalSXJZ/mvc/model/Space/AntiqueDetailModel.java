/*
 * Fetches one antique's details by id; post forwards the id unchanged to the Retrofit proxy that
 * the constructor builds from networkManager.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AntiqueDetailBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AntiqueDetailModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    AntiqueDetailService service;


    public AntiqueDetailModel() {
        service = networkManager.getRetrofit("http://web.example/").create(AntiqueDetailService.class);
    }

    public Flowable<AntiqueDetailBean> post(String antiqueId) {

        return service.getBeforeNews(antiqueId);
    }


    public interface AntiqueDetailService {
        /**
         * The id goes in the URL query string, e.g. ?antiqueId=9, and max-age=0 asks for a fresh
         * response.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("/appAntique/antiqueAppDetail.do")
        Flowable<AntiqueDetailBean> getBeforeNews(@Query("antiqueId") String antiqueId);
    }
}
