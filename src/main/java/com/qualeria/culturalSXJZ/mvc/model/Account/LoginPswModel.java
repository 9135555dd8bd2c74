package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginPswModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    LoginCheckMsgService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(LoginCheckMsgService.class);


    public Flowable<UserBean> post(String userMobileNo, String userPwd){
        return service.getBeforeNews(userMobileNo, userPwd);
    }


    public interface LoginCheckMsgService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/login/doLogin.do")
        Flowable<UserBean> getBeforeNews(@Query("userMobileNo") String userMobileNo, @Query("userPwd") String userPwd);
    }
}
