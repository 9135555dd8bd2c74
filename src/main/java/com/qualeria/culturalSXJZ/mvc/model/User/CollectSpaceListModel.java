/*
 * Pages through a user's collected venues as a CollectSpaceListBean. It has the same shape as
 * CollectEventListModel, differing in endpoint and response type. The service proxy is built in
 * the constructor, and post passes its three String arguments straight through.
 */
package com.qualeria.culturalSXJZ.mvc.model.User;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.CollectSpaceListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：获取收藏的场馆列表
 */

public class CollectSpaceListModel extends BaseModel {

    public final String TAG = getClass().getName();
    CollectSpaceListService service;
    public CollectSpaceListModel(){
        service = networkManager.getRetrofit("http://api.example/").create(CollectSpaceListService.class);
    }

    /**
     * Since all three arguments are Strings, a caller that mixes up pageIndex and pageNum still
     * compiles and gets a different page from the server.
     */
    public Flowable<CollectSpaceListBean> post(String userId, String pageIndex, String pageNum){
        return service.getBeforeNews( userId,  pageIndex,  pageNum);

    }

    public interface CollectSpaceListService{
        @POST("/appUserCollect/userAppCollectVen.do")
        @Headers("Cache-Control: public, max-age=" + 3600)
        Flowable<CollectSpaceListBean> getBeforeNews(@Query("userId") String userId,
                                                     @Query("pageIndex") String pageIndex,
                                                     @Query("pageNum") String pageNum);
    }
}
