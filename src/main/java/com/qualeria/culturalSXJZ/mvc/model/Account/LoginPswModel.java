/*
 * Sends a mobile number and password as a form-encoded POST to the login endpoint and returns the
 * parsed user as a Flowable; post only forwards its arguments to the Retrofit proxy built when the
 * object is created.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoginPswModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    /**
     * Field initializers run after the superclass constructor, so networkManager must already be
     * set by then or this line throws.
     */
    LoginCheckMsgService service = networkManager.getRetrofit("https://api.culture-portal.example/").create(LoginCheckMsgService.class);


    public Flowable<UserBean> post(String userMobileNo, String userPwd){
        return service.getBeforeNews(userMobileNo, userPwd);
    }


    public interface LoginCheckMsgService {
        /**
         * FormUrlEncoded is required for the Field parameters to be sent as an
         * x-www-form-urlencoded body.
         */
        @FormUrlEncoded
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/login/doLogin.do")
        Flowable<UserBean> getBeforeNews(@Field("userMobileNo") String userMobileNo, @Field("userPwd") String userPwd);
    }
}
