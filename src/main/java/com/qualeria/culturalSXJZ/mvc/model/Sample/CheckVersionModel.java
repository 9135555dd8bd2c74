/*
 * Asks the server about the app version for a device type; the constructor fills the inherited TAG
 * and builds the Retrofit proxy, and post forwards both strings to it.
 */
package com.qualeria.culturalSXJZ.mvc.model.Sample;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.AppVersionBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CheckVersionModel extends BaseModel {

    App_CheckVersionService service;

    public CheckVersionModel() {
        // Sets the TAG inherited from BaseModel, since this class declares no TAG of its own.
        TAG = this.getClass().getName();
        service = networkManager.getRetrofit("http://web.example/").create(App_CheckVersionService.class);
    }

    /**
     * 检查app版本号
     *
     * @param mobileType 设备类型
     * @param versionNo  当前app版本号
     */
    public Flowable<AppVersionBean> post(String mobileType, String versionNo) {

        return service.getBeforeNews(mobileType, versionNo);
    }


    public interface App_CheckVersionService {
        /**
         * The path has no leading slash, so Retrofit resolves it against the base URL's path
         * rather than the host root.
         */
        @Headers("Cache-Control: public, max-age=0")
        @POST("appUser/checkAppVersionNo.do")
        Flowable<AppVersionBean> getBeforeNews(@Query("mobileType") String mobileType, @Query("versionNo") String versionNo);
    }
}
