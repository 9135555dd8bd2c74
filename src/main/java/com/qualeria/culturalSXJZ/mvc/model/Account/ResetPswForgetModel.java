/*
 * Resets a password by form-posting a mobile number, the new password and a verification code,
 * returning the server's result as a Flowable. The only state is the Retrofit proxy created as a
 * field when the model is built.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ResetPswForgetModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    ResetPswForgetService service = networkManager.getRetrofit("https://api.culture-portal.example/").create(ResetPswForgetService.class);


    /**
     * Returns a cold Flowable, so the POST is made when a subscriber attaches, not when this
     * method is called.
     */
    public Flowable<ResultBean> post(String userMobileNo, String newPassword, String code){
        return service.getBeforeNews(userMobileNo, newPassword, code);
    }


    public interface ResetPswForgetService {
        @FormUrlEncoded
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/editTerminalUserByPwd.do")
        Flowable<ResultBean> getBeforeNews(@Field("userMobileNo") String userMobileNo, @Field("newPassword") String newPassword, @Field("code") String code);
    }
}
