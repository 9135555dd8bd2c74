/*
 * Shows the detail screen for one venue: a collapsing header image and title, tags, price,
 * address, hours and phone rows, and a rich-text description, plus likes, view count, comments,
 * related events, antiques and rooms. setupViews binds the views and creates one model per
 * request. initialized then either renders at once from a SpaceDetailBean passed in the intent or
 * requests that bean by venue id; both paths end in setData. setData fills the fixed fields and
 * fires the follow-up requests, whose replies all return through loadDataSuccess, routed by each
 * model's TAG. setListeners wires the map, dialer, comment, room, antique and event screens, and
 * like and collect toggles that flip the local flag and icon before their request is sent.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomDigitalClock;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.CustomToScrollListView;
import com.qualeria.culturalSXJZ.customView.webView.WebViewUtil;
import com.qualeria.culturalSXJZ.entity.CommentBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.entity.ShareInfoBean;
import com.qualeria.culturalSXJZ.entity.SpaceCollectBodyListBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceRoomListBean;
import com.qualeria.culturalSXJZ.entity.ZanListBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.CommentsModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.CollectSpaceCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.CollectSpaceModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.LookSpaceNumModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceCollectBodyListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceRoomListModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.ZanSpaceCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.ZanSpaceModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.ZanSpaceNumModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.MapActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.MoreCommentActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.CommentAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceEventListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Space.adapter.SpaceRoomListAdapter;
import com.qualeria.culturalSXJZ.mvc.view.User.ReleaseCommentActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DisplayUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class SpaceDetailActivity extends BaseMvcActivity {

    /**
     * Height in pixels of the header block, derived in setupViews from windowWidth at a 750:500
     * ratio. The pre-draw listener also subtracts it when placing the expanded title.
     */
    public int IvHeight;
    private SpaceDetailModel spaceDetailModel;
    /**
     * Last height read from the collapsing toolbar layout in the pre-draw listener. It is
     * refreshed before every draw rather than computed once.
     */
    int creatHeight = 0;
    public Toolbar mToolbar;
    public RelativeLayout mMainRl;
    public AppBarLayout mAppbar;
    public CollapsingToolbarLayout mToolbarLayout;
    public LinearLayout mTopLl;
    public RelativeLayout mTopRl;
    public ImageView mTopIv;
    public TextView mTag1Tv;
    public TextView mTag2Tv;
    public TextView mTag3Tv;
    public TextView mTag4Tv;
    public TextView mPricepsTv;
    public TextView mPricetypeTv;
    public TextView mTitletv;
    public RelativeLayout mVenueDidian;
    public ImageView mVenueAdd;
    public TextView mVenueItemLocation;
    public ImageView mVenueItemLocationIv;
    public RelativeLayout mDateRl;
    public ImageView mDateIv;
    public TextView mDateTv;
    public ImageView mIv2;
    public RelativeLayout mTimeRl;
    public ImageView mTimeIv;
    public TextView mTimeTv;
    public TextView mTimepsTv;
    public ImageView mIv3;
    public RelativeLayout mPhoneRl;
    public ImageView mPhoneIv;
    public TextView mPhoneTv;
    public ImageView mIv4;
    public RelativeLayout mPriceNoticeRl;
    public ImageView mPriceNoticeIv;
    public TextView mPriceNoticeTv;
    public ImageView mBackIv;
    /**
     * Set true on each move event and false on release by the scroll view's touch listener.
     */
    boolean isToucbDown = false;
    public NestedScrollView mNestedSv;
    public TextView mVenueProfile;

    public LinearLayout mEventsLl;
    public ImageView mEventMoreIv;
    public TextView mEventMoreTv;
    public CustomToScrollListView mEventClv;
    public WebView mRichWv;

    public LinearLayout mCollectBodyLl;
    public TextView collectBodyMoreTv;
    public ImageView mIv10;
    public RelativeLayout mCollectBodyRl1;
    public ImageView mCollectBodyIv1;
    public TextView mCollectBodyTv1;
    public RelativeLayout mCollectBodyRl2;
    public ImageView mCollectBodyIv2;
    public TextView mCollectBodyTv2;
    public RelativeLayout mCollectBodyRl3;
    public ImageView mCollectBodyIv3;
    public TextView mCollectBodyTv3;

    public LinearLayout mRoomLl;
    public ImageView mRoomMoreIv;
    public TextView mRoomMoreTv;
    public CustomToScrollListView mRoomClv;

    public RelativeLayout mZanLl;
    public TextView mZanTv;
    public LinearLayout mZanIvsLl;
    public RelativeLayout mCommentRl;
    public TextView mTv1;
    public TextView mCommentNumTv;
    public TextView mTv2;
    public LinearLayout mLineRl;
    public CustomToScrollListView mListview;
    public TextView mActivityCommentTv;
    public ImageView mActivityCommentZanIv;
    public ImageView mCollect;
    public ImageView mShare;
    public CustomRippleView mNextRv;
    public View moreFooter;
    public CustomRippleView moreRv;

    public RelativeLayout mWebviewRl;
    public TextView mLookTv;
    public CustomDigitalClock mVenueClock;
    /**
     * Venue id, taken from the passed bean or from the "id" extra. initialized and onResume use it
     * because detailBean may still be null on the id-only path.
     */
    private String vid;
    public ZanSpaceNumModel zanNumModel;
    public LookSpaceNumModel lookNumModel;
    public CommentsModel commentModel;
    public ZanSpaceModel zanModel;
    public ZanSpaceCancelModel zanCancelModel;
    public CollectSpaceModel collectModel;
    public CollectSpaceCancelModel collectCancelModel;
    public SpaceCollectBodyListModel collectBodyModel;
    public SpaceRoomListModel roomListModel;
    private EventDetailModel eventDetailModel;
    public SpaceEventListModel spaceEventModel;
    public CommentAdapter adapter;
    public SpaceEventListAdapter eventAdapter;
    public SpaceRoomListAdapter roomAdapter;
    public Intent intent;
    /**
     * Non-null only when the intent carried a serialized "bean"; initialized tests it to choose
     * between rendering at once and fetching the detail. Several branches of loadDataSuccess
     * declare a local variable of the same name that shadows this field inside its block.
     */
    public SpaceDetailBean bean;
    /**
     * First entry of the detail data, from the intent or from the spaceDetailModel reply. setData
     * and most listeners dereference it, and the app bar listener returns early while it is null.
     */
    public SpaceDetailBean.DataInfo detailBean;
    public ArrayList<SpaceDetailBean.DataInfo.SubTagInfo> subTagList;
    /**
     * The lists start empty so the adapters and click handlers have an object to hold before
     * replies arrive. loadDataSuccess swaps each one for the list in its reply.
     */
    ArrayList<CommentBean.DataInfo> commentList = new ArrayList<>();
    ArrayList<EventListBean.DataInfo> eventlist = new ArrayList<>();
    ArrayList<SpaceCollectBodyListBean.DataInfo> collectBodyList = new ArrayList<>();
    ArrayList<SpaceRoomListBean.DataInfo> roomList = new ArrayList<>();
    /**
     * Screen width read from shared preferences under "windowWidth", falling back to 0. A 0 width
     * would give a zero-height header and no like icons in setZanList.
     */
    public int windowWidth;
    /**
     * When true, the app bar listener calls onBackPressed as soon as the bar reaches its fully
     * expanded offset.
     */
    public boolean isReadyClose;
    /**
     * Last app bar state the offset listener recorded: EXPANDED at offset 0, COLLAPSED at or past
     * the full scroll range, and IDLE in between.
     */
    public EventDetailActivity.State mCurrentState;

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_space_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // There are two launch paths. A full SpaceDetailBean under "bean" supplies the detail, sub
        // tags and venue id at once; otherwise only the "id" string is read and the detail is
        // fetched in initialized. The "bean" path needs a non-empty data list, because element 0
        // is read without a check.
        intent = getIntent();
        if (intent.hasExtra("bean")) {
            bean = (SpaceDetailBean) intent.getExtras().getSerializable("bean");
            detailBean = bean.getData().get(0);
            subTagList = detailBean.getSubList();
            vid = detailBean.getVenueId();
        } else {
            vid = intent.getExtras().getString("id");
        }
        mMainRl = (RelativeLayout) findViewById(R.id.main_rl);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        mToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        mTopLl = (LinearLayout) findViewById(R.id.top_ll);
        mTopRl = (RelativeLayout) findViewById(R.id.top_rl);
        mTopIv = (ImageView) findViewById(R.id.top_iv);
        mTag1Tv = (TextView) findViewById(R.id.tag1_tv);
        mTag2Tv = (TextView) findViewById(R.id.tag2_tv);
        mTag3Tv = (TextView) findViewById(R.id.tag3_tv);
        mTag4Tv = (TextView) findViewById(R.id.tag4_tv);
        mPricepsTv = (TextView) findViewById(R.id.priceps_tv);
        mPricetypeTv = (TextView) findViewById(R.id.pricetype_tv);
        mTitletv = (TextView) findViewById(R.id.titletv);
        mVenueDidian = (RelativeLayout) findViewById(R.id.venue_didian);
        mVenueAdd = (ImageView) findViewById(R.id.venue_add);
        mVenueItemLocation = (TextView) findViewById(R.id.venue_item_location);
        mVenueItemLocationIv = (ImageView) findViewById(R.id.venue_item_location_iv);
        mDateRl = (RelativeLayout) findViewById(R.id.date_rl);
        mDateIv = (ImageView) findViewById(R.id.date_iv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mIv2 = (ImageView) findViewById(R.id.iv2);
        mTimeRl = (RelativeLayout) findViewById(R.id.time_rl);
        mTimeIv = (ImageView) findViewById(R.id.time_iv);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mTimepsTv = (TextView) findViewById(R.id.timeps_tv);
        mIv3 = (ImageView) findViewById(R.id.iv3);
        mPhoneRl = (RelativeLayout) findViewById(R.id.phone_rl);
        mPhoneIv = (ImageView) findViewById(R.id.phone_iv);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mIv4 = (ImageView) findViewById(R.id.iv4);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mNestedSv = (NestedScrollView) findViewById(R.id.nested_sv);
        mEventsLl = (LinearLayout) findViewById(R.id.events_ll);
        mEventMoreIv = (ImageView) findViewById(R.id.event_more_iv);
        mEventMoreTv = (TextView) findViewById(R.id.event_more_tv);
        mEventClv = (CustomToScrollListView) findViewById(R.id.event_clv);
        mWebviewRl = (RelativeLayout) findViewById(R.id.webview_rl);
        mRichWv = (WebView) findViewById(R.id.rich_wv);
        mCollectBodyLl = (LinearLayout) findViewById(R.id.collect_body_ll);
        collectBodyMoreTv = (TextView) findViewById(R.id.collectbody_more_tv);
        mIv10 = (ImageView) findViewById(R.id.iv10);
        mCollectBodyRl1 = (RelativeLayout) findViewById(R.id.collect_body_rl1);
        mCollectBodyIv1 = (ImageView) findViewById(R.id.collect_body_iv1);
        mCollectBodyTv1 = (TextView) findViewById(R.id.collect_body_tv1);
        mCollectBodyRl2 = (RelativeLayout) findViewById(R.id.collect_body_rl2);
        mCollectBodyIv2 = (ImageView) findViewById(R.id.collect_body_iv2);
        mCollectBodyTv2 = (TextView) findViewById(R.id.collect_body_tv2);
        mCollectBodyRl3 = (RelativeLayout) findViewById(R.id.collect_body_rl3);
        mCollectBodyIv3 = (ImageView) findViewById(R.id.collect_body_iv3);
        mCollectBodyTv3 = (TextView) findViewById(R.id.collect_body_tv3);
        mRoomLl = (LinearLayout) findViewById(R.id.room_ll);
        mRoomMoreIv = (ImageView) findViewById(R.id.room_more_iv);
        mRoomMoreTv = (TextView) findViewById(R.id.room_more_tv);
        mRoomClv = (CustomToScrollListView) findViewById(R.id.room_clv);
        mZanLl = (RelativeLayout) findViewById(R.id.zan_ll);
        mZanTv = (TextView) findViewById(R.id.zan_tv);
        mLookTv = (TextView) findViewById(R.id.look_tv);
        mZanIvsLl = (LinearLayout) findViewById(R.id.zan_ivs_ll);
        mCommentRl = (RelativeLayout) findViewById(R.id.comment_rl);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mCommentNumTv = (TextView) findViewById(R.id.comment_num_tv);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mLineRl = (LinearLayout) findViewById(R.id.line_rl);
        mListview = (CustomToScrollListView) findViewById(R.id.listview);
        mActivityCommentTv = (TextView) findViewById(R.id.activity_comment_tv);
        mActivityCommentZanIv = (ImageView) findViewById(R.id.activity_comment_zan_iv);
        mCollect = (ImageView) findViewById(R.id.collect);
        mShare = (ImageView) findViewById(R.id.share);
        mNextRv = (CustomRippleView) findViewById(R.id.next_rv);
        mVenueProfile = (TextView) findViewById(R.id.venue_profile);
        mVenueClock = (CustomDigitalClock) findViewById(R.id.venue_clock);
        mPriceNoticeRl = (RelativeLayout) findViewById(R.id.price_notice_rl);
        mPriceNoticeIv = (ImageView) findViewById(R.id.price_notice_iv);
        mPriceNoticeTv = (TextView) findViewById(R.id.price_notice_tv);
        //加载footer
        moreFooter = LayoutInflater.from(this).inflate(R.layout.footer_more_comment, null);
        moreRv = (CustomRippleView) moreFooter.findViewById(R.id.more_rv);
        mListview.addFooterView(moreFooter);
        // The transition name must match the one given to the image on the launching screen, or
        // the shared-element animation cannot pair them.
        ViewCompat.setTransitionName(mTopIv, "spacelist");
        setEnterSharedElementCallback(sharedElement);
        mToolbarLayout.setExpandedTitleTypeface(MyApplication.newFont);
        mToolbarLayout.setCollapsedTitleTypeface(MyApplication.newFont);
        // Example: a stored width of 1080 gives 1080 * 500 / 750 = 720, so the header block is
        // 1080 x 720 pixels. Multiplying before dividing keeps integer rounding to a single step.
        windowWidth = MyApplication.sharepref.getInt("windowWidth", 0);
        IvHeight = windowWidth * 500 / 750;
        mTopRl.setLayoutParams(new AppBarLayout.LayoutParams(windowWidth, IvHeight));
        // The adapter is built on the initial empty commentList. Later comment replies reach it
        // through setDataChanged in setComments, not through a new adapter.
        adapter = new CommentAdapter(SpaceDetailActivity.this, commentList, mListview);
        mListview.setAdapter(adapter);

        //初始化各个接口
        spaceEventModel = new SpaceEventListModel();
        zanNumModel = new ZanSpaceNumModel();
        lookNumModel = new LookSpaceNumModel();
        commentModel = new CommentsModel();
        zanModel = new ZanSpaceModel();
        zanCancelModel = new ZanSpaceCancelModel();
        collectModel = new CollectSpaceModel();
        collectCancelModel = new CollectSpaceCancelModel();
        collectBodyModel = new SpaceCollectBodyListModel();
        roomListModel = new SpaceRoomListModel();
        eventDetailModel = new EventDetailModel();
        spaceDetailModel = new SpaceDetailModel();
    }

    /**
     * Fills every field drawn from detailBean and then fires the follow-up requests, so detailBean
     * and subTagList must be set first. initialized and the spaceDetailModel reply both end here.
     */
    public void setData() {
        //设置上方的背景图
        if (StaticBean.AnimationBitMap != null) {
            mTopIv.setImageBitmap(StaticBean.AnimationBitMap);
            StaticBean.AnimationBitMap = null;
        } else {
            String imgUrl = BitmapUtils.checkImgSizeUrl(detailBean.getVenueIconUrl(), 750, 500);
            MyApplication.imageLoader.displayImage(imgUrl, mTopIv, MyApplication.imgOptions);
        }
        //设置标题栏的标题和上方的标题
        mTitletv.setText(detailBean.getVenueName());
        // The collapsing layout starts with the same title text. The app bar listener then moves
        // it between this layout and mTitletv as the bar expands and collapses.
        mToolbarLayout.setTitle(mTitletv.getText());
        //加载空间tag
        ArrayList<String> tags = new ArrayList<>();
        if (MyUtil.isEmpty(detailBean.getDictName())) tags.add(detailBean.getDictName());
        if (MyUtil.isEmpty(detailBean.getTagName())) tags.add(detailBean.getTagName());
        if (subTagList != null && subTagList.size() > 0) {
            tags.add(subTagList.get(0).getTagName());
            if (subTagList.size() > 1) tags.add(subTagList.get(1).getTagName());
        }
        if (tags.size() > 0) {
            mTag1Tv.setVisibility(View.VISIBLE);
            mTag1Tv.setText(tags.get(0));
        }
        if (tags.size() > 1) {
            mTag2Tv.setVisibility(View.VISIBLE);
            mTag2Tv.setText(tags.get(1));
        }
        if (tags.size() > 2) {
            mTag3Tv.setVisibility(View.VISIBLE);
            mTag3Tv.setText(tags.get(2));
        }
        if (tags.size() > 3) {
            mTag4Tv.setVisibility(View.VISIBLE);
            mTag4Tv.setText(tags.get(3));
        }
        //空间收费免费的设置
        String pricetype = "收费";
        if ("1".equals(detailBean.getVenueIsFree())) {
            pricetype = "免费";
        }
        mPricetypeTv.setText(pricetype);
        if (!"免费".equals(pricetype) && !"收费".equals(pricetype)) {
            //设定文字颜色和字体大小
            MyUtil.checkTextColor(mPricetypeTv, pricetype, getResources().getColor(R.color.google_yellow_light), DisplayUtil.sp2px(SpaceDetailActivity.this, 18), DisplayUtil.sp2px(SpaceDetailActivity.this, 30));

        }
        //空间地点
        if (MyUtil.isEmpty(detailBean.getVenueAddress())) {
            mVenueItemLocation.setText("" + detailBean.getVenueAddress());
        } else mVenueDidian.setVisibility(View.GONE);
        //空间开放时间
        if (MyUtil.isEmpty(detailBean.getVenueOpenTime())) {
            StringBuilder openTime = new StringBuilder();
            if (detailBean.getVenueOpenTime().equals(detailBean.getVenueEndTime())) {
                openTime.append(detailBean.getVenueOpenTime());
            } else
                openTime.append(detailBean.getVenueOpenTime() + (MyUtil.isEmpty(detailBean.getVenueEndTime()) ? " ~ " + "" + detailBean.getVenueEndTime() : ""));
            if (openTime.length() > 0) openTime.append("\n");
            if (MyUtil.isEmpty(detailBean.getOpenNotice()))
                openTime.append("" + detailBean.getOpenNotice());
            mTimeTv.setText(openTime.toString());
            //如果开放时间为空，则不显示
        } else {
            mTimeRl.setVisibility(View.GONE);
        }
        //开放电话
        if (MyUtil.isEmpty(detailBean.getVenueMobile())) {
            mPhoneTv.setText("" + detailBean.getVenueMobile());
            //开放电话为空则不显示
        } else {
            mPhoneRl.setVisibility(View.GONE);
        }
        //价格时间通知
        //如果免费类型是收费，价格不为空且不为0，则加上* 元/每人
        StringBuilder price = new StringBuilder();
        if ("2".equals(detailBean.getVenueIsFree()) && MyUtil.isEmpty(detailBean.getVenuePrice()) && !"0".equals(detailBean.getVenuePrice()))
            price.append(detailBean.getVenuePrice() + "元/每人");
        if (price.length() > 0) price.append("\n");
        if (MyUtil.isEmpty(detailBean.getVenuePriceNotice()))
            price.append(detailBean.getVenuePriceNotice());
        mPriceNoticeTv.setText(price.toString());
        //如果通知内容为空，则不显示；如果是免费活动，则不显示
        if (!MyUtil.isEmpty(detailBean.getVenuePriceNotice()) || "1".equals(detailBean.getVenueIsFree())) {
            mPriceNoticeRl.setVisibility(View.GONE);
        }

        // The memo is cut and wrapped by WebViewUtil before loading, with a null base URL, which
        // WebView treats as about:blank. getVenueMemo must return non-null, since toString is
        // called on it.
        WebViewUtil.setRichWebView(mRichWv, SpaceDetailActivity.this);
        mRichWv.loadDataWithBaseURL(null, WebViewUtil.initRichContent(WebViewUtil.subString(detailBean.getVenueMemo().toString(), true, null), SpaceDetailActivity.this), "text/html", "UTF-8", null);

        //点赞按钮的设置
        if (MyApplication.islogin()) {
            if ("1".equals(detailBean.getVenueIsWant())) {
                mActivityCommentZanIv.setImageResource(R.mipmap.wff_zan_after);
            } else {
                mActivityCommentZanIv.setImageResource(R.mipmap.wff_zan);
            }
        } else {
            mActivityCommentZanIv.setImageResource(R.mipmap.wff_zan);
        }
        //设置收藏按钮的状态
        if (MyApplication.islogin()) {
            if ("1".equals(detailBean.getVenueIsCollect())) {
                mCollect.setImageResource(R.mipmap.sh_icon_collect_after);
            } else {
                mCollect.setImageResource(R.mipmap.wff_collection);
            }
        } else {
            mCollect.setImageResource(R.mipmap.wff_collection);
        }

        // These requests go out one after another without waiting, so their replies may reach
        // loadDataSuccess in any order, and each section is filled on its own. Likes and comments
        // pass "0" and "20", events "0" and "100", and antiques and rooms "0" and "3".
        requestNetWorkData(zanNumModel.post(detailBean.getVenueId(), "0", "20"), zanNumModel.TAG);
        requestNetWorkData(lookNumModel.post(detailBean.getVenueId()), lookNumModel.TAG);
        requestNetWorkData(commentModel.post("1", detailBean.getVenueId(), "0", "20"), commentModel.TAG);
        requestNetWorkData(spaceEventModel.post(detailBean.getVenueId(), "0", "100"), spaceEventModel.TAG);
        // The antique section is requested only when VenueHasAntique is "2". For any other value
        // it is hidden and collectBodyList stays empty.
        if ("2".equals(detailBean.getVenueHasAntique())) {
            mCollectBodyLl.setVisibility(View.VISIBLE);
            requestNetWorkData(collectBodyModel.post(detailBean.getVenueId(), "0", "3"), collectBodyModel.TAG);
        } else {
            mCollectBodyLl.setVisibility(View.GONE);
        }

        requestNetWorkData(roomListModel.post(detailBean.getVenueId(), "0", "3"), roomListModel.TAG);
    }


    @Override
    protected void initialized() {
        // The id-only path sends the stored "userid", or an empty string for a guest. setData then
        // runs later from the spaceDetailModel branch of loadDataSuccess.
        if (bean != null) {//说明是从列表进来，已经初始化
            setData();
        } else {
            String userId = MyApplication.sharepref.getString("userid", "");
            requestNetWorkData(spaceDetailModel.post(vid, userId),
                    spaceDetailModel.TAG);
        }
    }

    /**
     * The count text is set from pageTotal before the list is checked. Existing icons are removed
     * first so a repeated reply does not stack a second row.
     */
    public void setZanList(ZanListBean zanListBean) {
        ArrayList<ZanListBean.DataInfo> zanlist = zanListBean.getData();
        mZanTv.setText("共 " + zanListBean.getPageTotal() + " 人赞过");
        mZanIvsLl.removeAllViews();
        if (zanlist != null && zanlist.size() > 0) {
            MyUtil.checkTextColor(mZanTv, mZanTv.getText().toString(), getResources().getColor(R.color.google_red_light), DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14));
            int viewWidth = DisplayUtil.dip2px(this, 40);
            int viewPadding = DisplayUtil.dip2px(this, 5);
            // Number of 40dp icons with 5dp gaps that fit into the screen width less 20dp; the
            // extra padding in the numerator accounts for the last icon having no gap. Example at
            // 3 pixels per dp on a 1080 pixel screen: (1080 + 15 - 60) / (120 + 15) = 1035 / 135 =
            // 7 icons.
            int iconNum = (windowWidth + viewPadding - DisplayUtil.dip2px(SpaceDetailActivity.this, 20)) / (viewWidth + viewPadding);
            int showNum = iconNum < zanlist.size() ? iconNum : zanlist.size();
            for (int i = 0; i < showNum; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                // The right margin is dropped only for the icon in the last slot of a full row.
                // When there are fewer likes than slots, the final icon keeps its margin.
                if (i + 1 != iconNum)
                    params.rightMargin = viewPadding;
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.mipmap.default_head);
                // Each icon shows default_head until the head image, sized to 75 x 75, is loaded
                // into it.
                String imgUrl = BitmapUtils.checkImgSizeUrl(zanlist.get(i).getUserHeadImgUrl(), 75, 75);
                MyApplication.imageLoader.displayImage(imgUrl, imageView, MyApplication.headImgOptions);
                mZanIvsLl.addView(imageView);
            }
        } else {
            // With an empty or null list, both the count text and the icon row are hidden, and
            // nothing here makes them visible again for a later reply.
            mZanTv.setVisibility(View.GONE);
            mZanIvsLl.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // isNeedUpdata_comment is a static flag in StaticBean. Clearing it before the request
        // gives one refresh per time it is set. The request uses vid, so it does not depend on
        // detailBean.
        if (StaticBean.isNeedUpdata_comment) {
            StaticBean.isNeedUpdata_comment = false;
            requestNetWorkData(commentModel.post("1", vid, "0", "20"),
                    commentModel.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls RichText.recycle as the screen is torn down, after the base class has run its own
        // onDestroy.
        RichText.recycle();
    }

    @Override
    public void loadDataSuccess(Object model, String tag) {

        if (tag.equals(zanNumModel.TAG)) {//点赞数据及图像
            ZanListBean zanNumBean = (ZanListBean) model;
            if ("1".equals(zanNumBean.getStatus())) {
                setZanList(zanNumBean);
            }
        }
        if (tag.equals(lookNumModel.TAG)) {//浏览次数
            ResultBean bean = (ResultBean) model;
            if ("1".equals(bean.getStatus())) {
                String data = bean.getData();
                // A null or "0" count hides the view-count text instead of showing zero viewers.
                if (data != null && !"0".equals(data)) {
                    mLookTv.setText(" " + data + " " + "人浏览");
                    MyUtil.checkTextColor(mLookTv, mLookTv.getText().toString(), getResources().getColor(R.color.google_red_light), DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14));
                } else {
                    mLookTv.setVisibility(View.GONE);
                }
            }
        }
        if (tag.equals(commentModel.TAG)) {//评论
            CommentBean commentBean = (CommentBean) model;
            if ("0".equals(commentBean.getStatus())) {
                // commentList is replaced before setComments, which reads its size to decide
                // visibility and hands it to the adapter.
                commentList = commentBean.getData();
                setComments(commentBean);
            }
        }
        // The like and collect replies only show a toast. The icon and local flag were already
        // changed by the click handler before the request, and nothing here changes them back.
        if (tag.equals(zanModel.TAG)) {//点赞
            ResultBean bean = (ResultBean) model;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(SpaceDetailActivity.this, "已点赞");
            }
        }
        if (tag.equals(zanCancelModel.TAG)) {//取消点赞
            ResultBean bean = (ResultBean) model;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(SpaceDetailActivity.this, "取消点赞");
            }
        }

        if (tag.equals(collectModel.TAG)) {//收藏
            ResultBean bean = (ResultBean) model;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(SpaceDetailActivity.this, "已收藏");
            }
        }
        if (tag.equals(collectCancelModel.TAG)) {//取消收藏
            ResultBean bean = (ResultBean) model;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(SpaceDetailActivity.this, "取消收藏");
            }
        }

        if (tag.equals(spaceEventModel.TAG)) {
            EventListBean eventListbean = (EventListBean) model;
            if ("0".equals(eventListbean.getStatus())) {
                // eventlist keeps every returned event for the more-events screen. The adapter
                // gets at most the first three, wrapped in a new ArrayList because subList returns
                // a List view of eventlist.
                eventlist = eventListbean.getData();
                if (eventlist.size() > 0) {
                    //数量大于3,只加载前3条
                    mEventsLl.setVisibility(View.VISIBLE);
                    ArrayList<EventListBean.DataInfo> dateList;
                    if (eventlist.size() > 3) {
                        dateList = new ArrayList<>(eventlist.subList(0, 3));
                    } else
                        dateList = eventlist;
                    eventAdapter = new SpaceEventListAdapter(SpaceDetailActivity.this, dateList);
                    mEventClv.setAdapter(eventAdapter);
                    String itemTvText = "共" + eventListbean.getPageTotal() + "个活动";
                    MyUtil.checkTextColor(mEventMoreTv, itemTvText, getResources().getColor(R.color.google_red), getResources().getColor(R.color.text_normal), DisplayUtil.dip2px(this, 14));
                    // The more arrow and click are enabled only when the reported total exceeds
                    // the three rows shown. pageTotal must be a numeric string, since
                    // Integer.parseInt throws NumberFormatException otherwise. Example: "5"
                    // enables it and "3" disables it.
                    if (Integer.parseInt(eventListbean.getPageTotal()) > 3) {
                        //显示箭头，设置可点击查看更多
                        mEventMoreIv.setVisibility(View.VISIBLE);
                        mEventMoreTv.setEnabled(true);
                    } else {
                        //隐藏箭头，设置不可点击查看更多
                        mEventMoreIv.setVisibility(View.INVISIBLE);
                        mEventMoreTv.setEnabled(false);
                    }
                } else mEventsLl.setVisibility(View.GONE);
            }
        }

        if (tag.equals(collectBodyModel.TAG)) {
            SpaceCollectBodyListBean bodyListBean = (SpaceCollectBodyListBean) model;
            if ("0".equals(bodyListBean.getStatus())) {
                collectBodyList = bodyListBean.getData();
                // All three antique slots are reset to INVISIBLE first, so a shorter list leaves
                // no stale item and the hidden slots keep their space in the row.
                mCollectBodyRl1.setVisibility(View.INVISIBLE);
                mCollectBodyRl2.setVisibility(View.INVISIBLE);
                mCollectBodyRl3.setVisibility(View.INVISIBLE);
                if (collectBodyList.size() == 0) {
                    mCollectBodyLl.setVisibility(View.GONE);
                }
                if (collectBodyList.size() > 0) {
                    mCollectBodyRl1.setVisibility(View.VISIBLE);
                    MyApplication.imageLoader.displayImage(collectBodyList.get(0).getAntiqueImgUrl(), mCollectBodyIv1, MyApplication.imgOptions);
                    mCollectBodyTv1.setText(collectBodyList.get(0).getAntiqueName());
                }
                if (collectBodyList.size() > 1) {
                    mCollectBodyRl2.setVisibility(View.VISIBLE);
                    MyApplication.imageLoader.displayImage(collectBodyList.get(1).getAntiqueImgUrl(), mCollectBodyIv2, MyApplication.imgOptions);
                    mCollectBodyTv2.setText(collectBodyList.get(1).getAntiqueName());
                }
                if (collectBodyList.size() > 2) {
                    mCollectBodyRl3.setVisibility(View.VISIBLE);
                    MyApplication.imageLoader.displayImage(collectBodyList.get(2).getAntiqueImgUrl(), mCollectBodyIv3, MyApplication.imgOptions);
                    mCollectBodyTv3.setText(collectBodyList.get(2).getAntiqueName());
                }

                // getData3 carries the total antique count used for both the label and the more
                // check. Like pageTotal elsewhere, it must parse as an integer.
                String itemTvText = "共" + bodyListBean.getData3() + "个藏品";
                MyUtil.checkTextColor(collectBodyMoreTv, itemTvText, getResources().getColor(R.color.google_red), DisplayUtil.dip2px(this, 14), DisplayUtil.dip2px(this, 14));
                if (Integer.parseInt(bodyListBean.getData3()) > 3) {
                    //显示箭头，设置可点击查看更多
                    mIv10.setVisibility(View.VISIBLE);
                    collectBodyMoreTv.setEnabled(true);
                } else {
                    //隐藏箭头，设置不可点击查看更多
                    mIv10.setVisibility(View.INVISIBLE);
                    collectBodyMoreTv.setEnabled(false);
                }
            }
        }

        if (tag.equals(roomListModel.TAG)) {
            SpaceRoomListBean roomListBean = (SpaceRoomListBean) model;
            if ("0".equals(roomListBean.getStatus())) {
                // The whole returned room list goes to the adapter with no trimming here; the
                // request passed "3".
                roomList = roomListBean.getData();
                if (roomList.size() > 0) {
                    mRoomLl.setVisibility(View.VISIBLE);
                    roomAdapter = new SpaceRoomListAdapter(SpaceDetailActivity.this, roomList);
                    mRoomClv.setAdapter(roomAdapter);
                    String itemTvText = "共" + roomListBean.getPageTotal() + "个活动室";
                    MyUtil.checkTextColor(mRoomMoreTv, itemTvText, getResources().getColor(R.color.google_red), getResources().getColor(R.color.text_normal), DisplayUtil.dip2px(this, 14));
                    if (Integer.parseInt(roomListBean.getPageTotal()) > 3) {
                        //显示箭头，设置可点击查看更多
                        mRoomMoreIv.setVisibility(View.VISIBLE);
                        mRoomMoreTv.setEnabled(true);
                    } else {
                        //隐藏箭头，设置不可点击查看更多
                        mRoomMoreIv.setVisibility(View.INVISIBLE);
                        mRoomMoreTv.setEnabled(false);
                    }
                } else mRoomLl.setVisibility(View.GONE);
            }
        }

        if (tag.equals(eventDetailModel.TAG)) {
            EventDetailBean eventDetailBean = (EventDetailBean) model;
            // A detail reply opens EventDetailActivity with the bean as an extra, with no status
            // check.
            Intent intent = new Intent(SpaceDetailActivity.this, EventDetailActivity.class);
            intent.putExtra("bean", eventDetailBean);
            startActivityHasAnim(intent);
        }

        if (tag.equals(spaceDetailModel.TAG)) {
            // On the id-only path this reply supplies detailBean, and its data list must hold at
            // least one entry. setData then renders the screen and fires the remaining requests.
            detailBean = ((SpaceDetailBean) model).getData().get(0);
            subTagList = detailBean.getSubList();
            setData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back scrolls the content to the top before leaving, the same as the back icon, so the
        // header image is on screen when onBackPressed starts the exit.
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, event);
        mNestedSv.fullScroll(View.FOCUS_UP);
        onBackPressed();
        return true;
    }

    @Override
    protected void setListeners() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNestedSv.fullScroll(View.FOCUS_UP);
                onBackPressed();
            }
        });

        // On each move the listener tests whether scrollY plus the visible height equals the
        // content height, meaning the bottom is reached. Example: 1800 + 1200 = 3000 matches a
        // 3000 pixel child. The comment footer is then focused and clicked on the UI thread.
        // Returning false leaves the event to the scroll view, so scrolling itself is unaffected.
        mNestedSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = mNestedSv.getChildAt(0).getMeasuredHeight();
                    isToucbDown = true;
                    if ((scrollY + height) == scrollViewMeasuredHeight) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                moreFooter.requestFocus();
                                moreFooter.performClick();
                            }
                        });
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) isToucbDown = false;
                return false;
            }
        });

        //监听toolbar状态（展开、折叠、中间）
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at -1 so the first real offset, including 0, is never skipped as a repeat.
            // Later identical offsets return early, as does any call before detailBean is loaded.
            int oldOffset = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (oldOffset == verticalOffset || detailBean == null) return;
                oldOffset = verticalOffset;
                // Fully expanded: the title moves into mTitletv, the collapsing layout's own title
                // is cleared, and the toolbar insets drop to zero.
                if (verticalOffset == 0) {
                    mCurrentState = EventDetailActivity.State.EXPANDED;
                    if (isReadyClose) onBackPressed();
                    mTitletv.setVisibility(View.VISIBLE);
                    mToolbarLayout.setTitle("");
                    mTitletv.setText(detailBean.getVenueName());
                    mToolbar.setContentInsetsAbsolute(0, 0);
                    mToolbar.requestLayout();
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mCurrentState = EventDetailActivity.State.COLLAPSED;
                    mToolbarLayout.setTitle(detailBean.getVenueName());
                    mTitletv.setText("");
                    int dip60 = BitmapUtils.dip2px(SpaceDetailActivity.this, 60);
                    mToolbar.setContentInsetsAbsolute(dip60, dip60);
                    mToolbar.requestLayout();
                } else {
                    // Between the two states the collapsing layout keeps the title and mTitletv is
                    // emptied, with the insets left as they were.
                    mCurrentState = EventDetailActivity.State.IDLE;
                    mTitletv.setText("");
                    mToolbarLayout.setTitle(detailBean.getVenueName());
                }
            }
        });

        // Before every draw, the expanded title's bottom margin is set to the layout height minus
        // the header height minus 38dp. Example at 3 pixels per dp: 1200 - 720 - 114 = 366. The
        // setter is skipped when the value is unchanged, and returning true lets the draw go
        // ahead.
        mToolbarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                creatHeight = mToolbarLayout.getHeight();
                ContentUtil.makeLog("初始高度", creatHeight + "");
                int space = BitmapUtils.dip2px(SpaceDetailActivity.this, 38);
                int viewHeight2 = creatHeight - IvHeight - space;
                if (viewHeight2 != mToolbarLayout.getExpandedTitleMarginBottom())
                    mToolbarLayout.setExpandedTitleMarginBottom(viewHeight2);
                return true;
            }
        });

        // The footer opens the full comment list for this venue, sending the id and type "1", the
        // same type used in the comment requests.
        moreRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(SpaceDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("id", detailBean.getVenueId());
                intent.putExtra("type", "1");
                startActivityHasAnim2(intent);
            }
        });

        mVenueDidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when both coordinates pass MyUtil.isEmpty. They must then
                // parse as doubles, since Double.parseDouble throws on other text.
                if (MyUtil.isEmpty(detailBean.getVenueLat()) && MyUtil.isEmpty(detailBean.getVenueLon())) {
                    Intent intent = new Intent(SpaceDetailActivity.this, MapActivity.class);
                    intent.putExtra("address", detailBean.getVenueAddress());
                    intent.putExtra("lat", Double.parseDouble(detailBean.getVenueLat()));
                    intent.putExtra("lon", Double.parseDouble(detailBean.getVenueLon()));
                    startActivityHasAnim(intent);
                }
            }
        });

        mPhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tips = "拨打咨询电话";
                // Confirming opens the dialer with the number filled in through ACTION_DIAL, which
                // does not place the call; cancel only dismisses. mNextRv below builds the same
                // dialog.
                new CustomDialog.Builder(SpaceDetailActivity.this).setTitle(tips).setMessage(detailBean.getVenueMobile()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailBean.getVenueMobile())); //跳转到拨号界面，同时传递电话号码
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        mActivityCommentZanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to login and the click ends. Otherwise the icon and the
                // detailBean flag flip first, then the cancel or like request is sent, so the next
                // click toggles from the new local state even before any reply.
                if (!MyApplication.isloginAndToLogin(SpaceDetailActivity.this))
                    return;
                String userid = MyApplication.sharepref.getString("userid", "");
                if ("1".equals(detailBean.getVenueIsWant())) {
                    mActivityCommentZanIv.setImageResource(R.mipmap.wff_zan);
                    detailBean.setVenueIsWant("0");
                    requestNetWorkData(zanCancelModel.post(userid, detailBean.getVenueId()), zanCancelModel.TAG);
                } else {
                    mActivityCommentZanIv.setImageResource(R.mipmap.wff_zan_after);
                    detailBean.setVenueIsWant("1");
                    requestNetWorkData(zanModel.post(userid, detailBean.getVenueId()), zanModel.TAG);
                }
            }
        });

        mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the like toggle, keyed on VenueIsCollect with the collect
                // models.
                if (!MyApplication.isloginAndToLogin(SpaceDetailActivity.this))
                    return;
                String userid = MyApplication.sharepref.getString("userid", "");
                if ("1".equals(detailBean.getVenueIsCollect())) {
                    mCollect.setImageResource(R.mipmap.wff_collection);
                    detailBean.setVenueIsCollect("0");
                    requestNetWorkData(collectCancelModel.post(userid, detailBean.getVenueId()), collectCancelModel.TAG);
                } else {
                    mCollect.setImageResource(R.mipmap.sh_icon_collect_after);
                    detailBean.setVenueIsCollect("1");
                    requestNetWorkData(collectModel.post(userid, detailBean.getVenueId()), collectModel.TAG);
                }
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share description is the memo's HTML reduced to text, and addIntegral is set
                // to "1".
                ShareInfoBean shareInfo = new ShareInfoBean();
                shareInfo.setTitle(detailBean.getVenueName());
                shareInfo.setDesc(WebViewUtil.getTextFromHtml(detailBean.getVenueMemo()));
                shareInfo.setImageUri(detailBean.getVenueIconUrl());
                shareInfo.setLink(detailBean.getShareUrl());
                shareInfo.setAddIntegral("1");
                JumpMethod.jumpShare(SpaceDetailActivity.this, shareInfo);
            }
        });

        mActivityCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a comment needs a logged-in user who is not on the black list. Type goes
                // out as the integer 1 here, while the comment list screen gets the string "1".
                if (!MyApplication.isloginAndToLogin(SpaceDetailActivity.this))
                    return;
                if (MyApplication.isInBlackList(SpaceDetailActivity.this))
                    return;
                Intent intent = new Intent(SpaceDetailActivity.this, ReleaseCommentActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", detailBean.getVenueId());
                startActivityHasAnim2(intent);
            }
        });


        mNextRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The bottom button offers the same confirm-and-dial dialog as the phone row.
                String tips = "拨打咨询电话";
                new CustomDialog.Builder(SpaceDetailActivity.this).setTitle(tips).setMessage(detailBean.getVenueMobile()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailBean.getVenueMobile())); //跳转到拨号界面，同时传递电话号码
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        mRoomMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full room list for this venue id.
                Intent intent = new Intent(SpaceDetailActivity.this, RoomListActivity.class);
                intent.putExtra("id", detailBean.getVenueId());
                startActivityHasAnim2(intent);
            }
        });

        mCollectBodyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section opens the full antique list, passing the venue id and using the
                // venue name as the title.
                Intent intent = new Intent(SpaceDetailActivity.this, AntiqueListActivity.class);
                intent.putExtra("id", detailBean.getVenueId());
                intent.putExtra("title", detailBean.getVenueName());
                startActivityHasAnim2(intent);
            }
        });

        mCollectBodyRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot opens the antique at its own index. loadDataSuccess makes a slot
                // visible only for an index the list holds.
                Intent intent = new Intent(SpaceDetailActivity.this, AntiqueDetailActivity.class);
                intent.putExtra("id", collectBodyList.get(0).getAntiqueId());
                intent.putExtra("title", collectBodyList.get(0).getAntiqueName());
                startActivityHasAnim2(intent);
            }
        });
        mCollectBodyRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaceDetailActivity.this, AntiqueDetailActivity.class);
                intent.putExtra("id", collectBodyList.get(1).getAntiqueId());
                intent.putExtra("title", collectBodyList.get(1).getAntiqueName());
                startActivityHasAnim2(intent);
            }
        });
        mCollectBodyRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpaceDetailActivity.this, AntiqueDetailActivity.class);
                intent.putExtra("id", collectBodyList.get(2).getAntiqueId());
                intent.putExtra("title", collectBodyList.get(2).getAntiqueName());
                startActivityHasAnim2(intent);
            }
        });

        mEventClv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Event rows need login. The activity id is read from the adapter using the row id
                // cast to int, and the detail reply opens EventDetailActivity from
                // loadDataSuccess.
                if (!MyApplication.isloginAndToLogin(SpaceDetailActivity.this)) return;
                String uid = MyApplication.getUserinfo().getUserId();
                String activityID = eventAdapter.getItem((int) id).getActivityId();
                requestNetWorkData(eventDetailModel.post(activityID, uid), eventDetailModel.TAG);
            }
        });

        mEventMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-events screen gets the full eventlist, not just the three rows shown,
                // titled 相关活动.
                Intent intent1 = new Intent(SpaceDetailActivity.this, SearchEventActivity.class);
                intent1.putExtra("list", eventlist);
                intent1.putExtra("title", "相关活动");
                startActivityHasAnim(intent1);
            }
        });
    }

    public void setComments(CommentBean commentBean) {
        // The footer is hidden when the total passes the check and parses below 21, that is at
        // most 20, matching the "20" passed with each comment request. Once hidden, nothing here
        // shows it again.
        if (MyUtil.isEmpty(commentBean.getPageTotal())
                && Integer.parseInt(commentBean.getPageTotal()) < 21) {
            moreFooter.setVisibility(View.GONE);
        }
        // An empty list hides both the header row and the list. Otherwise the count shown comes
        // from pageTotal, not from the list size.
        if (commentList.size() == 0) {
            mCommentRl.setVisibility(View.GONE);
            mListview.setVisibility(View.GONE);
        } else {
            mCommentRl.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.VISIBLE);
            mCommentNumTv.setText("" + commentBean.getPageTotal());
            adapter.setDataChanged(commentList);
        }

    }

    /**
     * Registered in setupViews as the enter callback. Its only override passes the call to the
     * superclass.
     */
    SharedElementCallback sharedElement = new SharedElementCallback() {
        @Override
        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
            super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        }
    };

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

}
