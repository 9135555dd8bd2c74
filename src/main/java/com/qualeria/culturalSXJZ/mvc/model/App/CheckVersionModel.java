/*
 * Checks the app version by POSTing a mobile type and version number as query parameters and
 * returns the version info as a Flowable. Unlike most sibling models it sets the inherited TAG and
 * creates the proxy in its constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.App;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {

    App_CheckVersionService service ;

    public CheckVersionModel(){
        // TAG is not declared here, so this writes the field inherited from the superclass.
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://api.culture-portal.example/").create(App_CheckVersionService.class);
    }

    public Flowable<AppVersionBean> post(String mobileType,String versionNo){
        return service.getBeforeNews(mobileType,versionNo);
    }


    public interface App_CheckVersionService {
        /**
         * max-age=3600 allows a cached response up to one hour old, unlike the zero used by the
         * other endpoints.
         */
        @Headers("Cache-Control: public, max-age=3600")
        @POST("appUser/checkAppVersionNo.do")
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType, @Query("versionNo") String versionNo);

    }
}
