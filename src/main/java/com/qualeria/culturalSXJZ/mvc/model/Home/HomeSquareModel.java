/*
 * Requests one page of the personalized square list for a user; post forwards its three strings
 * unchanged to the Retrofit proxy built in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Home;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.HomeSquareBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class HomeSquareModel extends BaseModel {
    public final String TAG = this.getClass().getName();
    HomeSquareService service;


    public HomeSquareModel() {
        service = networkManager.getRetrofit("http://web.example/").create(HomeSquareService.class);
    }

    public Flowable<ArrayList<HomeSquareBean>> post(String userId, String pageIndex, String pageNum) {

        return service.getBeforeNews(userId, pageIndex, pageNum);
    }


    public interface HomeSquareService {
        /**
         * All three values go in the URL query string, e.g. ?userId=7&pageIndex=1&pageNum=10, and
         * Retrofit leaves out any parameter whose value is null.
         */
        @Headers("Cache-Control: public, max-age=60")
        @POST("/wechat/getPersonalizeSquare.do")
        Flowable<ArrayList<HomeSquareBean>> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
    }
}
