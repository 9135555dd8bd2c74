/*
 * Posts a user's comment. post hands its six strings, in the same order, to the Retrofit proxy,
 * which sends each one as a URL query parameter of a POST to addComment.do and parses the reply
 * into ResultBean.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReleaseCommentModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   ReleaseCommentService service;

   public ReleaseCommentModel() {
      this.service = this.networkManager.getRetrofit("http://service.example/").create(ReleaseCommentService.class);
   }

   /**
    * Every value, including the remark text and the image URL, travels in the query string and is
    * URL-encoded by Retrofit. All six are plain Strings, so only the argument order tells them
    * apart.
    */
   public Flowable<ResultBean> post(String commentUserId, String commentType, String commentRkId, String commentRemark, String commentImgUrl, String commentStar) {
      return this.service.getBeforeNews(commentUserId, commentType, commentRkId, commentRemark, commentImgUrl, commentStar);
   }

   public interface ReleaseCommentService {
      @Headers({"Cache-Control: public, max-age=3600"})
      @POST("/appActivity/addComment.do")
      Flowable<ResultBean> getBeforeNews(@Query("commentUserId") String commentUserId, @Query("commentType") String commentType, @Query("commentRkId") String commentRkId, @Query("commentRemark") String commentRemark, @Query("commentImgUrl") String commentImgUrl, @Query("commentStar") String commentStar);
   }
}
