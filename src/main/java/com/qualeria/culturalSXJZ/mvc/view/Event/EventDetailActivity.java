/*
 * Shows the detail screen for one event. setupViews takes either a serialized EventDetailBean or
 * only an "id" from the launching intent. initialized then renders at once through setData, or
 * first requests the detail and renders when the reply reaches loadDataSuccess. setData fills the
 * header, tags, price, dates, organizers and credit rules, then starts follow-up requests for
 * likes, view count, comments, related events and kill sessions. loadDataSuccess matches each
 * reply to its model by the TAG sent with the request. The booking button is set by setNextStatus
 * for ordinary events and by setKillList when spikeType is "1"; setKillList can start a countdown
 * clock whose end calls refresh to reload the sessions.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.EventMethod;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomDigitalClock;
import com.qualeria.culturalSXJZ.customView.CustomGridView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.CustomToScrollListView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.customView.webView.WebViewUtil;
import com.qualeria.culturalSXJZ.entity.CommentBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.KillListBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.entity.ShareInfoBean;
import com.qualeria.culturalSXJZ.entity.ZanListBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CommentsModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventOtherActivityModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.KillListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.LookNumModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.ZanCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.ZanModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.ZanNumModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.CommentAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.KillListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.ReleaseCommentActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DisplayUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Replies to every requestNetWorkData call come back through loadDataSuccess, keyed by the model
 * TAG passed with the request. setupViews has to run before initialized, because initialized uses
 * aid and eventDetailModel, which setupViews sets.
 */
public class EventDetailActivity extends BaseMvcActivity {
    private TabLayout mTablayout;
    private Toolbar toolBar;
    private ImageView topIv, shareIv, backiv, zanIv, collectIv;
    private AppBarLayout appbar;
    private CustomRippleView nextRv, moreRv;
    private CollapsingToolbarLayout toolBarLayout;
    private TabLayout tabLayout;
    private NestedScrollView nestedSv;
    private TextView mTimeTv, titletv, mPricepsTv, killTv;
    private RelativeLayout topRl;
    private CustomDigitalClock timeClock;

    private RelativeLayout mMainRl, mYcdwRl, mZjrRl, mCbdwRl, mXbdwRl, mVenueDidian, mTimeRl, mDateRl, mPhoneRl, mZanLl, commentRl, scoreRl1, scoreRl2;
    private TextView mTag1Tv, mTag2Tv, mTag3Tv, mPricetypeTv, mDateTv, mPhoneTv, mCommentNumTv, mVenueItemLocation, mYcdwTv, mZanTv, mLookTv, mZjrTv, mCbdwTv, mXbdwTv, scoreTv1, scoreTv2, mZbfTv, mOtherActivityNumTv, commentTv, mTimePSTv;
    private WebView mRichWv;

    private TextView mVenuetag1Tv, mVenuetag2Tv, mVenuetag3Tv;

    private LinearLayout mZanIvsLl, kill_ll, mYcdwLl, mWxtsRl, otherActivityLL, mYcdwTagLl;
    private RelativeLayout mZbfRl;

    private CustomToScrollListView mListview;
    private ListView killLV;

    private CustomGridView mGridView;

    private View moreFooter;
    private LinearLayout mHddw;
    private TextView mWxtsTv, nextTv, mRichTv1;
    private OnImageClickListener imgClickListener;
    /**
     * Set only when the intent carries a "bean" extra. initialized checks it for null to choose
     * between rendering at once and fetching the detail first.
     */
    public EventDetailBean bean;
    private String aid;
    /**
     * The first element of the detail data. Nearly every listener and render step reads it; the
     * app-bar listener returns early while it is still null.
     */
    public EventDetailBean.DataInfo detailBean;
    public EventDetailBean.SubTagInfo subTagBean;
    /**
     * Read by the app-bar listener: when it is true and the bar becomes fully expanded,
     * onBackPressed is called.
     */
    private boolean isReadyClose;//准备关闭的标志

    //状态
    private State mCurrentState;

    /**
     * The collapsing toolbar's current height, read again on every pre-draw pass and used to place
     * the expanded title.
     */
    int creatHeight = 0;
    /**
     * windowWidth is read from shared preferences with a default of 0. IvHeight is the header
     * image height derived from it in setupViews.
     */
    private int IvHeight, windowWidth;
    /**
     * The top of the mHddw section, refreshed on each pre-draw pass. Selecting any tab other than
     * the first scrolls to this offset.
     */
    int hddwPosition = 0;
    /**
     * Set to true on a move event and false on an up event by the scroll view's touch listener.
     */
    boolean isToucbDown = false;
    private Intent intent;
    /**
     * The list field is replaced by reference in loadDataSuccess, and setComments then reads it.
     * The adapter is given the new list through setDataChanged.
     */
    ArrayList<CommentBean.DataInfo> commentList = new ArrayList<CommentBean.DataInfo>();
    /**
     * changciList holds every session from the kill-list reply. killList is rebuilt from it in
     * setKillList and keeps only the sessions whose spikeType is "1".
     */
    ArrayList<KillListBean.DataInfo> changciList = new ArrayList<KillListBean.DataInfo>();
    ArrayList<KillListBean.DataInfo> killList = new ArrayList<KillListBean.DataInfo>();
    private CommentAdapter adapter;
    private ZanNumModel zanNumModel;
    private LookNumModel lookNumModel;
    private ZanModel zanModel;
    private ZanCancelModel zanCancelModel;
    private CollectModel collectModel;
    private CollectCancelModel collectCancelModel;
    private EventOtherActivityModel otherEventModel;
    private CommentsModel commentModel;
    private KillListModel killListModel;
    private EventDetailModel eventDetailModel;
    /**
     * These three fields track the session that starts soonest within the next 24 hours. An end
     * time of 0 and an index of -1 mean no session has been chosen.
     */
    public long countdown_endTime = 0;
    public String countdown_event_id = "";
    public int countdown_index = -1;

    /**
     * Registered as the enter shared-element callback in setupViews. It only passes the end event
     * on to the superclass.
     */
    SharedElementCallback sharedElement = new SharedElementCallback() {
        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedSnapshots);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        // Returning false tells BaseMvcActivity not to use its default header, because this layout
        // supplies its own toolbar and back button.
        return false;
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
    protected void setupViews(Bundle savedInstanceState) {
        // Two launch forms: a full "bean" extra, where the activity id comes from the bean, or a
        // bare "id" extra, where the detail is fetched in initialized.
        intent = getIntent();
        if (intent.hasExtra("bean")) {
            bean = (EventDetailBean) intent.getExtras().getSerializable("bean");
            // Only the first data entry is used. When data1 is empty, an empty SubTagInfo is used
            // instead, so setData can read tag fields without a null check.
            detailBean = bean.getData().get(0);
            if (bean.getData1().size() > 0) {
                subTagBean = bean.getData1().get(0);
            } else
                subTagBean = new EventDetailBean.SubTagInfo();
            // aid is kept separately because onResume reloads comments with it, even before
            // detailBean exists on the fetch path.
            aid = detailBean.getActivityId();
        } else {
            Bundle bundle = intent.getExtras();
            aid = bundle.getString("id");
        }

        topIv = (ImageView) findViewById(R.id.top_iv);
        topRl = (RelativeLayout) findViewById(R.id.top_rl);
        backiv = (ImageView) findViewById(R.id.back_iv);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        nestedSv = (NestedScrollView) findViewById(R.id.nested_sv);
        titletv = (TextView) findViewById(R.id.titletv);

        mMainRl = (RelativeLayout) findViewById(R.id.main_rl);
        mTag1Tv = (TextView) findViewById(R.id.tag1_tv);
        mTag2Tv = (TextView) findViewById(R.id.tag2_tv);
        mTag3Tv = (TextView) findViewById(R.id.tag3_tv);
        mPricepsTv = (TextView) findViewById(R.id.priceps_tv);
        mPricetypeTv = (TextView) findViewById(R.id.pricetype_tv);
        mVenueDidian = (RelativeLayout) findViewById(R.id.venue_didian);
        mVenueItemLocation = (TextView) findViewById(R.id.venue_item_location);
        mDateRl = (RelativeLayout) findViewById(R.id.date_rl);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mTimeRl = (RelativeLayout) findViewById(R.id.time_rl);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mTimePSTv = (TextView) findViewById(R.id.timeps_tv);
        mPhoneRl = (RelativeLayout) findViewById(R.id.phone_rl);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mTablayout = (TabLayout) findViewById(R.id.tablayout);
        mRichWv = (WebView) findViewById(R.id.rich_wv);
        mWxtsRl = (LinearLayout) findViewById(R.id.wxrs_rl);
        mWxtsTv = (TextView) findViewById(R.id.wxts_tv);
        mHddw = (LinearLayout) findViewById(R.id.hddw_rl);
        mZbfRl = (RelativeLayout) findViewById(R.id.zbf_rl);
        mZbfTv = (TextView) findViewById(R.id.zbf_tv);
        mCbdwRl = (RelativeLayout) findViewById(R.id.cbdw_rl);
        mCbdwTv = (TextView) findViewById(R.id.cbdw_tv);
        mXbdwRl = (RelativeLayout) findViewById(R.id.xbdw_rl);
        mXbdwTv = (TextView) findViewById(R.id.xbdw_tv);
        mYcdwLl = (LinearLayout) findViewById(R.id.ycdw_ll);
        mYcdwRl = (RelativeLayout) findViewById(R.id.ycdw_rl);
        mYcdwTagLl = (LinearLayout) findViewById(R.id.ycdw_tag_ll);
        mYcdwTv = (TextView) findViewById(R.id.ycdw_tv);
        mVenuetag1Tv = (TextView) findViewById(R.id.venuetag1_tv);
        mVenuetag2Tv = (TextView) findViewById(R.id.venuetag2_tv);
        mVenuetag3Tv = (TextView) findViewById(R.id.venuetag3_tv);
        mZjrRl = (RelativeLayout) findViewById(R.id.zjr_rl);
        mZjrTv = (TextView) findViewById(R.id.zjr_tv);

        otherActivityLL = (LinearLayout) findViewById(R.id.other_activity_ll);
        mOtherActivityNumTv = (TextView) findViewById(R.id.collectbody_more_tv);

        mGridView = (CustomGridView) findViewById(R.id.grid_view);
        kill_ll = (LinearLayout) findViewById(R.id.kill_ll);
        killTv = (TextView) findViewById(R.id.condition);
        killLV = (ListView) findViewById(R.id.kill_listview);
        timeClock = (CustomDigitalClock) findViewById(R.id.venue_clock);
        mZanLl = (RelativeLayout) findViewById(R.id.zan_ll);
        mZanTv = (TextView) findViewById(R.id.zan_tv);
        mLookTv = (TextView) findViewById(R.id.look_tv);
        mZanIvsLl = (LinearLayout) findViewById(R.id.zan_ivs_ll);
        mCommentNumTv = (TextView) findViewById(R.id.comment_num_tv);
        mListview = (CustomToScrollListView) findViewById(R.id.listview);
        commentTv = (TextView) findViewById(R.id.activity_comment_tv);
        zanIv = (ImageView) findViewById(R.id.activity_comment_zan_iv);
        collectIv = (ImageView) findViewById(R.id.collect);
        shareIv = (ImageView) findViewById(R.id.share);
        nextTv = (TextView) findViewById(R.id.venue_profile);
        nextRv = (CustomRippleView) findViewById(R.id.next_rv);

        scoreRl1 = (RelativeLayout) findViewById(R.id.score_rl1);
        scoreRl2 = (RelativeLayout) findViewById(R.id.score_rl2);
        scoreTv1 = (TextView) findViewById(R.id.score_tv1);
        scoreTv2 = (TextView) findViewById(R.id.score_tv2);
        commentRl = (RelativeLayout) findViewById(R.id.comment_rl);


        // The "more comments" footer is inflated without a parent and attached to the comment
        // list. Its ripple, when it completes, opens MoreCommentActivity, and setComments hides it
        // when there are few comments.
        moreFooter = LayoutInflater.from(this).inflate(R.layout.footer_more_comment, null);
        moreRv = (CustomRippleView) moreFooter.findViewById(R.id.more_rv);
        mListview.addFooterView(moreFooter);

        // Gives the header image the transition name "eventlist" so it can take part in a
        // shared-element enter transition.
        ViewCompat.setTransitionName(topIv, "eventlist");
        setEnterSharedElementCallback(sharedElement);
        toolBarLayout.setExpandedTitleTypeface(MyApplication.newFont);
        toolBarLayout.setCollapsedTitleTypeface(MyApplication.newFont);
        windowWidth = MyApplication.sharepref.getInt("windowWidth", 0);
        // Keeps the header at a 750:500 ratio using integer math. For example, a width of 1080
        // gives 1080 * 500 / 750 = 720. If no width was stored, both values are 0.
        IvHeight = windowWidth * 500 / 750;

        // The header container is sized explicitly to windowWidth by IvHeight, so its height no
        // longer depends on the image that loads into it.
        topRl.setLayoutParams(new AppBarLayout.LayoutParams(windowWidth, IvHeight));

        // The adapter starts on the empty commentList. Later replies pass the new list to it
        // through setDataChanged, not by mutating this one.
        adapter = new CommentAdapter(this, commentList, mListview);
        mListview.setAdapter(adapter);

        // Each model is created once. Its TAG is both sent with a request and compared in
        // loadDataSuccess, so these objects must live as long as the activity.
        otherEventModel = new EventOtherActivityModel();
        zanNumModel = new ZanNumModel();
        lookNumModel = new LookNumModel();
        commentModel = new CommentsModel();
        killListModel = new KillListModel();
        zanModel = new ZanModel();
        zanCancelModel = new ZanCancelModel();
        collectModel = new CollectModel();
        collectCancelModel = new CollectCancelModel();
        eventDetailModel = new EventDetailModel();


    }

    @Override
    protected void initialized() {
        // Without a bean, the detail is requested with the stored user id, or an empty string when
        // none is stored. The reply handler then calls setData. Otherwise setData runs straight
        // away.
        if (bean == null) {
            String userId = MyApplication.sharepref.getString("userid", "");
            requestNetWorkData(eventDetailModel.post(aid, userId), eventDetailModel.TAG);
        } else {
            setData();
        }
    }

    /**
     * Fills every section from detailBean and subTagBean, then starts the follow-up requests. It
     * runs again after each detail reply, so it sets visibility and text rather than adding views.
     */
    public void setData() {
        // Reuses the bitmap a previous screen left in staticBean and clears it, so the bitmap is
        // used only once. Otherwise it loads the icon URL adjusted by BitmapUtils to 750 by 500.
        if (MyApplication.staticBean.AnimationBitMap != null) {
            topIv.setImageBitmap(MyApplication.staticBean.AnimationBitMap);
            MyApplication.staticBean.AnimationBitMap = null;
        } else {
            String url = BitmapUtils.checkImgSizeUrl(detailBean.getActivityIconUrl(), 750, 500);
            MyApplication.imageLoader.displayImage(url, topIv, MyApplication.imgOptions);
        }
        titletv.setText(detailBean.getActivityName());
        // The collapsing title is copied from titletv. The app-bar listener later moves the name
        // between these two views depending on the scroll offset.
        toolBarLayout.setTitle(titletv.getText());

        // The tag list is the main tag name, added when it passes MyUtil.isEmpty, followed by each
        // sub-tag. Only the first three are shown. Tag views beyond the list size keep the
        // visibility they have in the layout.
        ArrayList<String> tag = new ArrayList<String>();
        if (MyUtil.isEmpty(subTagBean.getTagName()))
            tag.add(subTagBean.getTagName());
        if (subTagBean.getSubList()!=null) {
            for (EventDetailBean.SubTagInfo.DataInfo dataInfo : subTagBean.getSubList()) {
                tag.add(dataInfo.getTagName());
            }
        }
        if (tag.size() > 0) {
            mTag1Tv.setVisibility(View.VISIBLE);
            mTag1Tv.setText(tag.get(0));
        }
        if (tag.size() > 1) {
            mTag2Tv.setVisibility(View.VISIBLE);
            mTag2Tv.setText(tag.get(1));
        }
        if (tag.size() > 2) {
            mTag3Tv.setVisibility(View.VISIBLE);
            mTag3Tv.setText(tag.get(2));
        }
        String price = EventMethod.checkEventPrice(detailBean.getActivityIsFree(),
                detailBean.getPriceType(), detailBean.getActivityPrice(), detailBean.getActivityPayPrice());

        mPricetypeTv.setText(price);
        // Labels other than the two fixed free and paid strings go through checkTextColor with a
        // yellow colour and sizes of 18sp and 30sp.
        if (!"免费".equals(price) && !"收费".equals(price)){
            MyUtil.checkTextColor(mPricetypeTv, price, getResources().getColor(R.color.google_yellow_light),  DisplayUtil.sp2px(this, 18.0F), DisplayUtil.sp2px(this, 30.0F));
        }

        // The note under the price comes from the reservation flag, supplement type, spike type
        // and remaining count, all combined by EventMethod.checkEventPs.
        String priceps = EventMethod.checkEventPs(detailBean.getActivityIsReservation(), detailBean.getActivitySupplementType(), detailBean.getSpikeType(),
                detailBean.getActivityAbleCount());
        mPricepsTv.setText(priceps);
        MyUtil.checkTextColor(mPricepsTv, priceps, getResources().getColor(R.color.google_yellow_light),  DisplayUtil.sp2px(this, 12.0F), DisplayUtil.sp2px(this, 12.0F));

        // This is the pattern for every optional row below: when MyUtil.isEmpty returns true for
        // the value, its text is shown; otherwise the whole row is hidden.
        if (MyUtil.isEmpty(detailBean.getActivityAddress())) {
            mVenueItemLocation.setText("" + detailBean.getActivityAddress());
        } else {
            mVenueDidian.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityStartTime())) {
            // If the start and end values are equal, only one date is shown. Otherwise " ~ end" is
            // added only when the end value also passes MyUtil.isEmpty.
            if (detailBean.getActivityStartTime().equals(detailBean.getActivityEndTime())) {
                mDateTv.setText(detailBean.getActivityStartTime());
            } else {
                mDateTv.setText(detailBean.getActivityStartTime() + (MyUtil.isEmpty(detailBean.getActivityEndTime()) ? " ~ " + detailBean.getActivityEndTime() : ""));
            }
        } else {
            mDateRl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getTimeQuantum())) {
            // Commas in the time ranges are turned into spaces, so "a,b" is displayed as "a b".
            String timeq = detailBean.getTimeQuantum().replaceAll(",", " ");
            mTimeTv.setText("" + timeq);
        } else {
            mTimeRl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityTimeDes())) {
            mTimePSTv.setText("" + detailBean.getActivityTimeDes());
        } else {
            mTimePSTv.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityTel())) {
            mPhoneTv.setText("" + detailBean.getActivityTel());
        } else {
            mPhoneRl.setVisibility(View.GONE);
        }
        // When spikeType is "1", the session list is requested and the button is set later in
        // setKillList. Otherwise the session block is hidden and setNextStatus sets the button
        // now.
        if ("1".equals(detailBean.getSpikeType())) {
            //秒杀列表
            requestNetWorkData(killListModel.post(detailBean.getActivityId()), killListModel.TAG);
        } else {
            kill_ll.setVisibility(View.GONE);
            setNextStatus();
        }

        WebViewUtil.setRichWebView(mRichWv, this);
        // The memo HTML is trimmed and wrapped by WebViewUtil, then loaded into the WebView as
        // UTF-8 text/html with no base URL.
        mRichWv.loadDataWithBaseURL(null, WebViewUtil.initRichContent(WebViewUtil.subString(detailBean.getActivityMemo().toString(), true, null), EventDetailActivity.this), "text/html", "UTF-8", null);
        if (MyUtil.isEmpty(detailBean.getActivityTips())) {
            // The tips HTML is rendered by RichText into mWxtsTv after the literal tips prefix is
            // removed from the text.
            RichText.fromHtml(detailBean.getActivityTips().replaceAll("温馨提示：", ""))
                    .into(mWxtsTv);
        } else {
            mWxtsRl.setVisibility(View.GONE);
        }


        if (MyUtil.isEmpty(detailBean.getActivityHost())) {
            mZbfTv.setText("" + detailBean.getActivityHost());
        } else {
            mZbfRl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityOrganizer())) {
            mCbdwTv.setText("" + detailBean.getActivityOrganizer());
        } else {
            mCbdwRl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityCoorganizer())) {
            mXbdwTv.setText("" + detailBean.getActivityCoorganizer());
        } else {
            mXbdwRl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivityPerformed())) {
            mYcdwTv.setText("" + detailBean.getActivityPerformed());
        } else {
            mYcdwRl.setVisibility(View.GONE);
        }
        // The three venue tags are hidden first, then up to three are shown in order. A null or
        // empty list hides the whole tag row instead.
        ArrayList<String> venueTag = detailBean.getAssnSub();
        if (venueTag != null && venueTag.size() > 0) {
            mVenuetag1Tv.setVisibility(View.GONE);
            mVenuetag2Tv.setVisibility(View.GONE);
            mVenuetag3Tv.setVisibility(View.GONE);
            if (venueTag.size() > 0) {
                mVenuetag1Tv.setVisibility(View.VISIBLE);
                mVenuetag1Tv.setText(venueTag.get(0));
            }
            if (venueTag.size() > 1) {
                mVenuetag2Tv.setVisibility(View.VISIBLE);
                mVenuetag2Tv.setText(venueTag.get(1));
            }
            if (venueTag.size() > 2) {
                mVenuetag3Tv.setVisibility(View.VISIBLE);
                mVenuetag3Tv.setText(venueTag.get(2));
            }
        } else {
            mYcdwTagLl.setVisibility(View.GONE);
        }
        if (MyUtil.isEmpty(detailBean.getActivitySpeaker())) {
            mZjrTv.setText("" + detailBean.getActivitySpeaker());
        } else {
            mZjrRl.setVisibility(View.GONE);
        }

        // The liked icon is shown only when the user is logged in and activityIsWant is "1". The
        // collect icon below follows the same rule with activityIsCollect.
        if (MyApplication.islogin()) {
            if ("1".equals(detailBean.getActivityIsWant())) {
                zanIv.setImageResource(R.mipmap.wff_zan_after);
            } else {
                zanIv.setImageResource(R.mipmap.wff_zan);
            }
        }else{
            zanIv.setImageResource(R.mipmap.wff_zan);
        }
        if (MyApplication.islogin()) {
            if ("1".equals(detailBean.getActivityIsCollect())) {
                collectIv.setImageResource(R.mipmap.sh_icon_collect_after);
            } else {
                collectIv.setImageResource(R.mipmap.wff_collection);
            }
        }else{
            collectIv.setImageResource(R.mipmap.wff_collection);
        }

        // The related-events count is requested only when assnId passes MyUtil.isEmpty. Its reply
        // fills mOtherActivityNumTv in loadDataSuccess.
        if (MyUtil.isEmpty(detailBean.getAssnId())) {
            requestNetWorkData(otherEventModel.post(detailBean.getAssnId()), otherEventModel.TAG);
        } else {
            otherActivityLL.setVisibility(View.GONE);
        }
        // The no-show penalty line is shown only when deductionCredit passes MyUtil.isEmpty and is
        // not "0".
        if (MyUtil.isEmpty(detailBean.getDeductionCredit()) && !"0".equals(detailBean.getDeductionCredit())) {
            scoreRl1.setVisibility(View.VISIBLE);
            scoreTv1.setText("此活动热门，预订后未到场将会被扣除 " + detailBean.getDeductionCredit() + " 积分");
        } else {
            scoreRl1.setVisibility(View.GONE);
        }
        // The row is made visible first, and the last branch hides it. For example, a lowest
        // credit of "10" with a cost credit of "0" fails the first test and shows only the
        // minimum-credit sentence.
        scoreRl2.setVisibility(View.VISIBLE);
        if ((MyUtil.isEmpty(detailBean.getLowestCredit()) && !"0".equals(detailBean.getLowestCredit())) && (MyUtil.isEmpty(detailBean.getCostCredit()) && !"0".equals(detailBean.getCostCredit()))) {
            scoreTv2.setText("预订需要达到 " + detailBean.getLowestCredit() + " 积分，且每张需抵扣 " + detailBean.getCostCredit() + " 积分");
        } else if ((MyUtil.isEmpty(detailBean.getLowestCredit()) && !"0".equals(detailBean.getLowestCredit()))) {
            scoreTv2.setText("预订需要达到 " + detailBean.getLowestCredit() + " 积分");
        } else if (((MyUtil.isEmpty(detailBean.getCostCredit()) && !"0".equals(detailBean.getCostCredit())))) {
            scoreTv2.setText("每张需抵扣 " + detailBean.getCostCredit() + " 积分");
        } else {
            scoreRl2.setVisibility(View.GONE);
        }
        // Both credit texts are recoloured even when their rows are hidden. checkTextColor
        // receives the text exactly as it is currently displayed.
        MyUtil.checkTextColor(scoreTv1, scoreTv1.getText().toString(), getResources().getColor(R.color.google_red), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 12));
        MyUtil.checkTextColor(scoreTv2, scoreTv2.getText().toString(), getResources().getColor(R.color.google_red), DisplayUtil.dip2px(this, 12), DisplayUtil.dip2px(this, 12));
        // Likes and comments ask for page 0 with 20 items, and comments use type "2". setComments
        // relies on this page size when it decides whether to hide the "more" footer.
        requestNetWorkData(zanNumModel.post(detailBean.getActivityId(), "0", "20"), zanNumModel.TAG);
        requestNetWorkData(lookNumModel.post(detailBean.getActivityId()), lookNumModel.TAG);
        requestNetWorkData(commentModel.post("2", detailBean.getActivityId(), "0", "20"), commentModel.TAG);

    }

    @Override
    protected void setListeners() {
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll view is moved to the top before leaving. The hardware back key does
                // the same in onKeyDown.
                nestedSv.fullScroll(View.FOCUS_UP);
                onBackPressed();
            }
        });
        // On each move event, the listener checks whether the content is scrolled exactly to its
        // bottom. For example, with a child 3000 tall, a view 1200 tall and scrollY 1800, 1800 +
        // 1200 = 3000, so the footer ripple runs and its completion opens the full comment list.
        // Returning false lets the scroll view still handle the touch.
        nestedSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    int scrollY = v.getScrollY();
                    int scrollViewMeasuredHeight = v.getHeight();
                    int scrolllayoutMeasuredHeight = nestedSv.getChildAt(0).getMeasuredHeight();

                    isToucbDown = true;
                    // reached the bottom: open the full comment list
                    if (scrollY + scrollViewMeasuredHeight == scrolllayoutMeasuredHeight) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                moreFooter.requestFocus();
                                moreRv.animateRipple(moreRv.getWidth() / 2f, moreRv.getHeight() / 2f);
                            }
                        });
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    isToucbDown = false;
                }
                return false;
            }
        });
        // oldOffset skips repeated offsets. The null check comes before oldOffset is stored, so
        // the first offset seen after the detail arrives is still handled.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int oldOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (oldOffset != verticalOffset) {
                    if (detailBean == null) return;
                    oldOffset = verticalOffset;

                    // Fully expanded: the name shows in titletv, the collapsing title is cleared
                    // and the toolbar insets are zero. Fully collapsed: the collapsing title shows
                    // the name, with 60dp insets on both sides. In between: only the collapsing
                    // title shows it.
                    if (verticalOffset == 0) {
                        mCurrentState = State.EXPANDED;
                        if (isReadyClose) {
                            onBackPressed();
                        }
                        titletv.setVisibility(View.VISIBLE);
                        toolBarLayout.setTitle("");
                        titletv.setText(detailBean.getActivityName());
                        toolBar.setContentInsetsAbsolute(0, 0);
                        toolBar.requestLayout();
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        mCurrentState = State.COLLAPSED;
                        toolBarLayout.setTitle(detailBean.getActivityName());
                        titletv.setText("");
                        toolBar.setContentInsetsAbsolute(BitmapUtils.dip2px(EventDetailActivity.this, 60), BitmapUtils.dip2px(EventDetailActivity.this, 60));
                        toolBar.requestLayout();
                    } else {
                        mCurrentState = State.IDLE;
                        titletv.setText("");
                        toolBarLayout.setTitle(detailBean.getActivityName());
                    }
                }
            }
        });

        // Runs before every draw. The expanded-title bottom margin is the toolbar height minus the
        // image height minus 38dp; for example, 900 - 720 - 114 at 3x density gives 66. It is set
        // only when it differs from the current margin, and returning true lets the draw go ahead.
        toolBarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                creatHeight = toolBarLayout.getHeight();
                ContentUtil.makeLog("初始高度", "" + creatHeight);
                final int marginTop = creatHeight - IvHeight - BitmapUtils.dip2px(EventDetailActivity.this, 38);
                if (marginTop != toolBarLayout.getExpandedTitleMarginBottom())
                    toolBarLayout.setExpandedTitleMarginBottom(marginTop);

                return true;
            }
        });
        mHddw.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Cached on each pre-draw so the tab listener can scroll to the section's current
                // position after the layout changes.
                hddwPosition = mHddw.getTop();
                return true;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab scrolls to the top and every other tab scrolls to hddwPosition. In
                // both cases the app bar is collapsed without animation, so the chosen section
                // sits directly under the toolbar.
                if (tab.getPosition() == 0) {
                    nestedSv.scrollTo(0, 0);
                } else {
                    nestedSv.scrollTo(0, hddwPosition);
                }
                appbar.setExpanded(false, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        moreRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(EventDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("id", detailBean.getActivityId());
                // Type "2" matches the comment type used for commentModel requests in this screen.
                intent.putExtra("type", "2");
                startActivityHasAnim2(intent);
            }
        });
        mVenueDidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when both latitude and longitude pass MyUtil.isEmpty. The
                // values are then read with parseDouble, which throws NumberFormatException on
                // text that is not a number.
                if (MyUtil.isEmpty(detailBean.getActivityLat()) && MyUtil.isEmpty(detailBean.getActivityLon())) {
                    Intent intent = new Intent(EventDetailActivity.this, MapActivity.class);
                    intent.putExtra("address", detailBean.getActivityAddress());
                    intent.putExtra("lat", Double.parseDouble(detailBean.getActivityLat()));
                    intent.putExtra("lon", Double.parseDouble(detailBean.getActivityLon()));
                    startActivityHasAnim(intent);

                }

            }
        });
        mPhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks for confirmation first. ACTION_DIAL opens the dialer with the
                // number filled in and does not place the call.
                new CustomDialog.Builder(EventDetailActivity.this)
                        .setTitle("拨打咨询电话")
                        .setMessage(detailBean.getActivityTel())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailBean.getActivityTel()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
            }
        });
        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isloginAndToLogin stops the tap when the user is not logged in.
                if (!MyApplication.isloginAndToLogin(EventDetailActivity.this)){
                    return;
                }
                String uid = MyApplication.sharepref.getString("userid", "");
                // The toggle is optimistic: the icon and the local activityIsWant flag change
                // before the request is sent. The reply only shows a toast when its status is "0".
                if ("1".equals(detailBean.getActivityIsWant())) {
                    zanIv.setImageResource(R.mipmap.wff_zan);
                    detailBean.setActivityIsWant("0");
                    requestNetWorkData(zanCancelModel.post(uid, detailBean.getActivityId()), zanCancelModel.TAG);
                } else {
                    zanIv.setImageResource(R.mipmap.wff_zan_after);
                    detailBean.setActivityIsWant("1");
                    requestNetWorkData(zanModel.post(uid, detailBean.getActivityId()), zanModel.TAG);
                }
            }
        });
        collectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.isloginAndToLogin(EventDetailActivity.this)){
                    return;
                }
                String uid = MyApplication.sharepref.getString("userid", "");

                // The same optimistic toggle as the like button, using activityIsCollect and the
                // collect and collect-cancel models.
                if ("1".equals(detailBean.getActivityIsCollect())) {
                    collectIv.setImageResource(R.mipmap.wff_collection);
                    detailBean.setActivityIsCollect("0");
                    requestNetWorkData(collectCancelModel.post(uid, detailBean.getActivityId()), collectCancelModel.TAG);
                } else {
                    collectIv.setImageResource(R.mipmap.sh_icon_collect_after);
                    detailBean.setActivityIsCollect("1");
                    requestNetWorkData(collectModel.post(uid, detailBean.getActivityId()), collectModel.TAG);
                }
            }
        });
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                shareInfoBean.setTitle(detailBean.getActivityName());
                // The share description is the plain text taken from the memo HTML. The image and
                // link come straight from the detail fields.
                shareInfoBean.setDesc(WebViewUtil.getTextFromHtml(detailBean.getActivityMemo()));
                shareInfoBean.setImageUri(detailBean.getActivityIconUrl());
                shareInfoBean.setLink(detailBean.getShareUrl());
                shareInfoBean.setAddIntegral("1");
                JumpMethod.jumpShare(EventDetailActivity.this, shareInfoBean);
            }
        });
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment needs a logged-in user who is not on the blacklist. The type is sent
                // as the int 2 here, while the "more comments" screen receives the string "2".
                if (MyApplication.isloginAndToLogin(EventDetailActivity.this)){
                    if (MyApplication.isInBlackList(EventDetailActivity.this))
                        return;
                    Intent intent = new Intent(EventDetailActivity.this, ReleaseCommentActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", detailBean.getActivityId());
                    startActivityHasAnim2(intent);
                }

            }
        });

        nextRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!MyApplication.isloginAndToLogin(EventDetailActivity.this)){
                    return;
                }
                if (MyApplication.isInBlackList(EventDetailActivity.this))
                    return;
                // The integral status decides the outcome: "1" means the minimum credit is not
                // reached and "2" means there is not enough credit to deduct, and both only show a
                // toast. "0" and any other value open the booking page in NativeWebViewActivity.
                if ("0".equals(detailBean.getIntegralStatus())) {
                    String url = "http://culture-portal.example//wechatActivity/preActivityOrder.do?activityId=" + detailBean.getActivityId();
                    Intent intent = new Intent(EventDetailActivity.this, NativeWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "预订");
                    startActivityHasAnim(intent);
                } else if ("1".equals(detailBean.getIntegralStatus())) {
                    ContentUtil.makeToast(EventDetailActivity.this, "您的积分未达到最低要求！");
                } else if ("2".equals(detailBean.getIntegralStatus())) {
                    ContentUtil.makeToast(EventDetailActivity.this, "您的积分不够抵扣！");
                } else {
                    String url = "http://culture-portal.example//wechatActivity/preActivityOrder.do?activityId=" + detailBean.getActivityId();
                    Intent intent = new Intent(EventDetailActivity.this, NativeWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "预订");
                    startActivityHasAnim(intent);
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared isNeedUpdata_comment flag is cleared before the request so the reload runs
        // once. The reload uses aid because detailBean may not exist yet.
        if (MyApplication.staticBean.isNeedUpdata_comment) {
            MyApplication.staticBean.isNeedUpdata_comment = false;
            requestNetWorkData(commentModel.post("2", aid, "0", "20"), commentModel.TAG);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; it mirrors the toolbar back arrow. Returning true stops
        // the default back handling from running a second time.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        nestedSv.fullScroll(View.FOCUS_UP);
        onBackPressed();
        return true;
    }


    /**
     * Describes the app bar's position. The value is written by the offset listener.
     */
    public enum State {
        EXPANDED,//完全展开
        COLLAPSED,//折叠
        IDLE//中间状态
    }

    @Override
    public void loadDataSuccess(Object data, String URL) {
        if (URL.equals(zanNumModel.TAG)) {
            ZanListBean bean = (ZanListBean) data;
            if ("1".equals(bean.getStatus())) {
                setZanList(bean);
            }
        }
        if (URL.equals(lookNumModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("1".equals(bean.getStatus())) {
                String number = bean.getData();
                // The view-count line is hidden when the count is null or "0". Otherwise the text
                // is recoloured by checkTextColor at 14dp.
                if (number != null && !"0".equals(number)) {
                    mLookTv.setText(" " + number + " 人浏览");
                    MyUtil.checkTextColor(mLookTv, mLookTv.getText().toString(), getResources().getColor(R.color.google_red_light), DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14));
                } else {
                    mLookTv.setVisibility(View.GONE);
                }
            }
        }
        if (URL.equals(commentModel.TAG)) {
            CommentBean bean = (CommentBean) data;
            if ("0".equals(bean.getStatus())) {
                // The field is replaced before setComments runs, because setComments reads
                // commentList rather than the bean.
                commentList = bean.getData();
                setComments(bean);

            }
        }
        if (URL.equals(killListModel.TAG)) {
            KillListBean bean = (KillListBean) data;
            if ("200".equals(bean.getStatus())) {
                // The sessions are stored in changciList, and setKillList derives killList and the
                // button state from them.
                changciList = bean.getData();
                setKillList();
            }
        }
        if (URL.equals(zanModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(EventDetailActivity.this, "已点赞");
            }
        }
        if (URL.equals(zanCancelModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(EventDetailActivity.this, "取消点赞");

            }
        }
        if (URL.equals(collectModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(EventDetailActivity.this, "已收藏");

            }
        }
        if (URL.equals(collectCancelModel.TAG)) {
            ResultBean bean = (ResultBean) data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(EventDetailActivity.this, "取消收藏");
            }
        }
        if (URL.equals(otherEventModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) data;
            mOtherActivityNumTv.setText("该社团共 " + bean.getData().size() + " 个活动");
        }
        if (URL.equals(eventDetailModel.TAG)) {
            EventDetailBean bean = (EventDetailBean) data;
            // The same unpacking as in setupViews, followed by setData. The reply is held in a
            // local variable, so the bean field stays null on this path.
            detailBean = bean.getData().get(0);
            if (bean.getData1().size() > 0)
                subTagBean = bean.getData1().get(0);
            else
                subTagBean = new EventDetailBean.SubTagInfo();
            setData();
        }

    }

    /**
     * The count text uses pageTotal from the reply. Only as many avatars as fit in one row are
     * added, after the old ones are removed, so a repeated call does not stack avatars.
     */
    public void setZanList(ZanListBean bean) {
        final ArrayList<ZanListBean.DataInfo> zanList = bean.getData();
        mZanTv.setText("共 " + bean.getPageTotal() + " 人赞过");
        mZanIvsLl.removeAllViews();

        if (zanList != null && zanList.size() > 0) {
            MyUtil.checkTextColor(mZanTv, mZanTv.getText().toString(), getResources().getColor(R.color.google_red_light), DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14));
            int zanW = DisplayUtil.dip2px(this, 40);
            int spacingW = DisplayUtil.dip2px(this, 5);
            // number of avatars that fit into one row
            int fitNum = (windowWidth + spacingW - DisplayUtil.dip2px(this, 20)) / (zanW + spacingW);
            int showNum;
            if (fitNum < zanList.size()) {
                showNum = fitNum;
            } else {
                showNum = zanList.size();
            }
            for (int i = 0; i < showNum; i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(zanW, zanW);
                // The right margin is left off only on the fitNum-th avatar, the last one in a
                // full row. When fewer avatars are shown, the last one still has its margin.
                if (i + 1 != fitNum) {
                    params.rightMargin = spacingW;
                }
                iv.setLayoutParams(params);
                iv.setImageResource(R.mipmap.default_head);
                String url = BitmapUtils.checkImgSizeUrl(zanList.get(i).getUserHeadImgUrl(), 75, 75);
                MyApplication.imageLoader.displayImage(url, iv, MyApplication.headImgOptions);
                mZanIvsLl.addView(iv);
            }
        } else {
            mZanTv.setVisibility(View.GONE);
            mZanIvsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the booking button for events that are not kill events. Dates are compared as yyyyMMdd
     * numbers: today is formatted that way, and the end time loses its dashes and any part after a
     * space. Long.valueOf throws if anything other than digits remains.
     */
    public void setNextStatus() {
        String status = detailBean.getActivityIsReservation();
        String bookingStatus = detailBean.getStatus();
        String ableCount = detailBean.getActivityAbleCount();
        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long createTime1 = Long.valueOf(simpleDateFormat.format(date).replaceAll("-", ""));
        String endTime = detailBean.getActivityEndTime().replaceAll("-", "");

        String[] endTimes = endTime.split(" ");
        if (endTimes.length > 1) {
            endTime = endTimes[0];
        }
        long createTime2 = Long.valueOf(endTime);
        // Only reservation type "2" can enable the button. The event counts as ended only when
        // today's number is greater than the end-day number, so the end day itself is still open.
        if (status.equals("2")) {//线上预定
            if (createTime1 > createTime2) {
                nextTv.setText("已结束");
                nextRv.setEnabled(false);
                nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
            } else {
                // bookingStatus is a comma list. The first "1" enables the button and returns at
                // once; without any "1", the last text set is the sold-out one. An empty string
                // splits into one empty item and also ends sold out.
                if (bookingStatus != null) {
                    String[] s = bookingStatus.split(",");
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].equals("1")) {
                            nextTv.setText("立即预约");
                            nextRv.setFocusable(true);
                            nextRv.setEnabled(true);
                            nextRv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            return;
                        } else {
                            nextTv.setText("已订完");
                            nextRv.setEnabled(false);
                            nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
                        }
                    }
                } else {
                    //bookingstatus==null
                    if (ableCount.equals("0")) {
                        nextTv.setText("已订完");
                        nextRv.setEnabled(false);
                        nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
                    }
                }
            }

        } else {
            // Every other reservation type gets a grey, disabled button. Its label comes from
            // activitySupplementType: "3" is phone booking, "1" is not bookable, and anything else
            // is go directly.
            nextRv.setEnabled(false);
            nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
            if ("3".equals(detailBean.getActivitySupplementType())) {
                nextTv.setText("电话预约");
            } else if ("1".equals(detailBean.getActivitySupplementType())) {
                nextTv.setText("不可预订");
            } else {
                nextTv.setText("直接前往");
            }

        }


    }

    /**
     * The footer is hidden when pageTotal passes MyUtil.isEmpty and is 20 or less, matching the
     * 20-item page, so all comments are already shown. For example, "15" hides it and "35" keeps
     * it. parseInt throws on a value that is not a number.
     */
    public void setComments(CommentBean bean) {
        if (MyUtil.isEmpty(bean.getPageTotal()) && Integer.parseInt(bean.getPageTotal()) < 21) {
            moreFooter.setVisibility(View.GONE);
        }
        // An empty list hides both the header row and the list. Otherwise the total is shown and
        // the adapter is given the current commentList.
        if (commentList.size() == 0) {
            commentRl.setVisibility(View.GONE);
            mListview.setVisibility(View.GONE);
        } else {
            commentRl.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.VISIBLE);
            mCommentNumTv.setText("" + bean.getPageTotal());
            adapter.setDataChanged(commentList);
        }
    }

    public void setKillList() {

        // The button is disabled before any checks, so every path that does not re-enable it
        // leaves it unusable.
        nextRv.setEnabled(false);
        // Builds the credit sentence for both requirements, only the minimum, or only the
        // per-ticket deduction. Each branch mixes MyUtil.isEmpty results with checks against "0".
        // When none match, the text is empty.
        if ((MyUtil.isEmpty(detailBean.getLowestCredit()) && MyUtil.isEmpty(detailBean.getCostCredit()))
                && !detailBean.getLowestCredit().equals("0") && !detailBean.getCostCredit().equals("0")) {
            killTv.setText("预订需要达到" + detailBean.getLowestCredit() + "积分,且每张需抵扣" + detailBean.getCostCredit() + "积分");
        } else if ((MyUtil.isEmpty(detailBean.getLowestCredit()) && !MyUtil.isEmpty(detailBean.getCostCredit())) && !detailBean.getLowestCredit().equals("0")) {
            killTv.setText("预订需要达到" + detailBean.getLowestCredit() + "积分");

        } else if (!MyUtil.isEmpty(detailBean.getLowestCredit()) && (MyUtil.isEmpty(detailBean.getCostCredit()) && !detailBean.getCostCredit().equals("0"))) {
            killTv.setText("每张需抵扣" + detailBean.getCostCredit() + "积分");

        } else {
            killTv.setText("");

        }


        // killList is rebuilt on every call from the latest changciList. This keeps refresh from
        // adding duplicate sessions.
        killList.clear();

        MyUtil.checkTextColor(killTv, killTv.getText().toString(), getResources().getColor(R.color.google_red), DisplayUtil.dip2px(this, 13), DisplayUtil.dip2px(this, 13));
        for (int i = 0; i < changciList.size(); i++) {
            if ("1".equals(changciList.get(i).getSpikeType())) {
                killList.add(changciList.get(i));
            }
        }
        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long createTime1 = Long.valueOf(simpleDateFormat.format(date).replaceAll("-", ""));
        String endTime = detailBean.getActivityEndTime().replaceAll("-", "");

        String[] endTimes = endTime.split(" ");
        if (endTimes.length > 1) {
            endTime = endTimes[0];
        }
        long createTime2 = Long.valueOf(endTime);
        // The same yyyyMMdd comparison as in setNextStatus. An ended event gets a grey, disabled
        // "ended" button without looking at the sessions.
        if (createTime1 > createTime2) {
            nextTv.setText("已结束");
            nextRv.setEnabled(false);
            nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
        } else {
            // With no sessions whose spikeType is "1", the session block is hidden and the button
            // shows ended.
            if (killList.size() == 0) {
                kill_ll.setVisibility(View.GONE);
                nextTv.setText("已结束");
                nextRv.setEnabled(false);

                nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
            } else {
                for (int i = 0; i < killList.size(); i++) {
                    // The status of each session comes from spikeDifference in seconds, converted
                    // to ms. A negative available count gives 0; more than 24h gives 2; more than
                    // 0 and up to 24h gives 3; zero or below gives 1. For example, 3600 gives
                    // 3,600,000 ms and status 3, and 90000 gives 90,000,000 ms and status 2.
                    long countdown = Long.parseLong(killList.get(i).getSpikeDifference()) * 1000;
                    if (Integer.parseInt(killList.get(i).getAvailableCount()) < 0) {
                        killList.get(i).setStatus(0);
                    } else if (countdown > 24 * 60 * 60 * 1000) {
                        killList.get(i).setStatus(2);
                    } else if (countdown > 0 && countdown <= 24 * 60 * 60 * 1000) {
                        killList.get(i).setStatus(3);
                        // Among sessions in status 3, the one with the smallest spikeTime (seconds
                        // converted to ms) becomes the countdown target. Its id and index are
                        // saved for the clock below.
                        if (countdown_endTime == 0 || Long.parseLong(killList.get(i).getSpikeTime()) * 1000 < countdown_endTime) {
                            countdown_endTime = Long.parseLong(killList.get(i).getSpikeTime()) * 1000;
                            countdown_event_id = killList.get(i).getEventId();
                            countdown_index = i;
                        }
                        continue;
                    } else {
                        killList.get(i).setStatus(1);
                    }
                }
                // every session before the last one with status 0 is set to status 0 as well
                int j = -1;
                for (int i = killList.size() - 1; i >= 0; i--) {
                    if (killList.get(i).getStatus() == 0 && j == -1) {
                        j = i;
                        continue;
                    } else if (killList.get(i).getStatus() != 0 && j != -1) {
                        killList.get(i).setStatus(0);
                        continue;
                    }
                }
                // A new adapter is created on every call, so a refresh replaces the list shown in
                // the sessions view.
                KillListAdapter adapter = new KillListAdapter(this, killList);
                killLV.setAdapter(adapter);
                // The checks run in this order. All sessions at 0 means sold out. No session at 1
                // or 3, so only 0 and 2 remain, means not started; the button is disabled but
                // drawn in the primary colour.
                boolean isTrue = true;
                for (KillListBean.DataInfo dataInfo : killList) {
                    if (dataInfo.getStatus() != 0) {
                        isTrue = false;
                    }
                }

                if (isTrue) {//所有场次全部结束
                    nextTv.setText("已订完");
                    nextRv.setEnabled(false);
                    nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));

                } else {
                    isTrue = true;
                    for (KillListBean.DataInfo dataInfo : killList) {
                        if (dataInfo.getStatus() == 1 || dataInfo.getStatus() == 3) {
                            isTrue = false;
                        }
                    }
                    if (isTrue){//所有场次全部未开始
                        nextTv.setText("尚未开始");
                        nextRv.setEnabled(false);

                        nextRv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else{
                        // When no session has an available count above 0, the button shows sold
                        // out, even if some sessions are live.
                        isTrue = true;
                        for (KillListBean.DataInfo dataInfo : killList) {
                            if (Integer.parseInt(dataInfo.getAvailableCount()) > 0) {
                                isTrue = false;
                            }
                        }
                        if (isTrue) {//所有场次预订完成
                            nextTv.setText("已订完");
                            nextRv.setEnabled(false);

                            nextRv.setBackgroundColor(getResources().getColor(R.color.google_gray));
                        } else {//正进行秒杀
                            // Any session in status 1 enables the red kill button. Otherwise the
                            // countdown session decides what happens next.
                            isTrue = false;
                            for (KillListBean.DataInfo dataInfo : killList) {
                                if (dataInfo.getStatus() == 1) {
                                    isTrue = true;
                                }
                            }
                            if (isTrue) {
                                nextTv.setText("秒杀");
                                nextRv.setEnabled(true);
                                nextRv.setBackgroundColor(getResources().getColor(R.color.google_red_dark));
                            } else {
                                // The clock ends at now plus the session's spikeDifference in ms,
                                // and timeEnd calls refresh, which reloads the sessions and runs
                                // this method again. onAttachedToWindow is called directly when
                                // the clock's mTickerStopped flag is set.
                                if (killList.get(countdown_index).getStatus() == 3) {
                                    timeClock.setVisibility(View.VISIBLE);
                                    timeClock.setActivity(this);
                                    timeClock.setClockListener(new CustomDigitalClock.ClockListener() {
                                        @Override
                                        public void remainFiveMinutes() {
                                        }

                                        @Override
                                        public void timeEnd() {
                                            refresh();
                                        }
                                    });
                                    timeClock.setEndTime(System.currentTimeMillis() + Long.parseLong(killList.get(countdown_index).getSpikeDifference()) * 1000);
                                    if (timeClock.mTickerStopped) {
                                        timeClock.onAttachedToWindow();
                                    }
                                } else {
                                    // The fallback when the countdown session is not in status 3:
                                    // an enabled red button with an unknown-state label.
                                    nextTv.setText("不明");
                                    nextRv.setEnabled(true);
                                    nextRv.setBackgroundColor(getResources().getColor(R.color.google_red_dark));
                                }
                            }

                        }
                    }


                }
            }
        }
    }

    /**
     * Reloads the sessions only for events whose spikeType is "1". The reply goes through
     * loadDataSuccess and then setKillList.
     */
    public void refresh() {
        if ("1".equals(detailBean.getSpikeType())) {
            requestNetWorkData(killListModel.post(detailBean.getActivityId()), killListModel.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RichText.recycle is called after the superclass teardown, matching the RichText
        // rendering used for the tips text in setData.
        RichText.recycle();
    }
}
