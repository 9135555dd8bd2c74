/*
 * Shows the user's collected events and venues in one paged, pull-to-refresh list, with two tabs
 * to switch between them. Tab selection, refresh and load-more each adjust currentPage and then
 * call initialized(), which requests one page for the selected tab. loadDataSuccess matches each
 * response by its model tag, replaces or extends the events or spaces list, and attaches the
 * matching adapter to the ListView. Tapping a row requests that item's detail, and the detail
 * response opens the matching detail screen. currentPage, selTagIndex and the two lists are state
 * that every callback reads or changes.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.CollectEventListBean;
import com.qualeria.culturalSXJZ.entity.CollectSpaceListBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.User.CollectEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.User.CollectSpaceListModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyCollectEventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyCollectSpaceListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyOrderTagAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class MyCollectListActivity extends BaseMvcActivity {

    private TabLayout tabLayout;
    private MyOrderTagAdapter tagAdapter;
    private ViewPager tagVp;
    private ListView listView;
    private CollectEventListModel eventModel;
    private CollectSpaceListModel spaceModel;
    private EventDetailModel eventDetailModel;
    private SpaceDetailModel spaceDetailModel;
    private CustomSwipeLoadLayout swipeList;
    private MyCollectEventListAdapter eventAdapter;
    private MyCollectSpaceListAdapter spaceAdapter;
    /**
     * Zero-based page index. The request offset is currentPage * pageSize, so page 2 with pageSize
     * 20 asks for 20 rows from offset 40. It is reset to 0 on tab change and refresh, incremented
     * by load-more, and decremented when a list response's status is not "0".
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Selected tab position: 0 requests collected events and 1 requests collected venues. Any
     * other value makes initialized() send nothing.
     */
    public int selTagIndex = 0;
    /**
     * Backing list for the event adapter. A first-page response replaces this reference with the
     * response's own list, and later pages are appended to it.
     */
    ArrayList<CollectEventListBean.DataInfo> events = new ArrayList<CollectEventListBean.DataInfo>();
    ArrayList<CollectSpaceListBean.DataInfo> spaces = new ArrayList<CollectSpaceListBean.DataInfo>();
    ArrayList<String> tags = new ArrayList<String>();

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的收藏");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tags.add("活动");
        tags.add("场馆");
        // This pager is created in code and never placed in the layout. It only gives the
        // TabLayout an adapter, from which setupWithViewPager builds the tabs.
        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags, this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        // Must come after setupWithViewPager, because the tabs it restyles exist only once that
        // call has run.
        setTag();
        eventAdapter = new MyCollectEventListAdapter(this, events);
        spaceAdapter = new MyCollectSpaceListAdapter(this, spaces);
        // The space adapter is attached at start. A first-page response later swaps in whichever
        // adapter matches, and the row-click handler decides between an event and a venue by which
        // adapter is attached.
        listView.setAdapter(spaceAdapter);

        eventModel = new CollectEventListModel();
        spaceModel = new CollectSpaceListModel();
        eventDetailModel = new EventDetailModel();
        spaceDetailModel = new SpaceDetailModel();

    }

    @Override
    protected void initialized() {
        // The user id is read from shared preferences and falls back to an empty string. The
        // row-click handler reads it from MyApplication.getUserinfo() instead.
        String userid = MyApplication.sharepref.getString("userid", "");
        switch (selTagIndex) {
            case 0:
                // Offset and limit are sent as decimal strings, for example "40" and "20" for page
                // 2.
                requestNetWorkData(eventModel.post(userid, (currentPage * pageSize) + "", pageSize + ""), eventModel.TAG);
                break;
            case 1:
                requestNetWorkData(spaceModel.post(userid, (currentPage * pageSize) + "", pageSize + ""), spaceModel.TAG);
                break;
            default:
                break;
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
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts at the first page and turns load-more back on, since an
                // earlier empty page may have disabled it.
                selTagIndex = tab.getPosition();
                setTag();
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                initialized();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                // Hides the refresh indicator straight away instead of waiting for the response.
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. If the response status is not "0", the
                // success handler steps it back.
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String userid = MyApplication.getUserinfo().getUserId();
                // The attached adapter tells whether the rows are events or venues. The row id l
                // is cast to an index into the matching list.
                if (listView.getAdapter() == eventAdapter) {
                    requestNetWorkData(eventDetailModel.post(events.get((int) l).getActivityId(), userid), eventDetailModel.TAG);
                } else {
                    requestNetWorkData(spaceDetailModel.post(spaces.get((int) l).getVenueId(), userid), spaceDetailModel.TAG);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mycollect;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    public void loadDataSuccess(Object o, String tag) {
        // The response is matched by the tag passed to requestNetWorkData. The four blocks are
        // separate ifs, each testing the tag on its own.
        if (tag.equals(eventModel.TAG)) {
            CollectEventListBean bean = (CollectEventListBean) o;
            if ("0".equals(bean.getStatus())) {
                // An empty page turns off load-more, whether it is the first page or a later one.
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    // Page 0 replaces the list reference rather than clearing it. It also
                    // re-attaches the event adapter, so the ListView shows events after a switch
                    // from the venue tab.
                    events = bean.getData();
                    eventAdapter.setDataChanged(events);
                    listView.setAdapter(eventAdapter);
                } else {
                    // An empty later page shows a "no more" toast and returns before the
                    // empty-view update, so the rows already shown stay visible.
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    events.addAll(bean.getData());
                    eventAdapter.setDataChanged(events);
                }
                // The empty view is shown only when the whole accumulated list is empty.
                if (emptyView != null) {
                    if (events.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                }
            } else {
                // Undoes the page step so that the next load-more asks for the same page again.
                currentPage--;
            }
        }
        // Same flow as the event branch, applied to venues and the space adapter.
        if (tag.equals(spaceModel.TAG)) {
            CollectSpaceListBean bean = (CollectSpaceListBean) o;
            if ("0".equals(bean.getStatus())) {
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    spaces = bean.getData();
                    spaceAdapter.setDataChanged(spaces);
                    listView.setAdapter(spaceAdapter);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    spaces.addAll(bean.getData());
                    spaceAdapter.setDataChanged(spaces);
                }
                if (emptyView != null) {
                    if (spaces.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                }
            } else {
                currentPage--;
            }
        }
        // A detail response opens the detail screen and passes the bean as the "bean" extra.
        if (tag.equals(eventDetailModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) o;
            Intent intent = new Intent(this, EventDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityHasAnim(intent);
        }
        if (tag.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean bean = (SpaceDetailBean) o;
            Intent intent = new Intent(this, SpaceDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivityHasAnim(intent);
        }

    }

    /**
     * Rebuilds each tab's custom view through tagAdapter.getTabView, passing the current view, the
     * tab index, 16 and whether that tab is selTagIndex. It runs at setup and on every tab
     * selection.
     */
    private void setTag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tagAdapter.getTabView(tab.getCustomView(), i, 16, i == selTagIndex));
        }
    }
}
