/*
 * Pages through the users recorded against an activity, returning one ZanListBean per pageIndex
 * and pageNum through a proxy built once.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 点赞用户列表
 */

public class ZanNumModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    ZanNumService service;

    public interface ZanNumService {
        /**
         * activityId, pageIndex and pageNum are query parameters, and max-age=0 asks for a fresh
         * page on each call.
         */
        @POST("/appActivity/appCmsActivityUserWantgoList.do")
        @Headers("Cache-Control: public, max-age=0")
        Flowable<ZanListBean> getBeforeNews(@Query("activityId") String activityId,
                                            @Query("pageIndex") String pageIndex,
                                            @Query("pageNum") String pageNum);
    }

    public ZanNumModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(ZanNumService.class);
    }

    public Flowable<ZanListBean> post(String activityId,
                                      String pageIndex,
                                      String pageNum
    ) {
        // The order activityId, pageIndex, pageNum must match the interface, since all three are
        // strings and a swap still compiles.
        return service.getBeforeNews(activityId, pageIndex, pageNum);
    }
}
