package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ResetPswForgetModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    ResetPswForgetService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(ResetPswForgetService.class);


    public Flowable<ResultBean> post(String userMobileNo, String newPassword, String code){
        return service.getBeforeNews(userMobileNo, newPassword, code);
    }


    public interface ResetPswForgetService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/editTerminalUserByPwd.do")
        Flowable<ResultBean> getBeforeNews(@Query("userMobileNo") String userMobileNo, @Query("newPassword") String newPassword, @Query("code") String code);
    }
}
