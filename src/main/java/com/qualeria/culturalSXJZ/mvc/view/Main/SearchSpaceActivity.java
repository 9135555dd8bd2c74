/*
 * Lists cultural venues, either from a serialized "list" extra or from a keyword search posted in
 * initialized(), and opens a venue's detail screen when a row is tapped. setupViews picks the
 * mode, row clicks and the search both call requestNetWorkData, and loadDataSuccess routes each
 * reply by comparing its TAG with the two models' TAGs. The list field is shared between the
 * adapter refresh and the click handler, which reads venue ids from it.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.mvc.model.App.SearchSpaceListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceListAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class SearchSpaceActivity extends BaseMvcActivity {
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private SpaceListAdapter adapter;
    private ArrayList<SpaceListBean.DataInfo> list;
    private SpaceDetailModel spaceDetailModel;
    private SearchSpaceListModel searchSpaceModel;
    private String keyword;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // When a list is supplied, keyword is left null and no search request is made at all.
        if (getIntent().hasExtra("list")) {
            list = (ArrayList<SpaceListBean.DataInfo>) getIntent().getExtras().getSerializable("list");
        } else {

            keyword = getIntent().getExtras().getString("keyword");
            // A keyword of "#" is sent as an empty string instead.
            if ("#".equals(keyword)) {
                keyword = "";
            }
        }

        // The title is fixed, and no title extra is read.
        titleTv.setText("文化场馆");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Refresh and load-more gestures are disabled, so the only data change comes from the
        // search reply.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);

        listView = (ListView) findViewById(R.id.swipe_target);
        // In keyword mode list is still null at this point and is filled once the search returns.
        adapter = new SpaceListAdapter(this,list,null);
        listView.setAdapter(adapter);
        spaceDetailModel = new SpaceDetailModel();
        searchSpaceModel = new SearchSpaceListModel();
    }

    @Override
    protected void initialized() {

        if (keyword != null) {
            requestNetWorkData(searchSpaceModel.post(keyword), searchSpaceModel.TAG);
        }
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userId= MyApplication.sharepref.getString("userid","");
                // The adapter's row id is used as the list index, which holds only while ids equal
                // positions. The stored user id defaults to "".
                String venueId=list.get((int) id).getVenueId();
                requestNetWorkData(spaceDetailModel.post(venueId,userId),spaceDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object response, String TAG) {
        if (TAG.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean detailBean = (SpaceDetailBean) response;
            Intent intent = new Intent(this, SpaceDetailActivity.class);
            intent.putExtra("bean", detailBean);
            startActivityHasAnim(intent);
        }
        if (TAG.equals(searchSpaceModel.TAG)){
            SpaceListBean listBean = (SpaceListBean) response;
            // A status other than "1" leaves the screen untouched and shows no toast.
            if ("1".equals(listBean.getStatus())) {
                if (listBean.getData() != null && listBean.getData().size() > 0) {
                    // list is reassigned together with the adapter so that later clicks look up
                    // venue ids in the data actually shown.
                    list = listBean.getData();
                    adapter.setDataChange(listBean.getData());
                    } else {
                    // No results keep the earlier list on screen.
                    ContentUtil.makeToast(this,"没有相关场馆，试试别的关键词吧");
                }
                // The empty view follows list after the update. For example, a first search with
                // no hits and no passed-in list leaves list null, so the empty view is shown.
                if (emptyView != null)
                    if (list == null || list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

            }


        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the event search layout, so setupViews finds the same swipe layout and list ids.
        return R.layout.activity_app_search_event;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }
}
