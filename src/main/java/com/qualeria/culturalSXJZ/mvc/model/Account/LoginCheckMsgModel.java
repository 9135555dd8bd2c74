/*
 * Sends a mobile number and a verification code to the code-login endpoint and returns the reply
 * as a LoginBean stream. post packs both values into a JSON object, logs it, and hands it to a
 * Retrofit service built from the inherited network manager. The request is only sent once the
 * returned Flowable is subscribed to.
 */
package com.qualeria.culturalSXJZ.mvc.model.Account;

import com.google.gson.Gson;
import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.LoginBean;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoginCheckMsgModel extends BaseModel {

    /**
     * The class name, passed with a request so that the reply can be matched back to this model.
     */
    public final String TAG = this.getClass().getName();
    /**
     * Built once for each model instance when the model is constructed; getRetrofit may redirect
     * the host through the server setting.
     */
    LoginCheckMsgService service = networkManager.getRetrofit( "http://platform.culture-portal.example/").create(LoginCheckMsgService.class);

    public Flowable<LoginBean> post(String mobileNo, String code){
        Map<String,String> map= new HashMap<String, String>();
        map.put("mobileNo", mobileNo);
        map.put("code", code);
        // Gson writes the map as a flat JSON object with the keys mobileNo and code; a null value
        // is left out of the output.
        String json=new Gson().toJson(map);
        ContentUtil.makeLog("参数json",json);
        // The body carries the JSON text as UTF-8 with a JSON content type; nothing is sent until
        // the Flowable is subscribed to.
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        return service.getBeforeNews(requestBody);
    }

    public interface LoginCheckMsgService {

        /**
         * max-age=0 makes any cached copy stale at once, so each login check goes to the server.
         * The leading slash in the path resolves it from the host root, not below the base URL's
         * path.
         */
        @Headers("Cache-Control: public, max-age=" + 0)
        @POST("/user/codeLogin")
        Flowable<LoginBean> getBeforeNews( @Body RequestBody body);

    }
}
