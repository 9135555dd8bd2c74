/*
 * Pages through the wantgo user list of one venue as a ZanListBean. The constructor builds the
 * Retrofit service once. post forwards venueId, pageIndex and pageNum unchanged and returns the
 * Flowable, leaving subscription and threading to the caller.
 */
package com.qualeria.culturalSXJZ.mvc.model.Space;

import com.qualeria.culturalSXJZ.base.BaseModel;
import com.qualeria.culturalSXJZ.entity.ZanListBean;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ZanSpaceNumModel extends BaseModel {

    public final String TAG = getClass().getName();
    ZanNumService service;

    public ZanSpaceNumModel(){
        service = networkManager.getRetrofit("http://api.example/").create(ZanNumService.class);
    }

    /**
     * The paging values pass through as Strings and are never parsed. A null pageIndex or pageNum
     * is simply left out of the query string by Retrofit.
     */
    public Flowable<ZanListBean> post(String venueId, String pageIndex, String pageNum){
        return service.getBeforeNews(venueId,pageIndex,pageNum);
    }

    public interface ZanNumService{
        @POST("/appVenue/appVenueUserWantgoList.do")
        @Headers("Cache-Control: public, max-age=" + 0)
        Flowable<ZanListBean> getBeforeNews(@Query("venueId") String venueId,
                                            @Query("pageIndex") String pageIndex,
                                            @Query("pageNum") String pageNum);
    }
}
