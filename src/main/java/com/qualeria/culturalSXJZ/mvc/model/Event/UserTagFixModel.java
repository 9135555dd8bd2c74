/*
 * Saves a user's tag selection by posting the user id and a single userSelectTag string, and
 * returns a ResultBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.Event;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 保存用户所选标签
 */

public class UserTagFixModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    UserTagFixService service;

    public interface UserTagFixService {
        /**
         * The selection travels as one URL-encoded query value, so any combining of several tags
         * must happen before this call.
         */
        @POST("/appTag/addUserTags.do")
        @Headers("Cache-Control: public, max-age=3600")
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                           @Query("userSelectTag") String userSelectTag
        );
    }

    public UserTagFixModel() {
        Retrofit retrofit = networkManager.getRetrofit("http://culture-api.example/");
        service = retrofit.create(UserTagFixService.class);
    }

    public Flowable<ResultBean> post(String userId,
                                     String userSelectTag
    ) {
        // Nothing is saved until the returned Flowable is subscribed, and each subscription posts
        // again.
        return service.getBeforeNews(userId, userSelectTag);
    }
}
