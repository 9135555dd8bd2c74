/*
 * Submits user feedback, sending userId, feedContent and feedImgUrl as query parameters and
 * returning a ResultBean. The service proxy is built once in the constructor, and post forwards
 * the three values unchanged.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：意见反馈
 */

public class FeedBackModel extends BaseModel {

    public final String TAG = getClass().getName();
    RoomOrderDetailService service;
    public FeedBackModel(){
        service = networkManager.getRetrofit("http://api.example/").create(RoomOrderDetailService.class);
    }

    /**
     * feedContent and feedImgUrl are placed in the URL query string and percent-encoded by
     * Retrofit, not in the POST body, so longer feedback text directly lengthens the request URL.
     */
    public Flowable<ResultBean> post(String userId, String feedContent, String feedImgUrl){
        return service.getBeforeNews( userId,   feedContent,   feedImgUrl);
    }

    public interface RoomOrderDetailService{
        @POST("/appUser/appFeedInformation.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("feedContent") String feedContent,
                                           @Query("feedImgUrl") String feedImgUrl);
    }
}
