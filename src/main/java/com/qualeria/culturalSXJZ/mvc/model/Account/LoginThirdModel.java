/*
 * Opens or signs in an account from outside profile data by POSTing six values as URL query
 * parameters and returning the user record as a Flowable. The model holds no state beyond the
 * Retrofit proxy created during construction.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.UserBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class LoginThirdModel extends BaseModel {


    public final String TAG = this.getClass().getName();
    LoginThirdService service = networkManager.getRetrofit("http://api.culture-portal.example/").create(LoginThirdService.class);

    /**
     * Arguments map one-to-one, in order, to the query names on the interface, so swapping two of
     * these same-typed strings still compiles but sends each value under the wrong name.
     */
    public Flowable<UserBean> post(String operId, String registerOrigin, String userBirthStr, String userNickName, String userHeadImgUrl, String userSex){
        return service.getBeforeNews(operId,registerOrigin,userBirthStr,userNickName,userHeadImgUrl,userSex);
    }

    public interface LoginThirdService {
        /**
         * Retrofit leaves out any query parameter whose value is null, so missing profile fields
         * are simply not sent.
         */
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/login/appOpenUser.do")
        Flowable<UserBean> getBeforeNews(@Query("operId") String operId,@Query("registerOrigin") String registerOrigin,@Query("userBirthStr") String userBirthStr,@Query("userNickName") String userNickName,@Query("userHeadImgUrl") String userHeadImgUrl,@Query("userSex") String userSex);
    }
}
