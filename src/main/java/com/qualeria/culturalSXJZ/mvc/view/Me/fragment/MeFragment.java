/*
 * Builds the "Me" tab shown inside HomeActivity. Its header holds either a login prompt or the
 * user's name, avatar, points and two certification states. Below it are rows that open orders,
 * favourites, comments, feedback, points, the two certification web pages, settings and an about
 * page. onActivityCreated looks up the views, while listeners and data are bound only the first
 * time the fragment becomes visible. Pull-to-refresh re-fetches the user's info, and a reply with
 * status "0" is stored through MyApplication and redrawn by setData.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCollectListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCommentListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyScoreActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.SettingActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.FeedbackActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

/**
 * 我的首页面
 */
public class MeFragment extends BaseFragment {
    private View mView;
    private HomeActivity activity;
    private TextView nameTv;
    private TextView scoreTv;
    private TextView checkTv; //团队认证状态
    private TextView setInfoTv;//个性化设置认证状态 tip 用户是否认证
    private ScrollView scrollView;
    /**
     * unLoginRl and hasLoginRl are toggled as a pair by setData, so exactly one of them is visible
     * after each call.
     */
    private RelativeLayout unLoginRl,checkRl;
    private RelativeLayout hasLoginRl;
    private RelativeLayout orderRl,scoreRl,settingRl,setInfoRl;
    private RelativeLayout favRl,aboutRl;
    private RelativeLayout commentRl,helpRl;
    private LinearLayout scorell,checkll;

    private CustomSwipeLoadLayout swipeList;
    private CustomRippleView loginRv;

    private ImageView headIv;
    private UserInfoModel userInfoModel;
    /**
     * Set to true the first time the fragment becomes visible, so the listener binding and first
     * setData run only once per fragment instance.
     */
    public boolean hasload = false;
    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_me,null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every view field is filled here, so setData and the listeners can only work after this
        // call has run.
        setViews();
    }

    private void setViews(){
        activity = (HomeActivity) getActivity();
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        // Only pull-down refresh is used; the page has no paged list to load more of.
        swipeList.setLoadMoreEnabled(false);
        swipeList.setRefreshEnabled(true);
        scrollView = (ScrollView) mView.findViewById(R.id.swipe_target);
        unLoginRl= (RelativeLayout) mView.findViewById(R.id.unlogin_rl);
        hasLoginRl= (RelativeLayout) mView.findViewById(R.id.haslogin_rl);
        nameTv= (TextView) mView.findViewById(R.id.name_tv);
        headIv= (ImageView) mView.findViewById(R.id.head_iv);
        orderRl= (RelativeLayout) mView.findViewById(R.id.me_myorder_rl);
        favRl= (RelativeLayout) mView.findViewById(R.id.me_myfav_rl);
        commentRl= (RelativeLayout) mView.findViewById(R.id.me_mycomment_rl);
        loginRv= (CustomRippleView) mView.findViewById(R.id.login_rv);
        scoreRl= (RelativeLayout) mView.findViewById(R.id.me_mysore_rl);
        scorell= (LinearLayout) mView.findViewById(R.id.score_ll);
        setInfoRl = (RelativeLayout) mView.findViewById(R.id.me_setinfo_rl);
        checkRl = (RelativeLayout) mView.findViewById(R.id.me_check_rl);
        checkll = (LinearLayout) mView.findViewById(R.id.check_ll);
        settingRl= (RelativeLayout) mView.findViewById(R.id.me_set_rl);
        helpRl= (RelativeLayout) mView.findViewById(R.id.me_help_rl);
        aboutRl= (RelativeLayout) mView.findViewById(R.id.me_about_rl);
        scoreTv= (TextView) mView.findViewById(R.id.mysore_num_tv);
        setInfoTv = (TextView) mView.findViewById(R.id.me_setinfo_tv);
        checkTv = (TextView) mView.findViewById(R.id.me_check_tv);
        // This one model both builds the refresh request and provides the TAG that loadDataSuccess
        // matches replies against.
        userInfoModel=new UserInfoModel();
    }

    /**
     * Called only from the delayed runnable in setUserVisibleHint, so none of these taps or
     * refreshes respond before the fragment has first been shown.
     */
    private void setListeners(){
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once instead of waiting for the reply; a result
                // arrives later through loadDataSuccess or loadDataError.
                swipeList.setRefreshing(false);
                if(MyApplication.islogin()){
                    // When the user is logged out, the pull does nothing beyond stopping the
                    // spinner.
                    requestNetWorkData(userInfoModel.post(MyApplication.getUserinfo().getUserId()),userInfoModel.TAG);
                }
            }
        });
        loginRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(activity,LoginPswActivity.class);
                // The login button opens its screen with startActivityHasAnim2, while the other
                // rows use startActivityHasAnim.
                activity.startActivityHasAnim2(intent);
            }
        });
        settingRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.islogin()){
                    Intent intent = new Intent(activity,SettingActivity.class);
                    activity.startActivityHasAnim(intent);
                }else{
                    // The boolean returned by isloginAndToLogin is ignored here, while the rows
                    // below use it as the gate for opening their screens.
                    MyApplication.isloginAndToLogin(activity);
                }
            }
        });
        orderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of these rows opens its screen only when MyApplication.isloginAndToLogin
                // returns true.
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,MyOrderListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        favRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,MyCollectListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        commentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,MyCommentListActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        helpRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,FeedbackActivity.class);
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        scoreRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    UserBean.userinfo userinfo=MyApplication.getUserinfo();
                    Intent intent = new Intent(activity,MyScoreActivity.class);
                    // The points screen receives type 0 and the current points string as read from
                    // the stored user info, without refreshing it first.
                    intent.putExtra("type", 0);
                    intent.putExtra("score", userinfo.getUserIntegral());
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        checkRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,NativeWebViewActivity.class);
                    //设置认证信息传入，权限标示
                    intent.putExtra("url", "https://culture-cloud.example//wechatRoom/authTeamUser.do?type=app&userId=" + MyApplication.getUserinfo().getUserId());
                    // The "authTeamUser" flag sets this page apart from the personal page below,
                    // which passes "auth" to the same web view activity.
                    intent.putExtra("auth","authTeamUser");
                    activity.startActivityHasAnim(intent);
                }

            }
        });
        setInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.isloginAndToLogin(activity)){
                    Intent intent = new Intent(activity,NativeWebViewActivity.class);
                    //设置认证信息传入，权限标示
                    intent.putExtra("url","https://culture-cloud.example//wechatUser/auth.do?type=app&userId="+ MyApplication.getUserinfo().getUserId());
                    intent.putExtra("auth","auth");
                    activity.startActivityHasAnim(intent);
                }
            }
        });
        aboutRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,NativeWebViewActivity.class);
                // This is the only row with no login check; the URL carries the app version
                // instead of a user id, and a fixed title is added.
                intent.putExtra("url","http://culture-cloud.example//wechatUser/preCulture.do?type=app&version="+ MyApplication.getVersion());
                //加上美化标题
                intent.putExtra("title","关于晋中文旅云");
                activity.startActivityHasAnim(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(){
        if(MyApplication.islogin()){
            unLoginRl.setVisibility(View.GONE);
            hasLoginRl.setVisibility(View.VISIBLE);
            UserBean.userinfo userinfo=MyApplication.getUserinfo();
            nameTv.setText(userinfo.getUserName()+"");
            // Concatenating with "" turns a null avatar URL into the text "null" before it passes
            // through checkImgSizeUrl with 500 by 500 and then checkImgUrl.
            showHeadIMG(BitmapUtils.checkImgUrl(BitmapUtils.checkImgSizeUrl(userinfo.getUserHeadImgUrl()+"",500,500)));

            // A points value stored as the literal text "null" is written back as "0" into the
            // shared user info, so the header shows "0 积分" and later screens read "0".
            if("null".equals(userinfo.getUserIntegral())){
                userinfo.setUserIntegral("0");
            }
            scoreTv.setText(userinfo.getUserIntegral()+" 积分");

            scorell.setVisibility(View.VISIBLE);
            checkll.setVisibility(View.VISIBLE);

            // Maps the user type code to the personal certification label: "2" certified, "3"
            // pending review, "4" rejected, and "1" or any other value uncertified.
            switch (MyApplication.getUserinfo().getUserType()){
                case "1":
                    setInfoTv.setText("未认证");
                    break;
                case "2":
                    setInfoTv.setText("已认证");
                    break;
                case "3"://待审核
                    setInfoTv.setText("待审核");
                    break;
                case "4"://未通过
                    setInfoTv.setText("未通过");
                    break;
                default:
                    setInfoTv.setText("未认证");
                    break;
            }
            // The team label reads 已通过 only when MyUtil.isEmpty returns true for the team user
            // size and that size is not the text "0"; otherwise it reads 未认证.
            if(MyUtil.isEmpty(MyApplication.getUserinfo().getTeamUserSize())&&!"0".equals(MyApplication.getUserinfo().getTeamUserSize())){
                checkTv.setText("已通过");
            }else{
                checkTv.setText("未认证");
            }
        }else{
            // In the logged-out state the avatar is reset to the default image and the three
            // status texts are cleared, so no earlier user's data stays on screen.
            unLoginRl.setVisibility(View.VISIBLE);
            hasLoginRl.setVisibility(View.GONE);
            headIv.setImageResource(R.mipmap.default_head);
            scoreTv.setText("");
            checkTv.setText("");
            setInfoTv.setText("");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ContentUtil.makeLog(""+getClass().getName(),"可见"+isVisibleToUser);
        //可见 第一次加载数据
        if(isVisibleToUser&&!hasload){
            ContentUtil.makeLog(""+getClass().getName(),"初次加载");
            // The flag is set before the delayed work runs, so a second visibility signal within
            // the 100 ms cannot queue the binding twice.
            hasload = true;
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setListeners();
                    setData();

                }
            };
            // The Handler posts to the looper of the calling thread, and listeners and data are
            // applied 100 ms after the visibility change.
            handler.postDelayed(runnable,100);
        }else
        if(isVisibleToUser&&hasload){
        }
    }

    @Override
    public void loadDataError(Throwable e, String TAG) {
        super.loadDataError(e, TAG);
        // Shown for every failed request whatever its TAG, after BaseFragment's own handling.
        ContentUtil.makeToast(activity, "网络超时，请刷新重试");
    }

    @Override
    public void loadDataSuccess(Object o, String TAG) {
        // Replies for any other TAG are ignored; the cast to UserBean is only safe on this matched
        // path.
        if(TAG.equals(userInfoModel.TAG)){
            UserBean userBean= (UserBean) o;
            // Only status "0" counts as success, and then only the first element of the data list
            // is stored as the current user before the page is redrawn.
            if("0".equals(userBean.getStatus())){
                MyApplication.putPref(userBean.getData().get(0));
                setData();
            }
        }
    }
    /**
     * 加载头像
     *
     * */
    public void showHeadIMG(String imageUrl){
        MyApplication.imageLoader.loadImage(imageUrl, MyApplication.headImgOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The default head is shown while loading, and the failure and cancel callbacks
                // set it too, so a failed load never leaves the old avatar in place.
                headIv.setImageResource(R.mipmap.default_head);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                headIv.setImageResource(R.mipmap.default_head);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // Crops a centred square whose side is the shorter edge; for a 400 by 300
                    // image the side is 300, and the result is then given rounded corners.
                    Bitmap bitmap = BitmapUtils.centerSquareScaleBitmap(loadedImage, (loadedImage.getWidth() > loadedImage.getHeight() ? loadedImage.getHeight() : loadedImage.getWidth()));
                    bitmap = BitmapUtils.getRoundedCornerBitmap(bitmap);
                    // When the loader delivers a null bitmap this branch is skipped, and the
                    // default head set at load start stays on screen.
                    headIv.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                headIv.setImageResource(R.mipmap.default_head);
            }
        });
    }
}
