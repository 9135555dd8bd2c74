/*
 * Posts userId and venueId to the delete-wantgo endpoint and returns a ResultBean. It mirrors
 * ZanSpaceModel: same parameters, same response type and same header, but a different path. The
 * service proxy is created once in the constructor.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：取消点赞场馆
 */

public class ZanSpaceCancelModel extends BaseModel {
    public final String TAG = getClass().getName();
    ZanCancelService service;
    public ZanSpaceCancelModel(){
        service = networkManager.getRetrofit("http://api.example/").create(ZanCancelService.class);
    }
    /**
     * userId comes first here, the reverse of SpaceDetailModel.post, which takes venueId first.
     * Both are Strings, so a swap compiles and still reaches the server.
     */
    public Flowable<ResultBean> post(String userId, String venueId){
        return service.getBeforeNews(userId,venueId);
    }
    public interface ZanCancelService{
        @POST("/appVenue/appDeleteVenueUserWantgo.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<ResultBean> getBeforeNews(@Query("userId") String userId,
                                       @Query("venueId") String venueId);
    }

}
