/*
 * Drives HomeActivity's venue tab, which shows a paged, filterable venue list or a map of nearby
 * venues, toggled by the header's back button. The list request is built from shared filter fields
 * (area, mood, sort, reserve) and currentPage. Every response arrives in loadDataSuccess, which
 * dispatches by tag to the list, per-row count, area, detail and map handlers. SpaceListAdapter
 * shares state through public fields: it sets showPopLL and adapter.iv, and count responses carry
 * tags made of roomActivityNumModel.TAG followed by a row position. Listeners are attached only
 * once the tab becomes visible, after setViews has run in onActivityCreated.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.AreaBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.entity.SpaceMapListBean;
import com.qualeria.culturalSXJZ.entity.SpaceRoomAndActivityNumBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.AreaListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceMapListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceRoomAndActivityNumModel;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceAreasAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceListAdapter;
import com.qualeria.culturalSXJZ.theThird.Map.Pot;
import com.qualeria.culturalSXJZ.theThird.Map.Pots;
import com.qualeria.culturalSXJZ.theThird.Map.map.MapController;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DisplayUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

/**
 * 首页第 3 个标签：文化空间列表（区域 / 排序 / 可预订筛选，分页），标题栏左键切换附近场馆地图
 */
public class SpaceFragment extends BaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener {
    //排序选项与 sortType
    private static final String[] SORT_NAMES = {"默认排序", "离我最近", "人气最高"};
    /**
     * Indexes line up with SORT_NAMES, so choice i sends SORT_TYPES[i].
     */
    private static final String[] SORT_TYPES = {"1", "2", "3"};
    //可预订筛选选项与 venueIsReserve（2 为可预订，与活动的 IsReservation 相同）
    private static final String[] RESERVE_NAMES = {"全部", "可预订"};
    /**
     * An empty string means no reserve filter.
     */
    private static final String[] RESERVE_TYPES = {"", "2"};

    private View mView;
    private MapView mapView;
    public HomeActivity activity;
    public CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private View listFl;
    private RelativeLayout map_rl;
    public SpaceListAdapter adapter;
    /**
     * Set when the first visible load is scheduled; later visits only reattach listeners.
     */
    public boolean hasload = false;
    public boolean isShowMap = false;
    /**
     * Zero-based page index; the request offset is currentPage * pageSize, e.g. page 2 with size
     * 20 starts at 40.
     */
    public int currentPage = 0;
    private int pageSize = 20;
    /**
     * Replaced wholesale on page 0 and appended to on later pages; positions in count tags index
     * into it.
     */
    private ArrayList<SpaceListBean.DataInfo> spaceList = new ArrayList<>();

    public SpaceListModel spaceListModel;
    public SpaceRoomAndActivityNumModel roomActivityNumModel;
    public SpaceDetailModel spaceDetailModel;
    private AreaListModel areaModel;
    private SpaceMapListModel spaceMapListModel;

    //筛选条件
    public String selArea = "";
    public String selMood = "";
    public String selSort = SORT_TYPES[0];
    public String selReserve = "";
    //列表首项中的筛选栏（由 SpaceListAdapter 设置）与顶部悬浮筛选栏
    public LinearLayout showPopLL;
    private View topSelectLl;
    public TextView areas_tv;
    public TextView hot_tv;
    public TextView select_tv;
    //筛选弹窗
    public PopupWindow selectPopwin1;
    public PopupWindow selectPopwin2;
    public PopupWindow selectPopwin3;
    public ListView mAreaLv1;
    public ListView mAreaLv2;
    public ArrayList<AreaBean.DataInfo> areasList = new ArrayList<>();
    public ArrayList<AreaBean.DataInfo.BusinessInfo> bussinessList = new ArrayList<>();

    //地图
    private MapController mController;
    private ArrayList<Pot> mDotList;
    private ArrayList<SpaceMapListBean.DataInfo> nearList = new ArrayList<>();
    /**
     * -1 means no marker is focused, and the map is then centered on the user.
     */
    private int mCurrentIndex;
    private RelativeLayout mItem;
    private TextView mItemTitle;
    private TextView mItemAddress;
    private TextView mItemDistance;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_space_list, null);
        mapView = (MapView) mView.findViewById(R.id.activity_map);
        // MapView gets onCreate here and has onResume, onPause and onDestroy forwarded below, as
        // the map SDK requires.
        mapView.onCreate(savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired here, once the host activity exists, because setViews casts
        // getActivity() to HomeActivity.
        setViews();
    }

    private void setViews() {
        activity = (HomeActivity) getActivity();
        listFl = mView.findViewById(R.id.space_list_fl);
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) mView.findViewById(R.id.swipe_target);
        // The adapter receives this fragment so it can reach its public fields.
        adapter = new SpaceListAdapter(activity, spaceList, this);
        listView.setAdapter(adapter);
        //顶部悬浮筛选栏
        topSelectLl = mView.findViewById(R.id.space_select_ll);
        areas_tv = (TextView) topSelectLl.findViewById(R.id.areas_tv);
        hot_tv = (TextView) topSelectLl.findViewById(R.id.hot_tv);
        select_tv = (TextView) topSelectLl.findViewById(R.id.select_tv);
        areas_tv.setOnClickListener(this);
        hot_tv.setOnClickListener(this);
        select_tv.setOnClickListener(this);
        //筛选弹窗
        View popView1 = LayoutInflater.from(activity).inflate(R.layout.popwin_space_area, null);
        mAreaLv1 = (ListView) popView1.findViewById(R.id.area_lv1);
        mAreaLv2 = (ListView) popView1.findViewById(R.id.area_lv2);
        popView1.findViewById(R.id.up_iv).setOnClickListener(this);
        // Popup 1 holds the two-level area lists; popups 2 and 3 are built from the name arrays.
        selectPopwin1 = createPopwin(popView1);
        selectPopwin2 = createPopwin(createChoiceView(SORT_NAMES, 2));
        selectPopwin3 = createPopwin(createChoiceView(RESERVE_NAMES, 3));
        //地图
        map_rl = (RelativeLayout) mView.findViewById(R.id.map);
        mItem = (RelativeLayout) mView.findViewById(R.id.dialog_activity_map);
        mItemTitle = (TextView) mView.findViewById(R.id.dialog_activity_map_title);
        mItemAddress = (TextView) mView.findViewById(R.id.dialog_activity_map_address);
        mItemDistance = (TextView) mView.findViewById(R.id.mItemDistance);
        initMap();

        spaceListModel = new SpaceListModel();
        roomActivityNumModel = new SpaceRoomAndActivityNumModel();
        spaceDetailModel = new SpaceDetailModel();
        areaModel = new AreaListModel();
        spaceMapListModel = new SpaceMapListModel();
    }

    private PopupWindow createPopwin(View view) {
        // With the ColorDrawable background, outside touch and focusable set below, tapping
        // outside the popup dismisses it.
        PopupWindow popwin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style2);
        return popwin;
    }

    //排序 / 可预订弹窗：type 2 为排序，3 为可预订
    private View createChoiceView(final String[] names, final int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwin_space_choice, null);
        view.findViewById(R.id.up_iv).setOnClickListener(this);
        int[] ids = {R.id.pop_tv1, R.id.pop_tv2, R.id.pop_tv3};
        // The layout has three slots and unused ones are hidden, e.g. RESERVE_NAMES has two
        // entries, so pop_tv3 is gone.
        for (int i = 0; i < ids.length; i++) {
            TextView tv = (TextView) view.findViewById(ids[i]);
            if (i >= names.length) {
                tv.setVisibility(View.GONE);
                continue;
            }
            final int index = i;
            tv.setText(names[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 updates the sort; any other type updates the reserve filter.
                    if (type == 2) {
                        selSort = SORT_TYPES[index];
                        hot_tv.setText(names[index]);
                        selectPopwin2.dismiss();
                    } else {
                        selReserve = RESERVE_TYPES[index];
                        select_tv.setText(names[index]);
                        selectPopwin3.dismiss();
                    }
                    // Mirrors the choice into the list header's filter bar, since the header bar
                    // and the floating bar show the same filters.
                    adapter.setPopValue(type, names[index]);
                    // Any filter change restarts at page 0 and re-enables load-more, which an
                    // earlier short page may have turned off.
                    currentPage = 0;
                    swipeList.setLoadMoreEnabled(true);
                    requestSpaceList();
                }
            });
        }
        return view;
    }

    private void setListeners() {
        // The header buttons belong to HomeActivity, and these listeners are reassigned each time
        // this tab becomes visible.
        activity.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // from "space" makes SearchActivity search venues.
                intent.putExtra("from", "space");
                activity.startActivityHasAnim(intent);
            }
        });
        activity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (isShowMap) {//地图界面点击后
                    activity.titleTv.setTextWithAnim("文化空间");
                    activity.backIv.setImageResource(R.mipmap.icon_maptop);
                    activity.backTv.setText("地图");
                    map_rl.setVisibility(View.GONE);
                    listFl.setVisibility(View.VISIBLE);
                    isShowMap = false;
                } else {//列表界面点击后
                    // Without a location fix the map is not opened; a toast is shown, location is
                    // restarted and the list stays.
                    if (MyApplication.locationInfo == null) {
                        ContentUtil.makeToast(activity, "定位失败，请稍候重试");
                        MyApplication.initLocation();
                        return;
                    }
                    activity.titleTv.setTextWithAnim("附近");
                    activity.backIv.setImageResource(R.mipmap.icon_list);
                    activity.backTv.setText("列表");
                    map_rl.setVisibility(View.VISIBLE);
                    listFl.setVisibility(View.GONE);
                    isShowMap = true;
                    // Requests nearby venues around the current fix; markers are drawn in the map
                    // branch of loadDataSuccess.
                    requestNetWorkData(spaceMapListModel.post("1", "" + MyApplication.locationInfo.getLatitude(),
                            "" + MyApplication.locationInfo.getLongitude(), "0", "20"), spaceMapListModel.TAG);
                }
            }
        });
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                // Stops the refresh spinner at once; the list itself updates when the response
                // arrives.
                swipeList.setRefreshing(false);
                swipeList.setLoadMoreEnabled(true);
                requestSpaceList();
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and a failed status steps it back in
                // loadDataSuccess.
                currentPage++;
                swipeList.setLoadingMore(false);
                requestSpaceList();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                checkTopSelect();
            }
        });
    }

    //首项（带筛选栏）不可见或列表为空时显示顶部筛选栏
    private void checkTopSelect() {
        // E.g. with the header row at position 0 scrolled off, the first visible position is 1 and
        // the floating bar shows; with an empty adapter there is no header row, so the bar shows
        // too.
        boolean show = listView.getFirstVisiblePosition() > 0 || adapter.getCount() == 0;
        topSelectLl.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visit posts setup and the first load 100 ms later through a Handler; later
        // visits only reattach listeners.
        if (isVisibleToUser && !hasload) {
            hasload = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setListeners();
                    setData();
                }
            }, 100);
        } else if (isVisibleToUser && hasload) {
            setListeners();
        }
    }

    @Override
    public void setData() {
        currentPage = 0;
        swipeList.setLoadMoreEnabled(true);
        requestSpaceList();
        // Areas are fetched only while the list is empty, so later reloads reuse them.
        if (areasList.size() == 0)
            requestNetWorkData(areaModel.post(), areaModel.TAG);
    }

    //按当前筛选条件请求场馆列表
    public void requestSpaceList() {
        String userId = MyApplication.sharepref.getString("userid", "");
        // Without a current fix, the last saved coordinates are used, or empty strings if none
        // were saved.
        String lat = MyApplication.sharepref.getString("lastLat", "");
        String lon = MyApplication.sharepref.getString("lastLon", "");
        if (MyApplication.locationInfo != null) {
            lat = MyApplication.locationInfo.getLatitude() + "";
            lon = MyApplication.locationInfo.getLongitude() + "";
        }
        requestNetWorkData(spaceListModel.post(userId, "", selArea, selMood, selSort, selReserve, lat, lon,
                currentPage * pageSize + "", pageSize + ""), spaceListModel.TAG);
    }

    private boolean isNumTag(String tag) {
        // The null check covers calls made before setViews creates the model.
        return tag != null && roomActivityNumModel != null && tag.startsWith(roomActivityNumModel.TAG);
    }

    @Override
    public void showProgress(String tag) {
        // Per-row count requests run without the loading indicator.
        if (isNumTag(tag))
            return;
        super.showProgress(tag);
    }

    @Override
    public void hideProgress(String tag) {
        if (isNumTag(tag))
            return;
        super.hideProgress(tag);
    }

    @Override
    public void loadDataSuccess(Object obj, String TAG) {
        if (TAG.equals(spaceListModel.TAG)) {
            SpaceListBean bean = (SpaceListBean) obj;
            if ("1".equals(bean.getStatus())) {
                ArrayList<SpaceListBean.DataInfo> data = bean.getData() != null ? bean.getData() : new ArrayList<SpaceListBean.DataInfo>();
                // A short page means no more data; e.g. 13 rows with pageSize 20 turns load-more
                // off.
                if (data.size() < pageSize) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    // Page 0 replaces the list and scrolls back to the top.
                    spaceList = data;
                    adapter.setDataChange(spaceList);
                    listView.setSelection(0);
                } else {
                    // An empty later page leaves the list unchanged and only shows a toast.
                    if (data.size() == 0) {
                        ContentUtil.makeToast(activity, "没有更多了");
                        return;
                    }
                    spaceList.addAll(data);
                    adapter.setDataChange(spaceList);
                }
                checkTopSelect();
            } else {
                // Undoes the load-more increment so a retry asks for the same page; page 0 stays
                // at 0.
                if (currentPage > 0)
                    currentPage--;
                ContentUtil.makeToast(activity, "加载失败");
            }
        }
        if (isNumTag(TAG)) {
            SpaceRoomAndActivityNumBean bean = (SpaceRoomAndActivityNumBean) obj;
            // The row position follows the prefix; e.g. the tag TAG + "7" updates spaceList row 7.
            int position = Integer.parseInt(TAG.substring(roomActivityNumModel.TAG.length()));
            // Position is checked against the current list, since a reload can shrink it before an
            // older count response arrives.
            if ("1".equals(bean.getStatus()) && bean.getData() != null && position < spaceList.size()) {
                SpaceListBean.DataInfo info = spaceList.get(position);
                // The counts are stored on the row object as well as written into any visible
                // views.
                info.setHasloadNum(true);
                info.setRoomNum(bean.getData().getRoomNum());
                info.setActivityNum(bean.getData().getActivityNum());
                // Views are found by tags such as "7_r" and "7_a"; if the row is off screen,
                // findViewWithTag returns null and setNumText does nothing.
                setNumText((TextView) listView.findViewWithTag(position + "_r"), info.getRoomNum(), "个活动室");
                setNumText((TextView) listView.findViewWithTag(position + "_a"), info.getActivityNum(), "个在线活动");
            }
        }
        if (TAG.equals(areaModel.TAG)) {
            AreaBean areaBean = (AreaBean) obj;
            // This endpoint reports success as "200", unlike the "1" used by the others.
            if ("200".equals(areaBean.getStatus())) {
                areasList.clear();
                AreaBean.DataInfo dataInfo = new AreaBean.DataInfo();
                // A synthetic first entry, selected by default, stands for the whole area.
                dataInfo.setDictName("全晋中");
                areasList.add(dataInfo);
                areasList.addAll(areaBean.getData());
                SpaceAreasAdapter areasAdapter = new SpaceAreasAdapter(activity, areasList, this);
                areasAdapter.selIndex = 0;
                mAreaLv1.setAdapter(areasAdapter);
            }
        }
        if (TAG.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean bean = (SpaceDetailBean) obj;
            Intent intent = new Intent(activity, SpaceDetailActivity.class);
            intent.putExtra("bean", bean);
            // adapter.iv is the tapped row's image; the map card sets it to null, so detail pages
            // opened from the map skip the shared-element transition.
            ImageView iv = adapter.iv;
            if (iv != null && iv.getDrawable() instanceof BitmapDrawable) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, "spacelist");
                // The bitmap is also handed over through the static bean for the detail page.
                MyApplication.staticBean.AnimationBitMap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivityHasAnim(intent);
            }
        }
        if (TAG.equals(spaceMapListModel.TAG)) {
            SpaceMapListBean bean = (SpaceMapListBean) obj;
            if ("1".equals(bean.getStatus())) {
                // Null data is treated as an empty list.
                nearList = bean.getData() != null ? bean.getData() : new ArrayList<SpaceMapListBean.DataInfo>();
                mDotList = new ArrayList<>();
                for (SpaceMapListBean.DataInfo info : nearList) {
                    double venueLat = Double.parseDouble(info.getVenueLat());
                    double venueLon = Double.parseDouble(info.getVenueLon());
                    mDotList.add(new Pot(venueLat, venueLon, info.getVenueName(), info.getVenueAddress()));
                }
                mItem.setVisibility(View.GONE);
                if (mDotList.size() > 0) {
                    // A fresh result starts unfocused, so the map recenters on the user.
                    mCurrentIndex = -1;
                    addSpaceMarker(mCurrentIndex);
                } else {
                    ContentUtil.makeToast(activity, "附近暂无场馆");
                    if (mController != null)
                        mController.clearMarkers(true);
                }
            }
        }
    }

    //场馆行的活动室数 / 活动数
    private void setNumText(TextView tv, String num, String unit) {
        if (tv == null || !MyUtil.isEmpty(num) || "0".equals(num))
            return;
        int padding = DisplayUtil.dip2px(activity, 12);
        tv.setVisibility(View.VISIBLE);
        // The text is the count followed by the unit, e.g. 3 and 个活动室 give 3个活动室.
        tv.setText(num + unit);
        MyUtil.checkTextColor(tv, tv.getText().toString(), getResources().getColor(R.color.google_yellow), padding, padding);
    }

    //筛选栏点击：区域、排序、可预订
    @Override
    public void onClick(View v) {
        // Popups drop below the floating bar when it is visible or when the header bar is not set
        // yet; otherwise they drop below the header row's bar.
        View anchor = topSelectLl.getVisibility() == View.VISIBLE || showPopLL == null ? topSelectLl : showPopLL;
        switch (v.getId()) {
            case R.id.areas_tv:
                // Only one popup is open at a time, so the others are dismissed first.
                selectPopwin2.dismiss();
                selectPopwin3.dismiss();
                selectPopwin1.showAsDropDown(anchor);
                break;
            case R.id.hot_tv:
                selectPopwin1.dismiss();
                selectPopwin3.dismiss();
                selectPopwin2.showAsDropDown(anchor);
                break;
            case R.id.select_tv:
                selectPopwin1.dismiss();
                selectPopwin2.dismiss();
                selectPopwin3.showAsDropDown(anchor);
                break;
            // The up arrow closes all three popups.
            case R.id.up_iv:
                selectPopwin1.dismiss();
                selectPopwin2.dismiss();
                selectPopwin3.dismiss();
                break;
        }
    }

    private void initMap() {
        // The controller is created only when there is a location fix; without one, mController
        // stays null.
        if (MyApplication.locationInfo != null) {
            mController = new MapController();
            mController.mMap = mapView.getMap();
            mController.init();
            mController.setOnMarkClickListener(this);
            mController.mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
    }

    public void addSpaceMarker(int mCurrentIndex) {
        // Retries setup in case there was no fix when the views were built.
        if (mController == null)
            initMap();
        // All markers are redrawn on each call, with the focused one added on top.
        mController.clearMarkers(false);
        int size = mDotList.size();
        for (int i = 0; i < size; i++) {
            mController.addMarkersToMap(mDotList.get(i).getLatlng());
        }
        // An index of -1, or one out of range, centers the map on the user instead.
        if (mCurrentIndex >= 0 && mCurrentIndex < size) {
            mController.addFocuseMarkersToMap(mDotList.get(mCurrentIndex).getLatlng());
            showSpaceItem(mCurrentIndex);
        } else {
            mController.moveTo(new LatLng(MyApplication.locationInfo.getLatitude(), MyApplication.locationInfo.getLongitude()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // findPotIndex maps the marker back to its row, and -1 means the marker is ignored;
        // returning true marks the click as handled, so the map's default marker behavior does not
        // run.
        int pos = Pots.findPotIndex(mDotList, marker.getPosition());
        if (pos != -1) {
            mCurrentIndex = pos;
            addSpaceMarker(mCurrentIndex);
        }
        return true;
    }

    //地图下方的场馆卡片，点击进入详情
    private void showSpaceItem(int index) {
        // nearList and mDotList are built in the same order, so one index serves both.
        final SpaceMapListBean.DataInfo info = nearList.get(index);
        mItem.setVisibility(View.VISIBLE);
        mItemTitle.setText(info.getVenueName());
        mItemAddress.setText(info.getVenueAddress());
        //与当前位置的距离
        float[] results = new float[1];
        Location.distanceBetween(MyApplication.locationInfo.getLatitude(), MyApplication.locationInfo.getLongitude(),
                mDotList.get(index).getLatlng().latitude, mDotList.get(index).getLatlng().longitude, results);
        // Over 1000 m shows kilometres with one decimal, e.g. 1534 m gives 1.5KM; otherwise whole
        // metres, e.g. 820.6 gives 820M.
        if (results[0] > 1000) {
            mItemDistance.setText(String.format("%.1fKM", results[0] / 1000));
        } else {
            mItemDistance.setText((int) results[0] + "M");
        }
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = MyApplication.sharepref.getString("userid", "");
                // Clears the row image so the detail response opens without the list's
                // shared-element transition.
                adapter.iv = null;
                requestNetWorkData(spaceDetailModel.post(info.getVenueId(), userId), spaceDetailModel.TAG);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // mController is null if there was never a location fix.
        if (mController != null)
            mController.destroy();
        mController = null;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }
}
