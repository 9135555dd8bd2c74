/*
 * Asks the server to credit points for a share, sending userId and shareLink as query parameters
 * and returning a ResultBean. The constructor builds the proxy once, and post forwards the two
 * values without changing them.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：分享加积分
 */

public class AddScoreShareModel extends BaseModel {
    public final String TAG = getClass().getName();
    AddScoreShareService service;
    public AddScoreShareModel(){
        service = networkManager.getRetrofit("http://api.example/").create(AddScoreShareService.class);
    }
    /**
     * shareLink is a free-form String placed in the URL. Retrofit percent-encodes it, so an '&' or
     * '=' inside the link cannot split off into extra query parameters.
     */
    public Flowable<ResultBean> post(String userId, String shareLink){
        return service.getBeforeNews(userId, shareLink);
    }

    public interface AddScoreShareService{
        @POST("/appUser/forwardingIntegral.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("shareLink") String shareLink);
    }
}
