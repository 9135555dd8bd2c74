/*
 * Pages through a tag's recommended list and returns a BannerEventBean, through a Retrofit proxy
 * created in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.BannerEventBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 轮播推荐列表
 */

public class BannerEventModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    BannerEventService service;

    public interface BannerEventService {
        /**
         * max-age=60 lets a response up to one minute old satisfy the request. tagId, pageIndex
         * and pageNum are sent as query parameters.
         */
        @POST("/appActivity/appAdvertRecommendList.do")
        @Headers("Cache-Control: public, max-age=60")
        Flowable<BannerEventBean> getBeforeNews(@Query("tagId") String tagId,
                                             @Query("pageIndex") String pageIndex,
                                             @Query("pageNum") String pageNum);

    }

    public BannerEventModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(BannerEventService.class);
    }

    public Flowable<BannerEventBean> post(String tagId,
                                          String pageIndex,
                                          String pageNum) {
        // Returns without subscribing, and each subscription repeats the request.
        return service.getBeforeNews(tagId, pageIndex, pageNum);
    }

}
