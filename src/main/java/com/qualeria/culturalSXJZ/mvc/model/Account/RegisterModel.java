/*
 * Registers an account by form-posting mobile number, user name, password and verification code,
 * and returns the server's result as a Flowable. The model only wraps a Retrofit proxy created
 * when the object is constructed.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegisterModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    RegisterService service = networkManager.getRetrofit("https://api.culture-portal.example/").create(RegisterService.class);


    /**
     * Nothing goes over the network until the returned Flowable is subscribed to, and each new
     * subscription issues another POST.
     */
    public Flowable<ResultBean> post(String userMobileNo, String userName, String userPwd, String code){
        return service.getBeforeNews(userMobileNo, userName, userPwd, code);
    }

    public interface RegisterService {

        /**
         * The header is concatenated to max-age=0 and is added to every request from this method.
         */
        @FormUrlEncoded
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/login/doRegister.do")
        Flowable<ResultBean> getBeforeNews(@Field("userMobileNo") String userMobileNo, @Field("userName") String userName, @Field("userPwd") String userPwd, @Field("code") String code);
    }
}
