/*
 * Lists the signed-in user's calendar events in a paged pull-to-refresh list under six tabs: the
 * current month, the four months after it, and events the user has joined. Tab selection, refresh
 * and load-more reset or advance currentPage and then call setData. setData picks the request
 * model from selTagIndex and sends an offset and a page size. Replies arrive in loadDataSuccess,
 * which replaces the list on page 0, appends on later pages and turns off load-more once a page
 * comes back short. A reply tagged by the collect or cancel-collect model reloads from page 0.
 */
package com.qualeria.culturalSXJZ.mvc.view.Calendar;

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
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.mvc.model.Calendar.HasJoinCalendarEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Calendar.MyCalendarEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.TagAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCalendarActivity extends BaseMvcActivity {
    private TabLayout tabLayout;
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;

    private EventListAdapter eventListAdapter;
    private HasJoinCalendarEventListModel hasJoinModel;
    private MyCalendarEventListModel myListModel;


    private TagAdapter tagAdapter;
    private ViewPager tagVp;
    /**
     * Handed to the adapter at construction; on every page-0 reply it is replaced by the list from
     * the response. Item clicks read from whichever list is current.
     */
    private ArrayList<EventListBean.DataInfo> eventList=new ArrayList<EventListBean.DataInfo>();
    /**
     * Zero-based page index; the request offset is currentPage * pageSize, so page 2 asks for
     * offset "40" with size "20".
     */
    private int currentPage = 0;
    private int pageSize = 20;
    ArrayList<String> tagList = new ArrayList<>();
    /**
     * 0 to 4 select the month tabs, counted from the current month; 5 selects the joined-events
     * tab. Public so other classes can read the current tab.
     */
    public int selTagIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_mycalendar;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("我的日历");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        swipeList = (CustomSwipeLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);
        eventListAdapter = new EventListAdapter(this,eventList,null,null);
        eventListAdapter.isCalendar = true;
        listView.setAdapter(eventListAdapter);
        // Created in code and not added to the layout here; setupWithViewPager links it to the
        // tabs, so tapping a tab selects its page and runs onPageSelected.
        tagVp = new ViewPager(this);
        tagAdapter = new TagAdapter(getSupportFragmentManager(),tagList,this);
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);
        // Fills the six tab labels before the request models exist; the first request is sent
        // later, from initialized.
        setTag();

        myListModel = new MyCalendarEventListModel();
        hasJoinModel = new HasJoinCalendarEventListModel();

    }

    @Override
    protected void initialized() {
        setData();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page and re-enables load-more, which a short
                // page may have turned off.
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                swipeList.setRefreshing(false);
                setData();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request; a failed reply steps currentPage back
                // so the same page is asked for again.
                currentPage = currentPage + 1;
                swipeList.setLoadingMore(false);
                setData();
            }
        });

        tagVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs clears the adapter and starts the new tab's list at page 0.
                selTagIndex = position;
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                swipeList.setRefreshEnabled(true);
                eventListAdapter.setDataChange(null, null);

                String tagStr = tagList.get(selTagIndex);
                listView.smoothScrollByOffset(0);
                setData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String activityId = eventList.get((int) id).getActivityId();
                Intent intent = new Intent(MyCalendarActivity.this, EventDetailActivity.class);
                // EventDetailActivity receives the tapped event's activity id under the extra
                // "id".
                intent.putExtra("id", activityId);
                startActivityHasAnim(intent);
            }
        });
    }

    private void setData(){
        // The joined tab sends only the user id and the paging values; every month tab also sends
        // the first and last day of its month.
        if (selTagIndex == 5){
            String userId = MyApplication.getUserinfo().getUserId();
            requestNetWorkData(hasJoinModel.post(userId,currentPage * pageSize+ "",pageSize + ""), hasJoinModel.TAG);
        }else{
            // The pattern has no zero padding, and splitting on "-" yields year, month (1 to 12)
            // and day as integers.
            String currentDate = new SimpleDateFormat("yyyy-M-d").format(new Date());
            int year = Integer.parseInt(currentDate.split("-")[0]);
            int month = Integer.parseInt(currentDate.split("-")[1]);
            int day = Integer.parseInt(currentDate.split("-")[2]);
            // The month passed is month + selTagIndex, so November with tab 3 passes 14; that
            // value and the unchanged year go to DateUtils as they are.
            String startTime = DateUtils.getFirstDayOfMonth(year,month + selTagIndex);
            String endTime = DateUtils.getLastDayOfMonth(year,month + selTagIndex);
            String userId = MyApplication.getUserinfo().getUserId();
            requestNetWorkData(myListModel.post(userId,startTime,endTime,currentPage * pageSize+ "",pageSize + ""), myListModel.TAG);
        }
    }

    @Override
    public void loadDataSuccess(Object object, String TAG) {
        // Month-tab replies count as successful only with status "200"; the joined-tab branch
        // below uses "100".
        if (TAG .equals(myListModel.TAG)){
            EventListBean bean = (EventListBean)object;
            if ("200".equals(bean.getStatus())){
                // A page shorter than pageSize is the last one, so load-more is turned off. With
                // pageSize 20, a reply of 7 items ends paging.
                if (bean.getData().size() < pageSize) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0){
                    eventList =  bean.getData();
                    eventListAdapter.setDataChange(eventList,null);
                }else {
                    // An empty later page ends paging, tells the user there is nothing more, and
                    // skips the empty-view update.
                    if (bean.getData().size() == 0){
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(MyCalendarActivity.this,"没有更多了");
                        return;
                    }
                    eventList.addAll(bean.getData());
                    eventListAdapter.setDataChange(eventList,null);
                    // Scrolls to the second row of the newly added page; page 1 gives position 21.
                    listView.smoothScrollToPosition(currentPage * pageSize + 1);
                }

                if (emptyView != null) {//显示空提示view
                    if (eventList.size() == 0) {

                        emptyView.setVisibility(View.VISIBLE);

                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }else{
                // Steps back the page that was just requested, so the next load-more asks for it
                // again.
                if (currentPage > 0)
                    currentPage --;
                ContentUtil.makeToast(MyCalendarActivity.this,"加载失败");
            }
        }
        if (TAG .equals(hasJoinModel.TAG)){
            EventListBean bean = (EventListBean)object;
            if ("100".equals(bean.getStatus())){
                if (bean.getData().size() < pageSize) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0){
                    eventList =  bean.getData();
                    eventListAdapter.setDataChange(eventList,null);
                }else {

                    if (bean.getData().size() == 0){
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(MyCalendarActivity.this,"没有更多了");
                        return;
                    }

                    eventList.addAll(bean.getData());
                    eventListAdapter.setDataChange(eventList,null);
                    listView.smoothScrollToPosition(currentPage * pageSize + 1);

                }
                if (emptyView != null) {//显示空提示view
                    if (eventList.size() == 0) {

                        emptyView.setVisibility(View.VISIBLE);

                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }else{
                if (currentPage > 0)
                    currentPage --;
                ContentUtil.makeToast(MyCalendarActivity.this,"加载失败");
            }
        }
        // The tags are read from new model instances; a collect or cancel reply reloads the
        // current tab from page 0.
        if (TAG.equals(new CollectModel().TAG) || TAG.equals(new CollectCancelModel().TAG)){
            currentPage = 0;
            swipeList.setLoadMoreEnabled(true);
            setData();
        }
    }

    /**
     * Builds five month labels starting from the current month, wrapping with month % 12 + 1 so
     * that 11 gives 11, 12, 1, 2, 3. It then adds the joined tab at index 5 and selects the first
     * tab when any tabs exist.
     */
    public void setTag(){
        tagList.clear();
        String currentMonth = new SimpleDateFormat("MM").format(new Date());
        int month = Integer.parseInt(currentMonth);

        for (int i = 0;i < 5;i ++){
            tagList.add(DateUtils.formatFractionalPart(month) + "月");
            month = month % 12 + 1;
        }
        tagList.add("已参加");
        tagAdapter.setDataChanged(tagList);
        selTagIndex = 0;

        // Tabs come from the adapter through setupWithViewPager; if there are none yet, selection
        // is skipped.
        if (tabLayout.getTabCount() == 0) {
            return;
        }
        tabLayout.getTabAt(0).select();

    }


    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }


}
