/*
 * Changes a user's password by form-posting the user id, the password field and the new password
 * field, returning the server's result as a Flowable through a Retrofit proxy built at
 * construction time.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ResetPswFixModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    ResetPswFixService service = networkManager.getRetrofit("https://api.culture-portal.example/").create(ResetPswFixService.class);


    /**
     * The three arguments pass straight through in the same order as the form fields; a null value
     * is not checked here.
     */
    public Flowable<ResultBean> post(String userId, String password, String newPassword){
        return service.getBeforeNews(userId, password, newPassword);
    }


    public interface ResetPswFixService {
        @FormUrlEncoded
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/appValidatePwd.do")
        Flowable<ResultBean> getBeforeNews(@Field("userId") String userId, @Field("password") String password, @Field("newPassword") String newPassword);
    }
}
