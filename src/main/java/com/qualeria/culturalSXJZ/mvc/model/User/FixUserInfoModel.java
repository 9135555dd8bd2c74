/*
 * Sends edited user profile fields, userSex and userName, together with userId as query parameters
 * and returns a ResultBean. The constructor creates the Retrofit proxy once, and post is a
 * pass-through that returns its Flowable.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FixUserInfoModel extends BaseModel {
    public final String TAG = getClass().getName();
    FixUserInfoService service;
    public FixUserInfoModel(){
        service = networkManager.getRetrofit("http://api.example/").create(FixUserInfoService.class);
    }

    /**
     * userSex and userName are both Strings, so their order relative to getBeforeNews is not
     * checked by the compiler. Retrofit omits a null one from the query.
     */
    public Flowable<ResultBean> post(String userId, String userSex, String userName){
        return service.getBeforeNews(userId,userSex,userName);
    }

    public interface FixUserInfoService{
        @POST("/appUser/editTerminalUser.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                     @Query("userSex") String userSex,
                                     @Query("userName") String userName);
    }
}
