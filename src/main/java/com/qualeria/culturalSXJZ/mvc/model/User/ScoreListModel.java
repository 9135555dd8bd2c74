/*
 * Requests one page of a user's score detail list from appUserIntegralDetailList.do. The
 * constructor binds the nested ScoreListService to the service host, and post forwards userId,
 * pageIndex and pageNum as query parameters. It returns a Flowable of ScoreBean that performs the
 * POST when subscribed.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ScoreBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ScoreListModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   ScoreListService service;

   public ScoreListModel() {
      this.service = this.networkManager.getRetrofit("http://service.example/").create(ScoreListService.class);
   }

   public Flowable<ScoreBean> post(String userId, String pageIndex, String pageNum) {
      return this.service.getBeforeNews(userId, pageIndex, pageNum);
   }

   public interface ScoreListService {
      @Headers({"Cache-Control: public, max-age=3600"})
      @POST("/appUser/appUserIntegralDetailList.do")
      Flowable<ScoreBean> getBeforeNews(@Query("userId") String userId, @Query("pageIndex") String pageIndex, @Query("pageNum") String pageNum);
   }
}
