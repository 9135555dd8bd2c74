/*
 * Builds the home tab: a pull-to-refresh list of recommended events whose header holds a looping
 * top banner carousel, six fixed module images, a paged pager of special banners and a horizontal
 * gallery. Views are looked up in setViews and listeners attached in setListeners once the host
 * activity exists. Data is first fetched when the tab becomes visible, through setData, which
 * sends five requests tagged so that loadDataSuccess can send each reply to the right part of the
 * header or list. Banner replies are split by their sort value between the module images and the
 * carousel. A timer then advances the carousel every five seconds until onDestroy cancels it.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.customView.BetterRecyclerView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.BannerEventBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.entity.HomeContentBean;
import com.qualeria.culturalSXJZ.entity.HomeSquareBean;
import com.qualeria.culturalSXJZ.entity.PlaceListBean;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.mvc.model.Home.HomeBannerModel;
import com.qualeria.culturalSXJZ.mvc.model.Home.HomeLikeEventListModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.EventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.AreaListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.HomeAdAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.HomeSpecialAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.HomeSpecialGalleryAdapter;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {
    private View mView;
    private View headView;
    private HomeActivity activity;
    private LayoutInflater inflater;

    private CustomSwipeLoadLayout swipeList;
    private ListView listView;

    private RelativeLayout mBannerRl;
    private ViewPager mBannerVp;
    private ViewPager mSpecialVp;
    private LinearLayout mDotLl;

    private RelativeLayout mEventTypeRl;
    private LinearLayout mEventTypeLl;

    // 六个模块
    private CustomRippleView mModularRv1;
    private ImageView mModularIv1;
    private CustomRippleView mModularRv2;
    private ImageView mModularIv2;
    private CustomRippleView mModularRv3;
    private ImageView mModularIv3;
    private CustomRippleView mModularRv4;
    private ImageView mModularIv4;
    private CustomRippleView mModularRv5;
    private ImageView mModularIv5;
    private CustomRippleView mModularRv6;
    private ImageView mModularIv6;

    private LinearLayout mSpecialLl;
    private RelativeLayout mSpecialRl;
    private BetterRecyclerView mHomeSpecialGallery;

    //   猜你喜欢
    private LinearLayout mYoulikeLl;

    /**
     * Public so the host can read it; set once the first delayed load is scheduled, so later
     * visibility changes only re-register listeners instead of fetching again.
     */
    public boolean hasload = false;
    /**
     * Banner height as a fraction of the stored window width, e.g. width 1080 gives (int)(1080 *
     * 0.333) = 359 pixels.
     */
    public final double BANNER_SIZE = 0.333;

    ArrayList<HomeBannerBean.DataInfo> bannerInfo = new ArrayList<>();
    /**
     * Entries from the "A" reply whose sort value is not 2 to 7; these feed the carousel and its
     * dots, and their count drives both the start page and the dot count.
     */
    ArrayList<HomeBannerBean.DataInfo> topBanners = new ArrayList<>();
    /**
     * Filled from the "B" reply; its size decides how many four-item pages the special pager has.
     */
    ArrayList<HomeBannerBean.DataInfo> specialBanners = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist1 = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist2 = new ArrayList<>();
    ArrayList<HomeContentBean> contentlist3 = new ArrayList<>();
    int contentIndex = 0;
    ArrayList<HomeSquareBean> squarelist = new ArrayList<>();
    /**
     * Replaced wholesale by the "C" reply; the gallery click handler reads this field at click
     * time, so it always indexes the latest list.
     */
    ArrayList<HomeBannerBean.DataInfo> specialList=new ArrayList<>();
    ArrayList<EventListBean.DataInfo> likeList = new ArrayList<>();
    /**
     * Rebuilt from the "D" reply and passed to the event adapter together with likeList.
     */
    ArrayList<BannerEventBean.DataInfo.BannerInfo> likeBanners = new ArrayList<>();

    private HomeAdAdapter vpAdapter;
    /**
     * Starts empty; resized in setBanners before any dot is drawn, so setBannerDots only draws
     * once banners have arrived.
     */
    private ImageView[] dots = {};
    private ImageView[] specialDots = {};
    private HomeSpecialAdapter specialAdpater;

    private HomeSpecialGalleryAdapter specialGvAdapter;//画廊
    private EventListAdapter likeAdapter;//猜你喜欢


    private HomeBannerModel homeBannerModel;
    private HomeLikeEventListModel homeLikeModel;
    /**
     * Created at most once, the first time more than one carousel banner arrives, and cancelled
     * only in onDestroy.
     */
    private Timer timer;

    public PlaceListBean.DataInfo nearPlace;// 最近的场所
    public SpaceListBean.DataInfo nearSpace;// 最近的空间
    public EventListBean.DataInfo nearEvent;// 最近的活动

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();
        setListeners();
    }

    private void setViews() {

        // Cast to HomeActivity because setListeners uses that activity's commitRv and backRv and
        // its animated start methods.
        activity = (HomeActivity) getActivity();
        inflater = LayoutInflater.from(activity);
        headView = inflater.inflate(R.layout.header_home_fragment, null);
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) mView.findViewById(R.id.swipe_target);
        // The header is added before setAdapter and is not selectable, so taps on it never reach
        // the list item listener.
        listView.addHeaderView(headView, null, false);
        // The adapter keeps the initial empty likeList; later data reaches it only through
        // setDataChange in setLikeList.
        likeAdapter = new EventListAdapter(activity, likeList, null, null);
        listView.setAdapter(likeAdapter);
        // Only pull-down refresh is enabled; the recommended list is fetched whole and never
        // paged.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(true);

        mBannerRl = (RelativeLayout) headView.findViewById(R.id.banner_rl);
        mBannerVp = (ViewPager) headView.findViewById(R.id.banner_vp);
        mDotLl = (LinearLayout) headView.findViewById(R.id.dot_ll);

        mEventTypeRl = (RelativeLayout) headView.findViewById(R.id.event_type_rl);
        mSpecialVp = (ViewPager) headView.findViewById(R.id.special_vp);
        mEventTypeLl = (LinearLayout) headView.findViewById(R.id.event_type_ll);


        mModularRv1 = (CustomRippleView) headView.findViewById(R.id.modular_rv1);
        mModularIv1 = (ImageView) headView.findViewById(R.id.modular_iv1);

        mModularRv2 = (CustomRippleView) headView.findViewById(R.id.modular_rv2);
        mModularIv2 = (ImageView) headView.findViewById(R.id.modular_iv2);

        mModularRv3 = (CustomRippleView) headView.findViewById(R.id.modular_rv3);
        mModularIv3 = (ImageView) headView.findViewById(R.id.modular_iv3);

        mModularRv4 = (CustomRippleView) headView.findViewById(R.id.modular_rv4);
        mModularIv4 = (ImageView) headView.findViewById(R.id.modular_iv4);

        mModularRv5 = (CustomRippleView) headView.findViewById(R.id.modular_rv5);
        mModularIv5 = (ImageView) headView.findViewById(R.id.modular_iv5);

        mModularRv6 = (CustomRippleView) headView.findViewById(R.id.modular_rv6);
        mModularIv6 = (ImageView) headView.findViewById(R.id.modular_iv6);

        mSpecialLl = (LinearLayout) headView.findViewById(R.id.special_ll);
        mSpecialRl = (RelativeLayout) headView.findViewById(R.id.special_rl);
        mHomeSpecialGallery= (BetterRecyclerView) headView.findViewById(R.id.home_special_gallery);

        mYoulikeLl = (LinearLayout) headView.findViewById(R.id.youlike_ll);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayout.HORIZONTAL);
        // Clears any fling listener already set on the gallery before the adapter and horizontal
        // layout manager are attached.
        mHomeSpecialGallery.setOnFlingListener(null);
        specialGvAdapter=new HomeSpecialGalleryAdapter(getActivity(),specialList);
        mHomeSpecialGallery.setAdapter(specialGvAdapter);
        mHomeSpecialGallery.setLayoutManager(manager);

        homeBannerModel = new HomeBannerModel();
        homeLikeModel = new HomeLikeEventListModel();
    }

    private void setListeners() {
        // The search and area buttons belong to the host activity, so running this again on later
        // visits points them back at this fragment's actions.
        activity.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "home");
                activity.startActivityHasAnim(intent);
            }
        });

        activity.backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(getActivity(), AreaListActivity.class);
                intent.putExtra("name", "晋中");
                activity.startActivityHasAnim2(intent);
            }
        });
        mBannerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index keeps growing because the carousel starts at size * 100, so the
                // modulo maps it back to a dot; with 3 banners, page 301 lights dot 1.
                setBannerDots(i % topBanners.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once instead of waiting for the replies; setData
                // then fetches every section again.
                swipeList.setRefreshing(false);
                setData();
            }
        });

        mSpecialVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each special page holds four banners, so the page index is used as the dot index
                // directly.
                setSpecialBannerDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        specialGvAdapter.setOnItemClickListener(new HomeSpecialGalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HomeSpecialGalleryAdapter.MyViewHolder holder) {
                // position indexes the gallery's own adapter, which has no header, so it maps
                // straight into specialList.
                JumpMethod.homeSpaceBannerJumping(specialList.get(position), activity);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position would count the header row, so the adapter's id is used instead; this
                // relies on the adapter's item id being the index into likeList.
                JumpMethod.jumpEventDetail(activity, likeList.get((int) id).getActivityId());
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first time the tab becomes visible, loading is put off by 100 ms; on later visits
        // only the listeners are attached again.
        if (isVisibleToUser && !hasload) {
            hasload = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setData();
                }
            }, 100);

        } else if (isVisibleToUser && hasload) {
            setListeners();
        }
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public void loadDataSuccess(Object result, String TAG) {

        // Reply "A" feeds both the six module images and the top carousel.
        if (TAG.equals(homeBannerModel.TAG + "A")) {
            HomeBannerBean homeBannerBean = (HomeBannerBean) result;
            if ("1".equals(homeBannerBean.getStatus())) {
                bannerInfo = homeBannerBean.getData();
                setBanners();

            }
        }

        if (TAG.equals(homeBannerModel.TAG + "B")) {
            HomeBannerBean homeBannerBean = (HomeBannerBean) result;
            if ("1".equals(homeBannerBean.getStatus())) {
                specialBanners = homeBannerBean.getData();
                setSpecialBanners();

            }
        }

        if(TAG.equals(homeBannerModel.TAG+"C")){
            HomeBannerBean homeBannerBean = (HomeBannerBean) result;
            if ("1".equals(homeBannerBean.getStatus())) {
                specialList = homeBannerBean.getData();
                specialGvAdapter.notifyDataChanged(specialList);

            }
        }

        if (TAG.equals(homeLikeModel.TAG)) {
            EventListBean eventListBean = (EventListBean) result;
            if ("1".equals(eventListBean.getStatus())) {

                // Copies each event's available count into its activityAbleCount before the list
                // reaches the adapter.
                for (EventListBean.DataInfo dInfo:eventListBean.getData()){
                    dInfo.setActivityAbleCount(dInfo.getAvailableCount());
                }

                likeList = eventListBean.getData();
                setLikeList();
            }
        }
        if (TAG.equals(homeBannerModel.TAG + "D")) {
            HomeBannerBean homeBannerBean = (HomeBannerBean) result;
            // Cleared before the status check, so a reply with another status leaves the list with
            // no inline banners.
            likeBanners.clear();
            if ("1".equals(homeBannerBean.getStatus())) {
                // Each banner is copied into the event adapter's banner type, keeping only the
                // image URL, sort value and target URL.
                for (HomeBannerBean.DataInfo bInfo : homeBannerBean.getData()) {
                    BannerEventBean.DataInfo.BannerInfo info = new BannerEventBean.DataInfo.BannerInfo();
                    info.setAdvertImgUrl(bInfo.getAdvertImgUrl());
                    info.setAdvertSort(bInfo.getAdvertSort());
                    info.setAdvertUrl(bInfo.getAdvertUrl());
                    likeBanners.add(info);
                }
                // Both this reply and the event reply call setLikeList, and setLikeList waits for
                // a non-empty likeList, so the list ends up with its banners whichever reply comes
                // last.
                setLikeList();
            }
        }
    }


    @Override
    public void loadDataError(Throwable ex, String TAG) {
        // The timeout toast is shown only while the dialog field is set, and is shown together
        // with dismissing it.
        if (dialog != null) {
            dialog.dismiss();
            ContentUtil.makeToast(activity, "网络超时，请刷新重试");
        }

    }

    @Override
    public void setData() {

        // Recreated when null so the tags below can be built even if this runs before setViews has
        // created the model.
        if (homeBannerModel == null) {
            homeBannerModel = new HomeBannerModel();
        }
        // An empty user id is sent when none is stored.
        String userId = MyApplication.sharepref.getString("userid", "");
        // All four banner requests use the same first argument and differ only by letter; the
        // letter is also appended to the tag so each reply can be told apart.
        requestNetWorkData(homeBannerModel.post("2", "A"), homeBannerModel.TAG + "A");
        requestNetWorkData(homeBannerModel.post("2", "B"), homeBannerModel.TAG + "B");
        requestNetWorkData(homeBannerModel.post("2","C"),homeBannerModel.TAG+"C");
        requestNetWorkData(homeBannerModel.post("2", "D"), homeBannerModel.TAG + "D");
        // Left as empty strings when no location is known, so the event request is still sent
        // without coordinates.
        String latitude = "";
        String longtitude = "";
        if (MyApplication.locationInfo != null) {
            latitude = MyApplication.locationInfo.getLatitude() + "";
            longtitude = MyApplication.locationInfo.getLongitude() + "";
        }

        requestNetWorkData(homeLikeModel.post(userId, latitude, longtitude), homeLikeModel.TAG);
    }

    public void setBanners() {

        // Cleared first so a refresh does not append duplicates; module images are simply
        // overwritten by the newest reply.
        topBanners.clear();
        for (int i = 0; i < bannerInfo.size(); i++) {
            HomeBannerBean.DataInfo info = bannerInfo.get(i);
            String imgUrl = BitmapUtils.checkImgUrl(info.getAdvertImgUrl());
            String type = info.getAdvertSort();
            // 排序 2~7 对应六个模块，其余进入顶部轮播
            switch (type) {
                case "2":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv1, MyApplication.imgOptions);
                    setBannerClick(mModularIv1, info);
                    break;
                case "3":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv2, MyApplication.imgOptions);
                    setBannerClick(mModularIv2, info);
                    break;
                case "4":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv3, MyApplication.imgOptions);
                    setBannerClick(mModularIv3, info);
                    break;
                case "5":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv4, MyApplication.imgOptions);
                    setBannerClick(mModularIv4, info);
                    break;
                case "6":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv5, MyApplication.imgOptions);
                    setBannerClick(mModularIv5, info);
                    break;
                case "7":
                    MyApplication.imageLoader.displayImage(imgUrl, mModularIv6, MyApplication.imgOptions);
                    setBannerClick(mModularIv6, info);
                    break;
                default:

                    topBanners.add(info);
                    break;
            }
        }

        ViewGroup.LayoutParams params = mBannerRl.getLayoutParams();
        // A stored width of 0, the default, would give the banner area zero width and height.
        params.width = MyApplication.sharepref.getInt("windowWidth", 0);
        params.height = (int) (params.width * BANNER_SIZE);
        mBannerRl.setLayoutParams(params);

        vpAdapter = new HomeAdAdapter(activity, topBanners, HomeFragment.this);
        mBannerVp.setAdapter(vpAdapter);
        // 从中间位置开始，便于左右循环滑动
        mBannerVp.setCurrentItem(topBanners.size()*100);
        mBannerVp.getAdapter().notifyDataSetChanged();
        ContentUtil.makeLog("size", "" + topBanners.size());
        if (topBanners != null && topBanners.size() > 0) {
            // One dot per carousel banner, or a single dot when there are none.
            dots = new ImageView[topBanners.size()];
        } else {
            dots = new ImageView[1];
        }
        setBannerDots(0);

        // The timer check stops a refresh from starting a second auto-scroll; with one banner or
        // none, no auto-scroll is started.
        if(timer==null&&topBanners.size()>1){
            timer=new Timer();
            TimerTask task=new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs off the main thread, so the page change is posted to the UI
                    // thread, and skipped once the fragment is detached and getActivity returns
                    // null.
                    Activity activity=getActivity();
                    if(activity!=null){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int position=mBannerVp.getCurrentItem();
                                mBannerVp.setCurrentItem(position+1);
                            }
                        });

                    }

                }
            };
            // No initial delay, then one page forward every 5000 ms; the carousel's page listener
            // updates the dots.
            timer.schedule(task,0,5000);
        }
    }

    /**
     * Binds a module image to the banner's target, replacing any earlier listener when a refresh
     * brings new data.
     */
    public void setBannerClick(View image, final HomeBannerBean.DataInfo bean) {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpMethod.homeSpaceBannerJumping(bean, activity);
            }
        });
    }

    public void setBannerDots(int pos) {


        // All dots are removed and rebuilt on every page change; only the one at pos gets the
        // selected drawable.
        mDotLl.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each dot is 7 by 5 dp with 1 dp padding on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dip2px(activity, 7), BitmapUtils.dip2px(activity, 5));
            imageView.setLayoutParams(params);
            imageView.setPadding(BitmapUtils.dip2px(activity, 1), 0, BitmapUtils.dip2px(activity, 1), 0);
            dots[i] = imageView;
            mDotLl.addView(dots[i]);
            if (i == pos) {
                imageView.setImageResource(R.drawable.shape_homebanner_dot_sel);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView.setImageResource(R.drawable.shape_homebanner_dot);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

    }


    public void setSpecialBanners() {
        // A new adapter replaces the old one on every reply, which also resets the pager to its
        // first page.
        specialAdpater = new HomeSpecialAdapter(activity, specialBanners, HomeFragment.this);
        mSpecialVp.setAdapter(specialAdpater);

        // 每页 4 个，按页数生成指示点
        if (specialBanners != null && specialBanners.size() > 0) {
            // Page count rounds up: 8 banners give 2 dots, while 9 give 9 / 4 = 2 plus 1 for the
            // remainder, so 3.
            if (specialBanners.size() % 4 == 0) {
                specialDots = new ImageView[specialBanners.size() / 4];
            } else {
                specialDots = new ImageView[(specialBanners.size() / 4) + 1];
            }
        } else {
            // An empty or null list still shows one dot.
            specialDots = new ImageView[1];
        }
        setSpecialBannerDots(0);
    }


    public void setSpecialBannerDots(int pos) {
        mEventTypeLl.removeAllViews();
        for (int i = 0; i < specialDots.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each special dot is larger than a carousel dot: 10 by 6 dp with 2 dp padding on both
            // sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtils.dip2px(activity, 10), BitmapUtils.dip2px(activity, 6));
            imageView.setLayoutParams(params);
            imageView.setPadding(BitmapUtils.dip2px(activity, 2), 0, BitmapUtils.dip2px(activity, 2), 0);
            specialDots[i] = imageView;
            mEventTypeLl.addView(specialDots[i]);
            if (i == pos) {
                imageView.setImageResource(R.drawable.shape_homebanner_dot_sel);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView.setImageResource(R.drawable.shape_homebanner_dot);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

        }

    }

    private void setLikeList() {
        // An empty likeList is never pushed, so an empty or failed reply keeps the events already
        // shown.
        if (likeList.size() > 0) {
            likeAdapter.setDataChange(likeList, likeBanners);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the auto-scroll task; without it the task would keep running after the
        // fragment is gone.
        if(timer!=null){
            timer.cancel();
        }
    }

}
