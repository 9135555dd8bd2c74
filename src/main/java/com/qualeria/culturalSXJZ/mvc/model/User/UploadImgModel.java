/*
 * Uploads one file together with four identifying strings. post wraps the File in a multipart part
 * named "file", and the Retrofit proxy sends it as the body of a multipart POST while the strings
 * go in the query string.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class UploadImgModel extends BaseModel {
   public final String TAG = this.getClass().getName();
   UploadImgService service;

   public UploadImgModel() {
      this.service = this.networkManager.getRetrofit("http://service.example/").create(UploadImgService.class);
   }

   public Flowable<ResultBean> post(String userId, String cemmentId, String uploadType, String modelType, File file) {
      // OkHttp reads the file's bytes from disk when the request body is written, not at this
      // line.
      RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
      return this.service.getBeforeNews(userId, cemmentId, uploadType, modelType, body);
   }

   public interface UploadImgService {
      /**
       * Unlike the other models, max-age is 0 here. The path has no leading slash, so Retrofit
       * resolves it relative to the base URL.
       */
      @Headers({"Cache-Control: public, max-age=0"})
      @Multipart
      @POST("appUser/uploadAppFiles.do")
      Flowable<ResultBean> getBeforeNews(@Query("userId") String userId, @Query("cemmentId") String cemmentId, @Query("uploadType") String uploadType, @Query("modelType") String modelType, @Part MultipartBody.Part file);
   }
}
