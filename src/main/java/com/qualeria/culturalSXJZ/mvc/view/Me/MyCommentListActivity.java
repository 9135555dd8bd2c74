/*
 * Shows the user's comments on events and venues in a paged, pull-to-refresh list, with two tabs
 * to switch between them. Tab selection, refresh and load-more update currentPage and then call
 * initialized(), which posts one page request for the selected tab. loadDataSuccess matches the
 * response by model tag and accepts it only when its status is "1". It then replaces or extends
 * the events or spaces list and attaches the matching adapter. Rows have no click handling here.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.CommentEventListBean;
import com.qualeria.culturalSXJZ.entity.CommentSpaceListBean;
import com.qualeria.culturalSXJZ.mvc.model.User.CommentEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.User.CommentSpaceListModel;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyCommentEventAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyCommentSpaceAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.MyOrderTagAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class MyCommentListActivity extends BaseMvcActivity {

    private TabLayout tabLayout;
    private MyOrderTagAdapter tagAdapter;
    private ViewPager tagVp;
    private ListView listView;
    private CommentEventListModel commentEventModel;
    private CommentSpaceListModel commentSpaceModel;
    private CustomSwipeLoadLayout swipeList;
    private MyCommentEventAdapter eventAdapter;
    private MyCommentSpaceAdapter spaceAdapter;
    /**
     * Zero-based page index. The request offset is currentPage * pageSize, so page 1 asks for 20
     * rows from offset 20. Tab change and refresh reset it, load-more increments it, and a
     * response whose status is not "1" decrements it.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * 0 requests event comments and 1 requests venue comments. Any other value makes initialized()
     * send nothing.
     */
    public int selTagIndex = 0;
    /**
     * Backing list for the event adapter. A first-page response replaces it with the response's
     * list, and later pages are appended.
     */
    ArrayList<CommentEventListBean.DataInfo> events = new ArrayList<CommentEventListBean.DataInfo>();
    ArrayList<CommentSpaceListBean.DataInfo> spaces = new ArrayList<CommentSpaceListBean.DataInfo>();
    ArrayList<String> tags = new ArrayList<String>();

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的评论");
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
        // Never added to the layout. It only lets setupWithViewPager build the tabs from
        // tagAdapter.
        tagVp = new ViewPager(this);
        tagAdapter = new MyOrderTagAdapter(getSupportFragmentManager(), tags, this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        // Must follow setupWithViewPager, since the tabs only exist after that call.
        setTag();
        eventAdapter = new MyCommentEventAdapter(this, events);
        spaceAdapter = new MyCommentSpaceAdapter(this, spaces);
        // The event adapter is attached first, which matches the initial selTagIndex of 0.
        listView.setAdapter(eventAdapter);

        commentEventModel = new CommentEventListModel();
        commentSpaceModel = new CommentSpaceListModel();
    }

    @Override
    protected void initialized() {
        // Read from shared preferences, falling back to an empty string when nothing is stored.
        String userid = MyApplication.sharepref.getString("userid", "");
        switch (selTagIndex) {
            case 0:
                // Offset and limit go out as decimal strings, for example "0" and "20" for the
                // first page.
                requestNetWorkData(commentEventModel.post(userid, (currentPage * pageSize) + "", pageSize + ""), commentEventModel.TAG);
                break;
            case 1:
                requestNetWorkData(commentSpaceModel.post(userid, (currentPage * pageSize) + "", pageSize + ""), commentSpaceModel.TAG);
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
                // A new tab starts from page 0 with load-more turned on again.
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
                // Hides the refresh indicator immediately rather than after the response arrives.
                swipeList.setRefreshing(false);
                initialized();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and is rolled back if the response status
                // is not "1".
                currentPage++;
                swipeList.setLoadingMore(false);
                initialized();

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mycomment;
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
        return true;
    }

    @Override
    public void loadDataSuccess(Object o, String tag) {
        if (tag.equals(commentEventModel.TAG)) {
            CommentEventListBean bean = (CommentEventListBean) o;
            // Only status "1" is accepted. Any other status leaves the list unchanged and steps
            // currentPage back.
            if ("1".equals(bean.getStatus())) {
                if (bean.getData().size() == 0) {
                    swipeList.setLoadMoreEnabled(false);
                }
                // Page 0 replaces the list and re-attaches the event adapter, so the ListView
                // follows a tab switch.
                if (currentPage == 0) {
                    events = bean.getData();
                    eventAdapter.setDataChanged(events);
                    listView.setAdapter(eventAdapter);
                } else {
                    // An empty later page shows a "no more" toast and returns early, leaving the
                    // existing rows and empty view as they were.
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    events.addAll(bean.getData());
                    eventAdapter.setDataChanged(events);
                }
                // The empty view is visible only when the accumulated list has no rows.
                if (emptyView != null) {
                    if (events.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                }
            } else {
                currentPage--;
            }
        }
        // Same handling as event comments, applied to venue comments and the space adapter.
        if (tag.equals(commentSpaceModel.TAG)) {
            CommentSpaceListBean bean = (CommentSpaceListBean) o;
            if ("1".equals(bean.getStatus())) {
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

    }

    /**
     * Rebuilds each tab's custom view via tagAdapter.getTabView, passing the old view, the index,
     * 16 and whether the index equals selTagIndex. It is called at setup and on each tab
     * selection.
     */
    private void setTag() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tagAdapter.getTabView(tab.getCustomView(), i, 16, i == selTagIndex));
        }
    }
}
