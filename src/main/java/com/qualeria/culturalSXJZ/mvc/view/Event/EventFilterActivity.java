/*
 * Shows a paged list of events for the tag passed in the intent, with three drop-down popups that
 * pick an area, a sort order and a free or reservation filter. setupViews builds the list, the
 * adapter and the popups, and initialized sends the first list request and an area request.
 * Responses are handled in loadDataSuccess, which branches on the tag passed with each request. A
 * sort or filter click writes a field, resets currentPage to 0 and calls requsetEventList, which
 * reads those fields. Tapping a row requests that event's detail, and the detail response opens
 * EventDetailActivity.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.AreaBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.AreaListModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceAreasAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class EventFilterActivity extends BaseMvcActivity implements View.OnClickListener {
    /**
     * Zero-based page index. The request offset is currentPage*pageSize, so page 2 sends offset
     * "40".
     */
    public int currentPage=0;
    /**
     * Also the end-of-data threshold: a response with fewer than 20 items turns load-more off.
     */
    public int pageSize=20;
    public ListView listView;
    public CustomSwipeLoadLayout swipeList;
    public TextView hot_tv;
    public TextView select_tv;
    public TextView areas_tv;
    /**
     * Popup 1 holds the area lists, popup 2 the sort options and popup 3 the free/reservation
     * options. onClick keeps at most one of them showing.
     */
    public PopupWindow selectPopwin1;
    public PopupWindow selectPopwin2;
    public PopupWindow selectPopwin3;
    public RelativeLayout mainRl;
    public View selectPopView1;
    public View selectPopView2;
    public View selectPopView3;
    public LayoutInflater inflate;
    public ListView mAreaLv1;
    public ListView mAreaLv2;
   private SpaceAreasAdapter areasAdapter;
    /**
     * Backing list of the adapter. A page-0 response replaces it and later pages append to it. The
     * row click handler indexes into it.
     */
    public ArrayList<EventListBean.DataInfo> eventList=new ArrayList<>();
    /**
     * After an area response its first entry is a local entry with only a dict name set, followed
     * by the server's areas.
     */
    public ArrayList<AreaBean.DataInfo> areasList=new ArrayList<>();
    public ArrayList<AreaBean.DataInfo.BusinessInfo> bussinessList=new ArrayList<>();
    ArrayList<EventListBean.DataInfo> list=new ArrayList<>();
    public EventListAdapter eventListAdapter;
    public EventListModel eventListModel;
    public EventDetailModel eventDetailModel;
    public AreaListModel areaModel;

    /**
     * Taken from the intent extra "id" and sent with every list request.
     */
    public String selTagId;
    /**
     * The default "1" is the value the first sort option (mPop2Tv1) sets. The five options set "1"
     * to "5".
     */
    public String selSort="1";
    public String selArea;
    public String selMood;
    /**
     * An empty string means the filter is not applied. Each popup-3 option sets at most one of
     * IsFree and IsReservation.
     */
    public String IsReservation="";
    public String IsFree="";

    public TextView mPop2Tv1;
    public TextView mPop2Tv2;
    private TextView mPop2Tv3;
    private TextView mPop2Tv4;
    private TextView mPop2Tv5;
    public ImageView mUpIv;
    public ImageView mUpIv2;
    public ImageView mUpIv3;
    public String title;
    public LinearLayout sieve_ll;
    public TextView mPop3Tv1;
    public TextView mPop3Tv2;
    private TextView mPop3Tv3;

    /**
     * Location as text. These stay null until a location is known, and they keep their last values
     * if the location later becomes null.
     */
    public String lat;
    public String lon;
    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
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
    protected void setupViews(Bundle savedInstanceState) {

        // Assumes the launching intent carries extras with "id" and "title". Without extras,
        // getExtras() returns null and this line throws.
        selTagId=getIntent().getExtras().getString("id");
        title=getIntent().getExtras().getString("title");
        titleTv.setText(title);
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        mainRl= (RelativeLayout) findViewById(R.id.main_rl);
        swipeList= ((CustomSwipeLoadLayout)findViewById(R.id.swipeToLoadLayout));
        // Both are on at start. A short page turns load-more off, and a refresh or any new filter
        // turns it back on.
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) findViewById(R.id.swipe_target);

        // The adapter starts with the empty eventList. Later data reaches it through
        // setDataChange.
        eventListAdapter=new EventListAdapter(this,eventList,null,null);
        listView.setAdapter(eventListAdapter);

        sieve_ll=(LinearLayout) findViewById(R.id.select_ll);
        //筛选
        areas_tv= (TextView) findViewById(R.id.areas_tv);
        hot_tv= (TextView) findViewById(R.id.hot_tv);
        select_tv= (TextView) findViewById(R.id.select_tv);
        areas_tv.setOnClickListener(this);
        hot_tv.setOnClickListener(this);
        select_tv.setOnClickListener(this);
        //筛选弹窗
        inflate=LayoutInflater.from(this);
        selectPopView1=inflate.inflate(R.layout.popwin_event_area_one,null);
        selectPopView2=inflate.inflate(R.layout.popwin_event_area_two,null);
        selectPopView3=inflate.inflate(R.layout.popwin_event_area_three,null);
        // Each popup is full width and sized to its content. Focusable is set to true further
        // down.
        selectPopwin1=new PopupWindow(selectPopView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        selectPopwin2=new PopupWindow(selectPopView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        selectPopwin3=new PopupWindow(selectPopView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);


        // The close icon in all three popups has the id up_iv, so a click on any of them reaches
        // the up_iv case in onClick, which dismisses all three popups.
        mUpIv= (ImageView) selectPopView1.findViewById(R.id.up_iv);
        mAreaLv1= (ListView) selectPopView1.findViewById(R.id.area_lv1);
        mAreaLv2= (ListView) selectPopView1.findViewById(R.id.area_lv2);

        mUpIv2= (ImageView) selectPopView2.findViewById(R.id.up_iv);
        mPop2Tv1= (TextView) selectPopView2.findViewById(R.id.pop_tv1);
        mPop2Tv2= (TextView) selectPopView2.findViewById(R.id.pop_tv2);
        mPop2Tv3= (TextView) selectPopView2.findViewById(R.id.pop_tv3);
        mPop2Tv4= (TextView) selectPopView2.findViewById(R.id.pop_tv4);
        mPop2Tv5= (TextView) selectPopView2.findViewById(R.id.pop_tv5);


        mUpIv3= (ImageView) selectPopView3.findViewById(R.id.up_iv);
        mPop3Tv1= (TextView) selectPopView3.findViewById(R.id.pop_tv1);
        mPop3Tv2= (TextView) selectPopView3.findViewById(R.id.pop_tv2);
        mPop3Tv3= (TextView) selectPopView3.findViewById(R.id.pop_tv3);

        mUpIv.setOnClickListener(this);
        mUpIv2.setOnClickListener(this);
        mUpIv3.setOnClickListener(this);

        // A background is set together with outside-touchable and focusable so that a tap outside
        // the popup or the back key closes it.
        selectPopwin1.setBackgroundDrawable(new ColorDrawable());
        selectPopwin2.setBackgroundDrawable(new ColorDrawable());
        selectPopwin3.setBackgroundDrawable(new ColorDrawable());
        selectPopwin1.setOutsideTouchable(true);
        selectPopwin2.setOutsideTouchable(true);
        selectPopwin3.setOutsideTouchable(true);
        selectPopwin1.setFocusable(true);
        selectPopwin2.setFocusable(true);
        selectPopwin3.setFocusable(true);
        selectPopwin1.setAnimationStyle(R.style.popwin_anim_style2);
        selectPopwin2.setAnimationStyle(R.style.popwin_anim_style2);
        selectPopwin3.setAnimationStyle(R.style.popwin_anim_style2);

        //网络请求model
        eventListModel=new EventListModel();
        eventDetailModel=new EventDetailModel();
        areaModel=new AreaListModel();
    }

    /**
     * Two requests go out in order: page 0 of the event list, then the area list. Each response is
     * told apart by its model's TAG.
     */
    @Override
    protected void initialized() {
        //获取活动列表
        requsetEventList();
        //获取行政区划
        requestNetWorkData(areaModel.post(), areaModel.TAG);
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
                // Refresh restarts from page 0 and turns load-more back on. The spinner is stopped
                // at once, not when the response arrives.
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                swipeList.setRefreshing(false);
                requsetEventList();

            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the response has a failure status,
                // loadDataSuccess steps it back, so from page 1 this asks for offset 40 and
                // returns to page 1 on failure.
                currentPage+=1;
                swipeList.setLoadingMore(false);
                requsetEventList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user id is read from shared preferences and is "" when none is stored.
                String userId=MyApplication.sharepref.getString("userid","");
                // The row id, cast to int, is used as the index into eventList. This relies on the
                // adapter returning an id equal to the list position.
                String activityId=eventList.get((int)id).getActivityId();
                requestNetWorkData(eventDetailModel.post(activityId,userId),eventDetailModel.TAG);
            }
        });

        // Every sort option follows the same steps: set selSort, copy the option's label onto
        // hot_tv, restart from page 0 with load-more on, request, then close the popup.
        mPop2Tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selSort="1";
                hot_tv.setText(mPop2Tv1.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin2.dismiss();
            }
        });
        mPop2Tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selSort="2";
                hot_tv.setText(mPop2Tv2.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin2.dismiss();
            }
        });
        mPop2Tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selSort="3";
                hot_tv.setText(mPop2Tv3.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin2.dismiss();
            }
        });
        mPop2Tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selSort="4";
                hot_tv.setText(mPop2Tv4.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin2.dismiss();
            }
        });
        // The same steps as the other sort options, with code "5".
        mPop2Tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selSort="5";
                hot_tv.setText(mPop2Tv5.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin2.dismiss();
            }
        });




        // The "all" option clears both the free filter and the reservation filter.
        mPop3Tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsFree="";
                IsReservation="";
                select_tv.setText(mPop3Tv1.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin3.dismiss();
            }
        });
        // Free-only filter: IsFree is set to "1" and the reservation filter is cleared.
        mPop3Tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsFree="1";
                IsReservation="";
                select_tv.setText(mPop3Tv2.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin3.dismiss();
            }
        });
        // Reservation filter: IsReservation is set to "2" and the free filter is cleared.
        mPop3Tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsFree="";
                IsReservation="2";
                select_tv.setText(mPop3Tv3.getText().toString());
                currentPage=0;
                swipeList.setLoadMoreEnabled(true);
                requsetEventList();
                selectPopwin3.dismiss();
            }
        });

    }
    //获取列表
    public void requsetEventList(){
        // The location is re-read on each request. When locationInfo is null, the previous lat and
        // lon (possibly null) are sent.
        if(MyApplication.locationInfo!=null) {
            lat=MyApplication.locationInfo.getLatitude()+"";
            lon=MyApplication.locationInfo.getLongitude()+"";
        }
        // Offset and size are sent as strings. Page 3 sends offset "60" and size "20". selArea and
        // selMood are passed as they stand.
        requestNetWorkData(eventListModel.post(selTagId,IsFree,IsReservation,selSort,lat,lon,currentPage*pageSize+"",pageSize+"",selArea,selMood), eventListModel.TAG);
    }



    @Override
    public void loadDataSuccess(Object object, String url) {
        // An event-list response counts as success only when its status is "0". The area response
        // below uses "200" instead.
        if(url.equals(eventListModel.TAG)){
            EventListBean eventBean=(EventListBean)object;
            if ("0".equals(eventBean.getStatus())) {
                // A short page ends paging. For example, 12 items is less than 20, so load-more is
                // turned off.
                if (eventBean.getData().size() < pageSize) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    // Page 0 swaps in the response's own list object, so later pages append onto
                    // that object.
                    eventList=eventBean.getData();
                    eventListAdapter.setDataChange(eventList,null);

                } else {
                    // An empty later page shows a toast and returns early, which skips the
                    // empty-view update below.
                    if (eventBean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(this, "没有更多了");
                        return;
                    }
                    eventList.addAll(eventBean.getData());
                    eventListAdapter.setDataChange(eventList,null);
                    // Scrolls to one row past the start of the new page. For page 1 that is
                    // position 21.
                    listView.smoothScrollToPosition(currentPage*pageSize+1);

                }
                // emptyView is checked for null before use. The view is shown only when the whole
                // list is empty.
                if(emptyView!=null){
                    if (eventList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }

            } else {
                // On a failure status a later page is stepped back, so the next load-more retries
                // the same page. Page 0 stays at 0.
                if (currentPage > 0)
                    currentPage--;
                ContentUtil.makeToast(this, "加载失败");
            }
        }
        // The detail response opens the detail screen with the bean as an extra. Its status is not
        // checked first.
        if(url.equals(eventDetailModel.TAG)){
            EventDetailBean eventDetailBean=(EventDetailBean)object;
            Intent intent=new Intent(this,EventDetailActivity.class);
            intent.putExtra("bean",eventDetailBean);
            startActivityHasAnim(intent);
        }
        if(url.equals(areaModel.TAG)){
            AreaBean areaBean=(AreaBean)object;
            if ("200".equals(areaBean.getStatus())) {

                // The list is cleared first, so a repeated area response does not duplicate
                // entries. The local first entry is then marked as selected with selIndex 0.
                areasList.clear();
                AreaBean.DataInfo dataInfo=new AreaBean.DataInfo();
                dataInfo.setDictName("全晋中");
                areasList.add(dataInfo);
                areasList.addAll(areaBean.getData());
                areasAdapter=new SpaceAreasAdapter(this,areasList,null);
                areasAdapter.selIndex=0;
                mAreaLv1.setAdapter(areasAdapter);
            }
        }

    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Each tab closes the other two popups and then shows its own popup under sieve_ll, 50 px
        // down. up_iv closes all three.
        switch (v.getId()){
            case R.id.areas_tv:
                selectPopwin2.dismiss();
                selectPopwin3.dismiss();
                selectPopwin1.showAsDropDown(sieve_ll,0,50, Gravity.CENTER);
                break;
            case R.id.hot_tv:
                selectPopwin1.dismiss();
                selectPopwin3.dismiss();
                selectPopwin2.showAsDropDown(sieve_ll,0,50, Gravity.CENTER);
                break;
            case R.id.select_tv:
                selectPopwin1.dismiss();
                selectPopwin2.dismiss();
                selectPopwin3.showAsDropDown(sieve_ll,0,50, Gravity.CENTER);
                break;
            case R.id.up_iv:
                selectPopwin1.dismiss();
                selectPopwin2.dismiss();
                selectPopwin3.dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_selectlist;
    }
}
