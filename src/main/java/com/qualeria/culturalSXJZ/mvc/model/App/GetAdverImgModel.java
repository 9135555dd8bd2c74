/*
 * Fetches image data by POSTing a version number, width, height and city code as query parameters,
 * returning the server's result as a Flowable. The proxy is created in the constructor, after the
 * superclass has set networkManager.
 */
package com.qualeria.culturalSXJZ.mvc.model.App;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class GetAdverImgModel extends BaseModel {

    App_GetAdvertImgService service;

    public GetAdverImgModel() {
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://api.culture-portal.example/").create(App_GetAdvertImgService.class);
    }

    /**
     * Width and height are passed as strings, so the caller formats the numbers before calling.
     */
    public Flowable<ResultBean> post(String versionNo, String width, String height, String cityCode) {
        return service.getBeforeNews(versionNo, width, height, cityCode);
    }

    public interface App_GetAdvertImgService {

        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("appUser/getMobileImage.do")
        Flowable<ResultBean> getBeforeNews(@Query("versionNo") String versionNo, @Query("width") String width, @Query("height") String height, @Query("cityCode") String cityCode);

    }
}
