/*
 * Shows a tag-filtered, paged list of cultural events with a banner header and six sort buttons,
 * plus a switchable map of nearby events with a details card. When the tab first becomes visible,
 * setData requests the tag list. loadDataSuccess routes each reply by its model TAG: the tag reply
 * leads to setTag, which requests the banner and the first list page. Tab changes, sort buttons,
 * refresh and load-more all re-request through requsetEventList using the shared selTagId,
 * selsortType and currentPage. The map button requests nearby events, whose coordinates become
 * markers through addActivityMakrt.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.BannerEventBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.EventTagBean;
import com.qualeria.culturalSXJZ.entity.EventTagSubBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.BannerEventModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventSubTagListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.NearEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.TagEventModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.SelectEventTagActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventSubTagGvAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.TagAdapter;
import com.qualeria.culturalSXJZ.theThird.Map.Pot;
import com.qualeria.culturalSXJZ.theThird.Map.Pots;
import com.qualeria.culturalSXJZ.theThird.Map.map.LocationCallback;
import com.qualeria.culturalSXJZ.theThird.Map.map.MapController;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class EventFragment extends BaseFragment implements AMap.OnMarkerClickListener, LocationCallback {
    private RelativeLayout mainRl;
    private RelativeLayout map_rl;
    private MapView mapView;
    private MarkerOptions markerOption;
    private double lon, lat;
    private View mView;
    private CustomSwipeLoadLayout swipeList;
    private ListView listView;
    private ViewPager tagVp;
    private TabLayout tabLayout;
    private TagAdapter tagAdapter;
    private EventListAdapter eventListAdapter;
    private TagEventModel tagModel;
    private BannerEventModel bannerModel;
    private EventListModel eventListModel;
    public EventSubTagListModel eventSubTagModel;
    public EventDetailModel eventDetailModel;
    private NearEventListModel nearEventListModel;
    /**
     * Set on the first visible call of setUserVisibleHint, so the initial tag request runs once
     * and later visibility only re-attaches listeners.
     */
    public boolean hasload = false;
    /**
     * Rows shown by eventListAdapter. Page 0 replaces this list with the server's list; later
     * pages append to it.
     */
    private ArrayList<EventListBean.DataInfo> eventList = new ArrayList<>();
    /**
     * Nearby events from the last successful nearby-list reply. Its indexes match mDotList, so a
     * marker index can select the details card.
     */
    private ArrayList<EventListBean.DataInfo> nearList = new ArrayList<>();
    //顶部标签索引
    public int selTag = 0;
    //标签ID
    public String selTagId = "";
    //排序标签索引
    public int selsortType = 0;
    ArrayList<EventTagBean.DataInfo> allTags = new ArrayList<>();
    ArrayList<String> tagList = new ArrayList<>();
    ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist = new ArrayList<>();
    private ImageView selTagIv;
    public HomeActivity activity;
    /**
     * Zero-based page number. The request offset is currentPage * pageSize, so page 2 asks for
     * rows 40 to 59.
     */
    private int currentPage = 0;
    private int pageSize = 20;

    private AMap aMap;
    private SupportMapFragment mSupportMapFragment;
    private RelativeLayout mItem;
    private TextView mItemTitle;
    private TextView mItemAddress;
    private TextView mItemData;
    /**
     * Index into mDotList of the focused marker; -1 means no marker is focused and the details
     * card is not refilled.
     */
    private int mCurrentIndex;
    private TextView mItemDistance;
    private TextView tv_map_location;
    /**
     * True while the map layer replaces the list; the back button and tag changes branch on it.
     */
    public boolean isShowMap = false;
    /**
     * Map points built from nearList in the same order, so index i in both lists is the same
     * event.
     */
    private ArrayList<Pot> mDotList;
    private MapController mController;
    private LatLng latlng;
    private int winWidth;
    CustomRippleView tagRv1;
    CustomRippleView tagRv2;
    CustomRippleView tagRv3;
    CustomRippleView tagRv4;
    CustomRippleView tagRv5;
    CustomRippleView tagRv6;
    View headView;
    boolean scrollFlag = false;// 标记是否滑动
    /**
     * Whether the toolbar is currently expanded; startToolbarAnim checks it so repeated scroll
     * events do not restart the same animation.
     */
    public boolean isshow = true;
    /**
     * Requested toolbar direction: true expands it and false collapses it. Set by the scroll
     * listener just before each startToolbarAnim call.
     */
    public boolean isUp = true;
    LinearLayout headll1;
    LinearLayout headll2;
    ImageView headIv1;
    ImageView headIv2;
    ImageView headIv3;
    /**
     * First banner record of the latest banner reply, or null when the reply had none; the three
     * header image clicks do nothing while it is null.
     */
    BannerEventBean.DataInfo bannerInfo;
    private RelativeLayout lineRl1;
    private EventSubTagGvAdapter subtagAdapter;
    public ArrayList<EventTagSubBean.DataInfo> sublist;
    public int lastVisibleItemPosition = 0;// 标记上次滑动位置
    ValueAnimator va;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The map view is looked up here rather than in setViews because MapView.onCreate must
        // receive the saved state during view creation.
        mView = inflater.inflate(R.layout.fragment_event_list, null);
        mapView = (MapView) mView.findViewById(R.id.activity_map);
        // The map SDK's MapView must be driven through the lifecycle by hand; onResume and onPause
        // below forward the matching calls.
        mapView.onCreate(savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here, once the hosting HomeActivity exists, because setViews casts
        // getActivity() and reads the activity's shared widgets.
        setViews();
    }

    /**
     * Binds the fragment layout and the list header, sizes the sort-button row, and creates the
     * adapters and request models. Listeners are attached later in setListeners.
     */
    private void setViews() {
        activity = (HomeActivity) getActivity();
        mainRl = (RelativeLayout) mView.findViewById(R.id.main_rl);
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        swipeList.setRefreshEnabled(true);
        listView = (ListView) mView.findViewById(R.id.swipe_target);
        tabLayout = (TabLayout) mView.findViewById(R.id.tabs);
        selTagIv = (ImageView) mView.findViewById(R.id.select_tag_iv);
        headView = LayoutInflater.from(activity).inflate(R.layout.header_event_list, null);
        // The header is added before setAdapter, so it occupies list position 0 and every event
        // row is shifted down by one.
        listView.addHeaderView(headView);
        headIv1 = (ImageView) headView.findViewById(R.id.head_iv1);
        headIv2 = (ImageView) headView.findViewById(R.id.head_iv2);
        headIv3 = (ImageView) headView.findViewById(R.id.head_iv3);
        headll1 = (LinearLayout) headView.findViewById(R.id.head_ll1);
        headll2 = (LinearLayout) headView.findViewById(R.id.head_ll2);
        lineRl1 = (RelativeLayout) headView.findViewById(R.id.line1);
        tagRv1 = (CustomRippleView) headView.findViewById(R.id.tag_rv1);
        tagRv2 = (CustomRippleView) headView.findViewById(R.id.tag_rv2);
        tagRv3 = (CustomRippleView) headView.findViewById(R.id.tag_rv3);
        tagRv4 = (CustomRippleView) headView.findViewById(R.id.tag_rv4);
        tagRv5 = (CustomRippleView) headView.findViewById(R.id.tag_rv5);
        tagRv6 = (CustomRippleView) headView.findViewById(R.id.tag_rv6);
        map_rl = (RelativeLayout) mView.findViewById(R.id.map);
        tv_map_location = (TextView) mView.findViewById(R.id.map_location);
        tv_map_location.setVisibility(View.VISIBLE);
        mItem = (RelativeLayout) mView.findViewById(R.id.dialog_activity_map);
        mItemTitle = (TextView) mView.findViewById(R.id.dialog_activity_map_title);
        mItemAddress = (TextView) mView.findViewById(R.id.dialog_activity_map_address);
        mItemData = (TextView) mView.findViewById(R.id.dialog_activity_map_data);
        mItemDistance = (TextView) mView.findViewById(R.id.mItemDistance);
        // Builds the map controller only if a location fix already exists; otherwise
        // addActivityMakrt retries initMap later.
        initMap();
        // Screen width saved in shared preferences, or 1080 if none was stored.
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
        ViewGroup.LayoutParams linearParams = headll2.getLayoutParams();
        // Makes each of six square buttons fit the width with seven 5dp gaps. With 1080px and
        // dip2px(5) returning 15: (1080 - 105) / 6 = 162px high.
        linearParams.height = ((winWidth - (7 * BitmapUtils.dip2px(activity, 5)))) / 6;
        headll2.setLayoutParams(linearParams);
        eventListAdapter = new EventListAdapter(activity, eventList, null, this);
        listView.setAdapter(eventListAdapter);
        // The pager is created in code only to give the TabLayout pages; selecting a tab fires
        // onPageSelected below, which drives the data reloads.
        tagVp = new ViewPager(getActivity());
        tagAdapter = new TagAdapter(getActivity().getSupportFragmentManager(), tagList,
                getActivity());
        tagVp.setAdapter(tagAdapter);
        tabLayout.setupWithViewPager(tagVp);

        tagModel = new TagEventModel();
        bannerModel = new BannerEventModel();
        eventListModel = new EventListModel();
        eventSubTagModel = new EventSubTagListModel();
        eventDetailModel = new EventDetailModel();
        nearEventListModel = new NearEventListModel();

    }

    /**
     * Attaches handlers to this fragment's views and to widgets owned by HomeActivity (commitRv,
     * backRv). It is called on every visible hint so those activity widgets run this fragment's
     * handlers.
     */
    private void setListeners() {
        activity.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "activity");
                activity.startActivityHasAnim(intent);
            }
        });
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 0;
                // The spinner is stopped at once rather than when the reply arrives; the reply
                // only refreshes the adapter.
                swipeList.setRefreshing(false);
                requsetEventList(selsortType);
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before the request. If the request fails, loadDataSuccess or
                // loadDataError decrements it again, so the next pull retries the same page.
                currentPage++;
                swipeList.setLoadingMore(false);
                requsetEventList(selsortType);
            }
        });
        tagVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old tag id first; if no tag name matches, requests go out with an
                // empty tag id.
                selTagId = "";
                selTag = position;
                selsortType = 0;
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                swipeList.setRefreshEnabled(true);
                // Empties the list immediately so rows from the previous tag are not shown while
                // the new pages load.
                eventListAdapter.setDataChange(null, null);
                setsortTypeColor();
                String tagName = tagList.get(position);
                // Resolves the tab title back to its id by name. If names repeat, the last match
                // wins.
                for (EventTagBean.DataInfo info : allTags) {
                    if (tagName.equals(info.getTagName())) {
                        selTagId = info.getTagId();
                    }
                }
                requestNetWorkData(bannerModel.post(selTagId, "0", "20"), bannerModel.TAG);
                requsetEventList(selsortType);
                if (isShowMap) {
                    String userId = MyApplication.sharepref.getString("userid", "");
                    // While the map is shown, the markers are reloaded for the new tag too. This
                    // reads locationInfo, which the map button required to be non-null before
                    // showing the map.
                    requestNetWorkData(nearEventListModel.post(userId, selTagId, "" + MyApplication.locationInfo.getLatitude(), "" + MyApplication.locationInfo.getLongitude(), "", "1", "", "0", "20"),
                            nearEventListModel.TAG);
                } else {
                    listView.smoothScrollByOffset(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        headIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerInfo != null)
                    bannerClick(bannerInfo, 0);
            }
        });
        headIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerInfo != null)
                    bannerClick(bannerInfo, 1);
            }
        });
        headIv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerInfo != null)
                    bannerClick(bannerInfo, 2);
            }
        });
        activity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Toggles between the map and the list. The activity title, icon and label are
                // swapped so the button always names the other view.
                if (isShowMap) {//地图界面点击后
                    activity.titleTv.setTextWithAnim("文化活动");
                    activity.backIv.setImageResource(R.mipmap.icon_maptop);
                    activity.backTv.setText("地图");
                    map_rl.setVisibility(View.GONE);
                    swipeList.setVisibility(View.VISIBLE);
                    isShowMap = false;
                } else {//列表界面点击后
                    // Without a location fix the map is not opened; a new location request is
                    // started so a later press can succeed.
                    if (MyApplication.locationInfo == null) {
                        ContentUtil.makeToast(activity, "定位失败，请稍候重试");
                        MyApplication.initLocation();
                        return;
                    }
                    // The map is opened only when MyUtil.isEmpty(selTagId) is true; otherwise a
                    // toast is shown and the view stays on the list.
                    if (!MyUtil.isEmpty(selTagId)) {
                        ContentUtil.makeToast(activity, "标签错误，请尝试其他标签");
                        return;
                    }
                    activity.titleTv.setTextWithAnim("附近");
                    activity.backIv.setImageResource(R.mipmap.icon_list);
                    activity.backTv.setText("列表");
                    map_rl.setVisibility(View.VISIBLE);
                    swipeList.setVisibility(View.GONE);
                    isShowMap = true;
                    String userId = MyApplication.sharepref.getString("userid", "");
                    // Loads the first 20 nearby events around the current fix; the reply is
                    // handled in the nearEventListModel branch of loadDataSuccess.
                    requestNetWorkData(nearEventListModel.post(userId, selTagId, "" + MyApplication.locationInfo.getLatitude(), "" + MyApplication.locationInfo.getLongitude(), "", "1", "", "0", "20"),
                            nearEventListModel.TAG);
                }
            }
        });
        selTagIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag editor opens only after the tag reply has filled allTags. The whole list
                // is passed as an extra, so the tag bean type must be serializable or parcelable.
                if (allTags.size() > 0) {
                    Intent intent = new Intent(activity, SelectEventTagActivity.class);
                    intent.putExtra("list", allTags);
                    activity.startActivityHasAnim2(intent);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 是当屏幕停止滚动时
                        scrollFlag = false;
                        int lastVisibleItem = listView.getLastVisiblePosition();
                        int totalItemCount = listView.getCount();
                        // When scrolling stops at the top of the list, the toolbar is always
                        // expanded, whatever direction was last seen.
                        if (listView.getFirstVisiblePosition() == 0) {
                            isUp = true;
                            startToolbarAnim();
                        }
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动时
                        scrollFlag = true;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
                        scrollFlag = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Direction comes from comparing the first visible row with the one recorded last
                // time. The scroll flag limits this to user-driven scrolling, not programmatic
                // scrolls.
                if (scrollFlag) {  //判断滚动方向
                    if (firstVisibleItem < lastVisibleItemPosition) {
                        isUp = true;
                        startToolbarAnim();
                    } else if (firstVisibleItem > lastVisibleItemPosition) {
                        isUp = false;
                        startToolbarAnim();
                    } else {
                        // 相等
                        return;
                    }
                    // Recorded only when the row changed; equal positions return early and keep
                    // the old reference.
                    lastVisibleItemPosition = firstVisibleItem;
                }
            }
        });
        setTagListeners(tagRv1, 0);
        setTagListeners(tagRv2, 1);
        setTagListeners(tagRv3, 2);
        setTagListeners(tagRv4, 3);
        setTagListeners(tagRv5, 4);
        setTagListeners(tagRv6, 5);
    }

    /**
     * Ties sort button rv to sort index 0 to 5. A press highlights that button and reloads page 0
     * with load-more enabled again.
     */
    public void setTagListeners(CustomRippleView rv, final int index) {
        rv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                selsortType = index;
                currentPage = 0;
                swipeList.setLoadMoreEnabled(true);
                setsortTypeColor();
                requsetEventList(selsortType);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load is delayed by 100 ms after the first visible hint, then listeners and the
        // tag request run. Later visible hints only re-attach listeners.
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
    public void showProgress(String tag) {
        // Sub-tag lookups run without the shared progress indicator; all other requests use the
        // BaseFragment default.
        if (tag.equals(eventSubTagModel.TAG)) {
            return;
        }
        super.showProgress(tag);
    }

    @Override
    public void setData() {
        // A new TagEventModel is made on each call, and loadDataSuccess compares against this
        // instance's TAG.
        String userId = MyApplication.sharepref.getString("userid", "");
        tagModel = new TagEventModel();
        requestNetWorkData(tagModel.post(userId), tagModel.TAG);
        setsortTypeColor();
        if (MyApplication.islogin())
            selTagIv.setVisibility(View.VISIBLE);
        else
            selTagIv.setVisibility(View.GONE);
        // The label next to the tag-edit icon follows the icon's visibility, so both appear only
        // for logged-in users.
        mView.findViewById(R.id.select_tag_tv).setVisibility(selTagIv.getVisibility());
    }

    @Override
    public void loadDataSuccess(Object obj, String TAG) {
        if (TAG.equals(tagModel.TAG)) {
            EventTagBean bean = (EventTagBean) obj;
            if ("0".equals(bean.getStatus())) {
                setTag(bean.getData());
            }
        }
        if (TAG.equals(bannerModel.TAG)) {
            BannerEventBean bean = (BannerEventBean) obj;
            if ("1".equals(bean.getStatus())) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    bannerInfo = bean.getData().get(0);
                    bannerlist = bean.getData().get(0).getDataList();
                    // The adapter receives the banner list with the current events, so banner rows
                    // and event rows are redrawn together.
                    eventListAdapter.setDataChange(eventList, bannerlist);
                } else {
                    bannerInfo = null;
                    bannerlist = null;
                    eventListAdapter.setDataChange(eventList, bannerlist);
                }
                setBanner(bean.getData());
            }
        }
        if (TAG.equals(eventListModel.TAG)) {
            EventListBean bean = (EventListBean) obj;
            if ("0".equals(bean.getStatus())) {
                // A short page means the server has no more rows, so pull-to-load is turned off;
                // for example, 13 rows against a pageSize of 20.
                if (bean.getData().size() < pageSize) {
                    swipeList.setLoadMoreEnabled(false);
                }
                if (currentPage == 0) {
                    eventList = bean.getData();
                    eventListAdapter.setDataChange(eventList, bannerlist);
                } else {
                    if (bean.getData().size() == 0) {
                        swipeList.setLoadMoreEnabled(false);
                        ContentUtil.makeToast(activity, "没有更多了");
                        return;
                    }
                    eventList.addAll(bean.getData());
                    eventListAdapter.setDataChange(eventList, bannerlist);
                    // Scrolls to the first new row. The +1 skips the header, so after page 1 it
                    // targets position 21.
                    listView.smoothScrollToPosition((currentPage * pageSize) + 1);
                }
            } else {
                // Undoes the increment made by the load-more listener so the failed page is asked
                // for again.
                if (currentPage > 0)
                    currentPage--;
                ContentUtil.makeToast(activity, "加载失败");
            }
        }
        if (TAG.equals(eventSubTagModel.TAG)) {
            final EventTagSubBean bean = (EventTagSubBean) obj;
            // The sub-tag grid inside the list adapter is hidden first and shown again only when
            // the reply holds at least one sub-tag.
            eventListAdapter.gvRl.setVisibility(View.GONE);
            sublist = new ArrayList<>();
            if ("200".equals(bean.getStatus())) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    sublist = bean.getData();
                    subtagAdapter = new EventSubTagGvAdapter(activity, sublist);
                    eventListAdapter.gvRl.setVisibility(View.VISIBLE);
                    eventListAdapter.gv.setAdapter(subtagAdapter);
                }
            }
        }
        if (TAG.equals(eventDetailModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) obj;
            Intent intent = new Intent(activity, EventDetailActivity.class);
            // eventListAdapter.iv holds the image of the tapped row, if any. With it, the detail
            // screen opens with a shared-element transition named "eventlist", and its bitmap is
            // handed over through the static bean.
            if (eventListAdapter.iv != null) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, eventListAdapter.iv, "eventlist");
                MyApplication.staticBean.AnimationBitMap = ((BitmapDrawable) eventListAdapter.iv.getDrawable()).getBitmap();
                intent.putExtra("bean", bean);
                activity.startActivity(intent, options.toBundle());
            } else {
                intent.putExtra("bean", bean);
                activity.startActivityHasAnim(intent);
            }
        }
        if (TAG.equals(nearEventListModel.TAG)) {
            EventListBean bean = (EventListBean) obj;
            if ("1".equals(bean.getStatus())) {
                nearList = bean.getData();
                mDotList = new ArrayList<>();
                for (EventListBean.DataInfo info : nearList) {
                    // Each event's coordinates arrive as strings and are parsed to doubles, one
                    // Pot per event in nearList order.
                    double activityLat = Double.parseDouble(info.getActivityLat());
                    double activityLon = Double.parseDouble(info.getActivityLon());
                    Pot myPot = new Pot(activityLat, activityLon, info.getActivityName(), info.getActivityAddress());
                    mDotList.add(myPot);
                }
                if (mDotList.size() > 0) {
                    // The markers are first drawn with no focus; a marker tap then sets the index
                    // and fills the details card.
                    mCurrentIndex = -1;
                    addActivityMakrt(mCurrentIndex);
                } else {
                    ContentUtil.makeToast(activity, "附近暂无活动");
                    // No controller exists when no location was known at map setup, so there are
                    // no markers to clear.
                    if (mController != null)
                        mController.clearMarkers(true);
                }
            }
        }

    }

    @Override
    public void loadDataError(Throwable error, String TAG) {
        super.loadDataError(error, TAG);
        // Keeps currentPage on the last page that loaded when a list request fails, matching the
        // status-failure rollback above.
        if (TAG.equals(eventListModel.TAG) && currentPage > 0) {
            currentPage--;
        }
        if (TAG.equals(eventSubTagModel.TAG)) {
            eventListAdapter.gvRl.setVisibility(View.GONE);
            // dialog comes from BaseFragment; it is cancelled and dropped here on a sub-tag
            // failure.
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Another screen sets this flag when the user's tags change; the tag list is reloaded once
        // and the flag is cleared.
        if ( MyApplication.staticBean.isNeedUpdata_fixtag) {
            MyApplication.staticBean.isNeedUpdata_fixtag = false;
            setData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Rebuilds the tab titles from the tag reply and selects the first tab. Logged-in users see
     * only tags with status "1"; guests see every tag.
     */
    public void setTag(ArrayList<EventTagBean.DataInfo> tags) {
        allTags = tags;
        tagList.clear();
        for (EventTagBean.DataInfo info : tags) {
            if (MyApplication.islogin()) {
                if ("1".equals(info.getStatus()))
                    tagList.add(info.getTagName());
            } else {
                tagList.add(info.getTagName());
            }
        }
        // If a logged-in user has no tags with status "1", every tag is shown instead, so the tab
        // row is not left empty.
        if (MyApplication.islogin() && tagList.size() == 0) {
            for (EventTagBean.DataInfo info : tags) {
                tagList.add(info.getTagName());
            }
        }
        String curId = null;
        // Finds the id of the first tab's tag by name, so banner and list requests match the tab
        // that is selected.
        for (EventTagBean.DataInfo info : tags) {
            if (info.getTagName().equals(tagList.get(0)))
                curId = info.getTagId();
        }
        tagAdapter.setDataChanged(tagList);
        selTag = 0;
        // With no tabs to select, no banner or list request is made.
        if (tabLayout.getTabCount() == 0) return;
        tabLayout.getTabAt(selTag).select();
        if (curId != null) {
            selTagId = curId;
            currentPage = 0;
            swipeList.setLoadMoreEnabled(true);
            requestNetWorkData(bannerModel.post(selTagId, "0", "20"), bannerModel.TAG);
            // The sort index is kept as it was, so the first page uses whichever sort button is
            // currently highlighted.
            requsetEventList(selsortType);
        }
    }

    /**
     * Resets all three header images to hidden with the default picture, then shows each slot for
     * which MyUtil.isEmpty returns true for its URL and loads it sized by checkImgSizeUrl.
     */
    public void setBanner(ArrayList<BannerEventBean.DataInfo> tags) {
        headIv1.setVisibility(View.GONE);
        headIv2.setVisibility(View.GONE);
        headIv3.setVisibility(View.GONE);
        lineRl1.setVisibility(View.GONE);
        headIv1.setImageResource(R.mipmap.app_default_image);
        headIv2.setImageResource(R.mipmap.app_default_image);
        headIv3.setImageResource(R.mipmap.app_default_image);
        if (tags != null && tags.size() > 0) {
            if (MyUtil.isEmpty(tags.get(0).getAdvBannerFImgUrl())) {
                headIv1.setVisibility(View.VISIBLE);
                String url = BitmapUtils.checkImgSizeUrl(tags.get(0).getAdvBannerFImgUrl(), 750, 250);
                MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(url), headIv1, MyApplication.imgOptions);
            }
            if (MyUtil.isEmpty(tags.get(0).getAdvBannerSImgUrl())) {
                headIv2.setVisibility(View.VISIBLE);
                // The divider row is shown when either lower image is shown.
                lineRl1.setVisibility(View.VISIBLE);
                String url = BitmapUtils.checkImgSizeUrl(tags.get(0).getAdvBannerSImgUrl(), 748, 310);
                MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(url), headIv2, MyApplication.imgOptions);
            }
            if (MyUtil.isEmpty(tags.get(0).getAdvBannerLImgUrl())) {
                headIv3.setVisibility(View.VISIBLE);
                lineRl1.setVisibility(View.VISIBLE);
                String url = BitmapUtils.checkImgSizeUrl(tags.get(0).getAdvBannerLImgUrl(), 748, 310);
                MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(url), headIv3, MyApplication.imgOptions);
            }
        }
    }

    /**
     * Resets all six sort buttons to the normal background, then lights the one matching
     * selsortType. Values outside 0 to 5 leave all six unlit.
     */
    public void setsortTypeColor() {
        tagRv1.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        tagRv2.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        tagRv3.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        tagRv4.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        tagRv5.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        tagRv6.setBackgroundResource(R.drawable.corner_system_4dp_bt);
        switch (selsortType) {
            case 0:
                tagRv1.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
            case 1:
                tagRv2.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
            case 2:
                tagRv3.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
            case 3:
                tagRv4.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
            case 4:
                tagRv5.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
            case 5:
                tagRv6.setBackgroundResource(R.drawable.corner_systemlight_4dp_bt);
                break;
        }
    }

    /**
     * Maps sort index 0 to 5 to one list request each. Every case sends selTagId, the offset
     * currentPage * pageSize and pageSize. Cases differ in the fourth argument, and case 4 also
     * sets the second argument to "1".
     */
    public void requsetEventList(int index) {
        switch (index) {
            case 0: //最新
                requestNetWorkData(eventListModel.post(selTagId, "", "", "1", "", "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                break;
            case 1://附近
                // With a live fix, its coordinates are sent. Otherwise a new fix is requested and
                // the last coordinates saved in preferences are tried.
                if (MyApplication.locationInfo != null)
                    requestNetWorkData(eventListModel.post(selTagId, "", "", "5", MyApplication.locationInfo.getLatitude() + "", MyApplication.locationInfo.getLongitude() + "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                else {
                    MyApplication.initLocation();
                    String sharedLat = MyApplication.sharepref.getString("lastLat", "");
                    String sharedLon = MyApplication.sharepref.getString("lastLon", "");
                    if (MyUtil.isEmpty(sharedLat) && MyUtil.isEmpty(sharedLon)) {
                        // Sent only when MyUtil.isEmpty is true for both saved values. If not, a
                        // toast shows only when the location permission check fails; otherwise no
                        // request is made.
                        requestNetWorkData(eventListModel.post(selTagId, "", "", "5", sharedLat, sharedLon, currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                    } else if (!activity.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ContentUtil.makeToast(activity, "定位失败，请稍候重试");
                    }
                }
                break;
            case 2://报名中
                requestNetWorkData(eventListModel.post(selTagId, "", "", "2", "", "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                break;
            case 3://热门
                requestNetWorkData(eventListModel.post(selTagId, "", "", "4", "", "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                break;
            case 4://免费
                requestNetWorkData(eventListModel.post(selTagId, "1", "", "1", "", "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                break;
            case 5://本周
                requestNetWorkData(eventListModel.post(selTagId, "", "", "3", "", "", currentPage * pageSize + "", pageSize + "", "", ""), eventListModel.TAG);
                break;
            default:
                break;
        }

    }

    /**
     * Animates the activity toolbar's height from its current height to 0 (collapse) or to 60dp
     * (expand) over 200 ms. isshow stops a second run toward the same state.
     */
    public void startToolbarAnim() {
        int toolbarHeight = activity.toolbar.getHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        if (!isUp) { //往上滑动 隐藏头部
            if (!isshow)
                return;
            va = ValueAnimator.ofInt(toolbarHeight, 0);
            isshow = false;
        } else {
            if (isshow)
                return;
            // 往下滑的动画
            va = ValueAnimator.ofInt(toolbarHeight, BitmapUtils.dip2px(MyApplication.getContext(), 60));
            isshow = true;
        }

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (Integer) animation.getAnimatedValue();
                // The top padding of the content follows the toolbar height, so the list stays
                // just under the toolbar as it shrinks or grows.
                activity. toolbar.getLayoutParams().height = h;
                activity.toolbar.invalidate();
                mainRl.setPadding(0, h, 0, 0);
                mainRl.invalidate();
            }
        });
        va.setInterpolator(new AccelerateInterpolator(2f));
        va.setDuration(200);
        va.start();
    }

    /**
     * Index 0, 1 and 2 select the link fields of the first, second and third banner image. Any
     * other index leaves all three null, so nothing opens.
     */
    public void bannerClick(BannerEventBean.DataInfo bannerInfo, int index) {
        String userId = MyApplication.sharepref.getString("userid", "");
        String linktype = null;
        String url = null;
        String isLink = null;
        switch (index) {
            case 0:
                linktype = bannerInfo.getAdvBannerFLinkType();
                isLink = bannerInfo.getAdvBannerFIsLink();
                url = bannerInfo.getAdvBannerFUrl();
                break;
            case 1:
                linktype = bannerInfo.getAdvBannerSLinkType();
                isLink = bannerInfo.getAdvBannerSIsLink();
                url = bannerInfo.getAdvBannerSUrl();
                break;
            case 2:
                linktype = bannerInfo.getAdvBannerLLinkType();
                isLink = bannerInfo.getAdvBannerLIsLink();
                url = bannerInfo.getAdvBannerLUrl();
                break;
            default:
                break;
        }
        // A banner marked as a link opens its URL in the in-app web view. Otherwise linktype picks
        // a native screen and url is passed as that screen's argument.
        if ("1".equals(isLink)) {
            Intent intent = new Intent(activity, NativeWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            if ("0".equals(linktype)) {//活动列表
                JumpMethod.jumpEventList(activity, url);
            } else if ("1".equals(linktype)) {//活动详情
                JumpMethod.jumpEventDetail(activity, url);
            } else if ("2".equals(linktype)) {//场馆列表
                JumpMethod.jumpSpaceList(activity, url);
            } else if ("3".equals(linktype)) {//场馆详情
                JumpMethod.jumpSpaceDetail(activity, url);
            } else if ("4".equals(linktype)) {//日历
                JumpMethod.jumpCalendar(activity);
            } else if ("5".equals(linktype)) {//筛选活动列表
                JumpMethod.jumpFilterEventList(activity, url, "文化活动");
            }
        }
    }

    /**
     * Creates the map controller on the MapView's map at zoom 18. With no location fix it leaves
     * mController null; the map stays blank until this is called again.
     */
    private void initMap() {
        if (MyApplication.locationInfo != null) {
            lat = MyApplication.locationInfo.getLatitude();
            lon = MyApplication.locationInfo.getLongitude();
            mController = new MapController();
            mController.mMap = mapView.getMap();

            mController.init();
            mController.setOnMarkClickListener(this);
            mController.mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        }
    }

    /**
     * Redraws every nearby marker, then draws the focused one for mCurrentIndex and fills the
     * details card. A value of -1 matches no index, so only plain markers appear.
     */
    public void addActivityMakrt(int mCurrentIndex) {
        if (mController == null)
            initMap();
        // Clears old markers before drawing so markers from an earlier reply or an earlier focus
        // are not left behind.
        mController.clearMarkers(false);
        int size = mDotList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                mController.addMarkersToMap(mDotList.get(i).getLatlng());
            }
            for (int i = 0; i < size; i++) {
                if (mCurrentIndex == i) {
                    mController.addFocuseMarkersToMap(mDotList.get(i).getLatlng());
                    addMyActivity(mCurrentIndex);
                }
            }
        }

        // The camera centres on the event only when there is exactly one result.
        if (mDotList.size() == 1) {
            mController.moveTo(mDotList.get(0).getLatlng());
        }
    }

    @Override
    public void onError(AMapLocation aMapLocation) {

    }

    @Override
    public void onLcationed(AMapLocation aMapLocation) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Maps the tapped marker's position back to its index in mDotList; -1 means no match and
        // leaves the focus unchanged.
        int pos = Pots.findPotIndex(mDotList, marker.getPosition());
        if (pos != -1) {
            mCurrentIndex = pos;
            addActivityMakrt(mCurrentIndex);
        }
        // Returning true tells the map the click was handled, so its default marker behaviour does
        // not run.
        return true;
    }

    /**
     * Fills the details card from nearList at index and makes tapping it request that event's
     * details.
     */
    private void addMyActivity(final int index) {
        final EventListBean.DataInfo eif = nearList.get(index);
        mItem.setVisibility(View.VISIBLE);
        mItemTitle.setText(eif.getActivityName());
        if (eif.getActivityLocationName() != null && !eif.getActivityLocationName().equals("")) {
            mItemAddress.setText(eif.getActivityLocationName());
        } else {
            mItemAddress.setText(eif.getActivityAddress());
        }
        if (eif.getActivityStartTime() != null && eif.getActivityEndTime() != null) {
            // For a time in yyyy-MM-dd form, dashes become dots and characters 5 to 9 keep MM.dd,
            // so the card shows a start-end range of month.day.
            String startTime = eif.getActivityStartTime().replaceAll("-", ".").substring(5, 10);
            String endTime = eif.getActivityEndTime().replaceAll("-", ".").substring(5, 10);
            mItemData.setText(startTime + "-" + endTime);
        } else {
            String startTime = eif.getActivityStartTime() == null ? "" : eif.getActivityStartTime().replaceAll("-", ".").substring(5, 10);
            mItemData.setText(startTime);
        }
        // Uses the first three characters of the distance text. "2.345" gives 2.3, shown as 2.3KM;
        // "0.56" gives 0.5, shown as 500.0M.
        Float distance = Float.valueOf(eif.getDistance().substring(0, 3));
        if (distance > 1) {
            mItemDistance.setText(distance + "KM");
        } else {
            mItemDistance.setText((distance * 1000) + "M");
        }
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = MyApplication.sharepref.getString("userid", "");
                String eventid = eif.getActivityId();
                // Clears the adapter's image so the detail reply opens with a plain animated start
                // instead of the list-row shared-element transition.
                eventListAdapter.iv=null;
                requestNetWorkData(eventDetailModel.post(eventid, userId), eventDetailModel.TAG);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the map controller only exists once a location was known
        if (mController != null)
            mController.destroy();
        mController = null;
        mSupportMapFragment = null;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        // Tells BaseFragment to use its default loading indicator for this fragment's requests.
        return true;
    }
}
