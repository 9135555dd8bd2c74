/*
 * Shows a list of cultural events, either handed over in the launching intent or fetched by a
 * keyword search, and opens an event's detail screen when a row is tapped. setupViews picks the
 * mode: a serialized "list" extra fills the list directly and leaves keyword null, and otherwise
 * keyword is read so that initialized() posts the search. The search and the detail lookup both go
 * through requestNetWorkData, and loadDataSuccess tells their replies apart by comparing the model
 * TAGs. The list field backs the adapter and is also what row clicks index, so a successful search
 * replaces both together.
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
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.mvc.model.App.SearchEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

/**
 * 文化活动搜索界面
 */
public class SearchEventActivity extends BaseMvcActivity {
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private EventListAdapter eventListAdapter;
    private ArrayList<EventListBean.DataInfo> list;
    private int currentPage = 0;
    private int pageSize = 20;
    private EventDetailModel eventDetailModel;
    private SearchEventListModel searchEventModel;
    private String title;
    String keyword;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // A passed-in list takes precedence, and keyword then stays null, which is what stops
        // initialized() from searching.
        if (getIntent().hasExtra("list")) {
            list = (ArrayList<EventListBean.DataInfo>) getIntent().getExtras().getSerializable("list");
        } else {
            keyword = getIntent().getExtras().getString("keyword");
            // A keyword of "#" becomes an empty string, so the search is still posted but with no
            // search text.
            if ("#".equals(keyword)) {
                keyword = "";
            }
        }
        // The title extra is optional and falls back to "文化活动".
        title = getIntent().getExtras().getString("title", "文化活动");
        titleTv.setText(title);
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh and load-more are both switched off, so the list changes only through
        // the search reply.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(false);
        listView = (ListView) findViewById(R.id.swipe_target);
        // In keyword mode list is still null here, and the adapter is filled later through
        // setDataChange.
        eventListAdapter = new EventListAdapter(this,list,null,null);
        listView.setAdapter(eventListAdapter);
        eventDetailModel = new EventDetailModel();
        searchEventModel = new SearchEventListModel();
    }

    @Override
    protected void initialized() {
        if (keyword != null) {
            requestNetWorkData(searchEventModel.post(keyword), searchEventModel.TAG);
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
                String userId = MyApplication.sharepref.getString("userid", "");
                // The row id is cast to int and used as an index into list, so this relies on the
                // adapter reporting the position as the id. The user id defaults to "" when none
                // is stored.
                String activityId = list.get((int) id).getActivityId();
                requestNetWorkData(eventDetailModel.post(activityId, userId), eventDetailModel.TAG);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object response, String TAG) {
        if (TAG.equals(eventDetailModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) response;
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityHasAnim(intent);
        }
        if (TAG.equals(searchEventModel.TAG)) {
            EventListBean bean = (EventListBean) response;
            // A reply with any status other than "1" is dropped without touching the list or the
            // empty view and without a message.
            if ("1".equals(bean.getStatus())) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    list = bean.getData();
                    eventListAdapter.setDataChange(bean.getData(), null);
                } else {
                    ContentUtil.makeToast(this, "没有相关活动，试试别的关键词吧");
                }
                // The empty view is toggled from list rather than from the reply, so an earlier
                // non-empty list keeps it hidden.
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
