/*
 * Fetches one user's record by POSTing the user id as a URL query parameter and returns the parsed
 * user as a Flowable.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserInfoModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    UserInfoService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(UserInfoService.class);


    /**
     * Each subscription to the result makes a fresh request for the given id.
     */
    public Flowable<UserBean> post(String userId){
        return service.getBeforeNews(userId);
    }


    public interface UserInfoService {
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/appUser/queryTerminalUserById.do")
        Flowable<UserBean> getBeforeNews(@Query("userId") String userId);
    }
}
