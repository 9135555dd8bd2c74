/*
 * Asks the server for a message tied to a mobile number by POSTing the number as a URL query
 * parameter with an empty body, and returns the result as a Flowable.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SendCheckMsgForgetModel extends BaseModel {

    public final String TAG = this.getClass().getName();
    SendCheckMsgService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(SendCheckMsgService.class);


    /**
     * The number goes into the query string, not the request body.
     */
    public Flowable<ResultBean> post(String mobileNo){
        return service.getBeforeNews(mobileNo);
    }


    public interface SendCheckMsgService {

        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/editTerminalUserByMobile.do")
        Flowable<ResultBean> getBeforeNews(@Query("userMobileNo") String userMobileNo);

    }
}
