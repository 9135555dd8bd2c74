/*
 * Fetches the personalized home content list for one user through a Retrofit proxy built in the
 * constructor; post forwards the user id straight to it and returns the Flowable of the parsed
 * list.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.HomeContentBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页个性化内容接口
 */
public class HomeContentModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    HomeContentService service;


    public HomeContentModel() {
        service = networkManager.getRetrofit("http://web.example/").create(HomeContentService.class);
    }

    public Flowable<ArrayList<HomeContentBean>> post(String userId) {

        return service.getBeforeNews(userId);
    }


    public interface HomeContentService {
        /**
         * Asks for a response at most 60 seconds old; the userId goes in the URL query string
         * rather than the POST body, e.g. ?userId=42.
         */
        @Headers("Cache-Control: public, max-age=60")
        @POST("/wechat/getPersonalizeContent.do")
        Flowable<ArrayList<HomeContentBean>> getBeforeNews(@Query("userId") String userId);
    }
}
