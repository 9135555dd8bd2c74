/*
 * Hosts five tab fragments in a custom ViewPager with a bottom bar of five ripple buttons, and
 * moves a shared toolbar to suit the selected tab. setupViews binds the views and creates the
 * score model. initialized either builds the fragments and adapter, or calls setData on each
 * existing fragment when isReadyUpdata is set. A tab click runs resetcolor, then setTagColor
 * (which drives changeTitleBarAnim), and only then updates currentIndex, because setTagColor
 * returns early for the current index. onResume resyncs the bar with the pager, applies any
 * pending tab in StaticBean.homeIndex, and posts the user's id through the score model when logged
 * in.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomChangeAnimImageView;
import com.qualeria.culturalSXJZ.customView.CustomChangeAnimTextView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.CustomViewPager;
import com.qualeria.culturalSXJZ.mvc.model.User.AddScoreCheckDayModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.fragment.EventFragment;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.MainFragmentAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalSXJZ.mvc.view.Me.fragment.MeFragment;
import com.qualeria.culturalSXJZ.mvc.view.Space.fragment.SpaceFragment;
import com.qualeria.culturalSXJZ.mvc.view.Square.fragment.SquareFragment;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页
 */
public class HomeActivity extends BaseMvcActivity {
    // 控件
    /** ViewPage */
    private CustomViewPager homeVp;
    /**
     * Bottom bar buttons; rv1 to rv5 map to page indices 0 to 4, in the same order as the
     * fragments list.
     */
    private CustomRippleView bottomRv1;
    private CustomRippleView bottomRv2;
    private CustomRippleView bottomRv3;
    private CustomRippleView bottomRv4;
    private CustomRippleView bottomRv5;
    private TextView bottomTv1;
    private TextView bottomTv2;
    private TextView bottomTv3;
    private TextView bottomTv4;
    private TextView bottomTv5;
    private ImageView bottomIv1;
    private ImageView bottomIv2;
    private ImageView bottomIv3;
    private ImageView bottomIv4;
    private ImageView bottomIv5;
    public CustomChangeAnimTextView titleTv;
    // 全局变量
    private MainFragmentAdapter fragmentAdapter;
    /**
     * List order is the page order: home, event, space, square, me, matching the bottom button
     * indices.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private HomeFragment homeFragment;
    private EventFragment eventFragment;
    private SpaceFragment spaceFragment;
    private SquareFragment squareFragment;
    private MeFragment meFragment;
    private Animation toAlphaAnim;
    private Animation fromAlphaAnim;
    private AnimatorSet animatorSet;
    /**
     * Starts at -1 so that the first setTagColor call with any valid index 0 to 4 is not skipped
     * by its early return.
     */
    public int currentIndex = -1;
    private AddScoreCheckDayModel scoreCheckDayModel;

    /**
     * Static reference to the most recently set-up instance, assigned in setupViews.
     */
    public static HomeActivity instance;

    @Override
    protected int getLayoutId() {
        // The status bar setup runs as a side effect of fetching the layout id.
        this.initTransparentStatusBar();
        return R.layout.activity_app_home;
    }

    @Override
    protected void setupViews(Bundle saveInstanceState) {
        instance = this;
        homeVp = (CustomViewPager) findViewById(R.id.home_main_vp);
        // Must run before the next line, because setToolbarView is what assigns commitTv.
        setToolbarView();
        commitTv.setText("搜索");
        commitTv.setVisibility(View.VISIBLE);
        bottomRv1 = (CustomRippleView) findViewById(R.id.home_bottom_rv1);
        bottomRv2 = (CustomRippleView) findViewById(R.id.home_bottom_rv2);
        bottomRv3 = (CustomRippleView) findViewById(R.id.home_bottom_rv3);
        bottomRv4 = (CustomRippleView) findViewById(R.id.home_bottom_rv4);
        bottomRv5 = (CustomRippleView) findViewById(R.id.home_bottom_rv5);
        bottomTv1 = (TextView) findViewById(R.id.home_bottom_tv1);
        bottomTv2 = (TextView) findViewById(R.id.home_bottom_tv2);
        bottomTv3 = (TextView) findViewById(R.id.home_bottom_tv3);
        bottomTv4 = (TextView) findViewById(R.id.home_bottom_tv4);
        bottomTv5 = (TextView) findViewById(R.id.home_bottom_tv5);
        bottomIv1 = (ImageView) findViewById(R.id.home_bottom_iv1);
        bottomIv2 = (ImageView) findViewById(R.id.home_bottom_iv2);
        bottomIv3 = (ImageView) findViewById(R.id.home_bottom_iv3);
        bottomIv4 = (ImageView) findViewById(R.id.home_bottom_iv4);
        bottomIv5 = (ImageView) findViewById(R.id.home_bottom_iv5);
        fromAlphaAnim = AnimationUtils.loadAnimation(this,R.anim.title_alphafrom);
        toAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.title_alphato);
        // Starts as an empty set so changeTitleBarAnim can cancel it on its first call without a
        // null check.
        animatorSet = new AnimatorSet();
        scoreCheckDayModel = new AddScoreCheckDayModel();
    }

    @Override
    protected void initialized() {
        // The refresh branch needs the fragments built by an earlier pass through the else branch,
        // or the setData calls hit null fields.
        if(isReadyUpdata) {
            homeFragment.setData();
            eventFragment.setData();
            spaceFragment.setData();
            squareFragment.setData();
            meFragment.setData();
            isReadyUpdata = false;
        }else{
            // Records that the app has been opened, and setCanExit enables the base class's exit
            // handling for this screen.
            MyApplication.sharepref.edit().putBoolean("UserInfo_IsFirstOpen",false).commit();
            setCanExit(true);
            homeFragment = new HomeFragment();
            eventFragment = new EventFragment();
            spaceFragment = new SpaceFragment();
            squareFragment = new SquareFragment();
            meFragment = new MeFragment();
            fragments.add(homeFragment);
            fragments.add(eventFragment);
            fragments.add(spaceFragment);
            fragments.add(squareFragment);
            fragments.add(meFragment);
            fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), this, fragments);
            homeVp.setAdapter(fragmentAdapter);
            // A limit of 4 keeps up to four pages on each side of the current one, so all five
            // fragments stay alive when switching tabs.
            homeVp.setOffscreenPageLimit(4);
        }
    }

    @Override
    protected void setListeners() {
        // Indices passed here must match the fragment order and the cases in setTagColor and
        // changeTitleBarAnim.
        setTagListener(bottomRv1, 0);
        setTagListener(bottomRv2, 1);
        setTagListener(bottomRv3, 2);
        setTagListener(bottomRv4, 3);
        setTagListener(bottomRv5, 4);

    }

    @Override
    protected boolean isUseDefaultHeader() {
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
    public void onResume() {
        super.onResume();
        // On the first resume, currentIndex is -1 and the pager is on 0, so setTagColor(0)
        // highlights the home tab and sets its title. Later resumes usually find currentIndex
        // already equal to the page, so setTagColor returns at once.
        if(homeVp != null) {
            if(homeVp.getCurrentItem()>=0) {
                setTagColor(homeVp.getCurrentItem());
                currentIndex = homeVp.getCurrentItem();
            }
        }
        // A pending tab request from elsewhere is replayed as a click, so it follows the normal
        // click path. The value must be 0 to 4 to index the array. Resetting it to -1 means it is
        // consumed once.
        if(StaticBean.homeIndex>=0) {
            new CustomRippleView[]{bottomRv1, bottomRv2, bottomRv3, bottomRv4, bottomRv5}[StaticBean.homeIndex].performClick();
            StaticBean.homeIndex = -1;
        }
        // The request's TAG is the one showProgress checks, so this background request shows no
        // loading indicator.
        if(MyApplication.islogin()) {
            requestNetWorkData(scoreCheckDayModel.post(MyApplication.getUserinfo().getUserId()),scoreCheckDayModel.TAG);
        }
    }

    @Override
    public void loadDataSuccess(Object data, String titleTag) {
    }

    @Override
    public void showProgress(String TAG) {
        // Progress for the score request is suppressed; every other tag falls through to the base
        // loading display.
        if(TAG.equals(scoreCheckDayModel.TAG)) {

        }else {
            super.showProgress(TAG);
        }
    }

    // 自定义方法
    public void setTagListener(CustomRippleView customRippleView, final int index) {
        customRippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the active tab skips the highlight and page change, but the toolbar
                // height restore below still runs.
                if (index != currentIndex) {
                    resetcolor();
                    setTagColor(index);
                    currentIndex = index;
                    homeVp.setCurrentItem(index, true);
                }
                // A toolbar height of 0 means it was collapsed elsewhere. For every tab except 4,
                // which changeTitleBarAnim slides off screen instead, the height grows back from 0
                // to 60dp over 200ms.
                if(index!=4 && toolbar.getHeight()==0) {
                    // dip2px converts 60dp to pixels for the device, giving the animator its end
                    // height.
                    ValueAnimator va = ValueAnimator.ofInt(toolbar.getHeight(), BitmapUtils.dip2px(MyApplication.getContext(),60));
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (int) animation.getAnimatedValue();
                            // Writing the layout param alone does not resize the view;
                            // requestLayout applies each frame's height.
                            toolbar.getLayoutParams().height = value;
                            toolbar.requestLayout();
                        }
                    });
                    va.setInterpolator(new AccelerateInterpolator(2.0f));
                    va.setDuration(200);
                    va.start();
                }
            }
        });

        // Each setTagListener call registers one more listener, all with empty callbacks, so
        // swiping pages does not update the bottom bar or currentIndex.
        homeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void setToolbarView() {
        // Binds the inherited toolbar fields from this layout's own ids, since the default header
        // is turned off.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (CustomChangeAnimTextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (CustomChangeAnimImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    /**
     * Puts all five tabs in the inactive icon and light text state, so setTagColor only needs to
     * highlight one.
     */
    private void resetcolor() {
        bottomIv1.setImageResource(R.mipmap.app_home_btn_shouye);
        bottomIv2.setImageResource(R.mipmap.app_home_btn_huodong);
        bottomIv3.setImageResource(R.mipmap.app_home_btn_kongjian);
        bottomIv4.setImageResource(R.mipmap.app_home_btn_square);
        bottomIv5.setImageResource(R.mipmap.app_home_btn_wo);
        bottomTv1.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv2.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv3.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv4.setTextColor(getResources().getColor(R.color.text_light));
        bottomTv5.setTextColor(getResources().getColor(R.color.text_light));
    }

    /**
     * Returns early if i equals currentIndex, so callers must set currentIndex after this call,
     * not before. Example: on tab 0, tapping tab 2 passes 2 != 0, so the title animates and tab 2
     * is highlighted; the click handler then stores 2.
     */
    public void setTagColor(final int i) {
        if(i==currentIndex) {
            return;
        }
        changeTitleBarAnim(i);
        // An index outside 0 to 4 highlights nothing, though changeTitleBarAnim has already run
        // for it.
        switch (i) {
            case 0:
                bottomIv1.setImageResource(R.mipmap.app_home_btn_shouye_on);
                bottomTv1.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 1:
                bottomIv2.setImageResource(R.mipmap.app_home_btn_huodong_on);
                bottomTv2.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 2:
                bottomIv3.setImageResource(R.mipmap.app_home_btn_kongjian_on);
                bottomTv3.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 3:
                bottomIv4.setImageResource(R.mipmap.app_home_btn_square_press);
                bottomTv4.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            case 4:
                bottomIv5.setImageResource(R.mipmap.app_home_btn_wo_on);
                bottomTv5.setTextColor(getResources().getColor(R.color.text_dark));
                break;
            default:
                break;
        }
    }

    public void changeTitleBarAnim(int i) {
        // Cancelling stops a half-finished slide from fighting the new one. A fresh set is then
        // built for the new target.
        animatorSet.cancel();//停掉上一次的动画，换新的动画集
        animatorSet = new AnimatorSet();
        // Tabs other than 4 slide the toolbar back to translationY 0 from wherever it currently
        // sits. Tab 4 slides it up by 70dp, more than its 60dp height, so it moves fully off
        // screen.
        if(i!=4){
            // When the event fragment's isshow flag is false, it is asked to run its own toolbar
            // animation with isUp set.
            if(eventFragment!=null && !eventFragment.isshow) {
                eventFragment.isUp = true;
                eventFragment.startToolbarAnim();
            }
            toolbar.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new AccelerateInterpolator(2.0f));
            animatorSet.play(animator);
            animatorSet.start();
        }else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0-BitmapUtils.dip2px(this,70));
            animatorSet.setDuration(200);
            animatorSet.setInterpolator(new AccelerateInterpolator(2.0f));
            animatorSet.play(animator);
            animatorSet.start();
        }
        // There is no case for tab 4, so the toolbar contents are left as they were while it is
        // slid away.
        switch (i) {
            case 0:
                // The back group is filled in with the city text and a down arrow, but backRv is
                // hidden at the end of this case, so only the search button shows beside the
                // title.
                titleTv.setTextWithAnim("晋中文旅云");
                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.VISIBLE);
                commitIv.setVisibility(View.VISIBLE);
                backTv.setText("晋中");
                backIv.setImageResource(R.mipmap.arrow_new_down);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                backRv.setVisibility(View.GONE);
                break;
            case 1:
                // The title and left button follow the fragment's mode. In map mode it shows the
                // nearby title with a "list" switch; in list mode it shows the section title with
                // a "map" switch.
                if(eventFragment.isShowMap) {
                    titleTv.setTextWithAnim("附近");
                    backIv.setImageResource(R.mipmap.icon_list);
                    backTv.setText("列表");
                }else {
                    titleTv.setTextWithAnim("文化活动");
                    backIv.setImageResource(R.mipmap.icon_maptop);
                    backTv.setText("地图");
                }
                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.VISIBLE);
                commitIv.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                break;
            case 2:
                if(spaceFragment.isShowMap){
                    titleTv.setTextWithAnim("附近");
                    backIv.setImageResource(R.mipmap.icon_list);
                    backTv.setText("列表");
                }else {
                    titleTv.setTextWithAnim("文化空间");
                    backIv.setImageResource(R.mipmap.icon_maptop);
                    backTv.setText("地图");
                }
                backRv.setVisibility(View.VISIBLE);
                commitRv.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                backTv.setVisibility(View.VISIBLE);
                commitIv.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.mipmap.sh_activity_search_icon);
                break;
            case 3:
                // The square tab shows only the title; both side buttons are hidden.
                titleTv.setTextWithAnim("文化广场");
                backRv.setVisibility(View.GONE);
                commitRv.setVisibility(View.GONE);
                break;
        }
    }

}
