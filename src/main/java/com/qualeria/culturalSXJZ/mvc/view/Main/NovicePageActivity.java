/*
 * Shows a three-image onboarding pager with a row of dot indicators, plus a method that moves on
 * to HomeActivity. setupViews builds the adapter from pics and calls initPoint. initPoint takes
 * the dot container's first pics.length children and highlights dot 0. onPageSelected then
 * repaints every dot so only the selected page's dot is highlighted.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.NoviceAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;
import java.util.Arrays;

/*新手引导页*/
public class NovicePageActivity extends BaseMvcActivity implements ViewPager.OnPageChangeListener{

    private ArrayList<View> views;
    private ViewPager viewPager;
    private NoviceAdapter vpAdapter;
    private int currentIndex;
    private ImageView[] points;

    /**
     * Array order sets the page order and the number of dots initPoint expects.
     */
    private static final Integer[] pics={
            R.mipmap.app_guide1, R.mipmap.app_guide2,R.mipmap.app_guide3
    };
    private LinearLayout linearLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_novicepage;
    }

    @Override
    protected void setupViews(Bundle saveInstanceState) {
        views = new ArrayList<>();
        viewPager=(ViewPager) findViewById(R.id.viewpager);
        vpAdapter=new NoviceAdapter(this, Arrays.asList(pics));
        currentIndex=0;
        viewPager.setAdapter(vpAdapter);
        initPoint();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        // The activity is its own page listener, so page changes reach onPageSelected.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Finishing here keeps back navigation from returning to the guide once the home screen opens.
     */
    public void start(){ //结束当前引导页，进入首页
        ContentUtil.makeLog("引导页","去首页");
        startActivityHasAnim(new Intent(this,HomeActivity.class));
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        setDotColor(position);
    }

    private void setDotColor(int position){
        currentIndex=position;
        // Loops over every child of the container, not just pics.length, and casts each one to
        // ImageView.
        for (int i=0;i<linearLayout.getChildCount();i++){
            if (i==currentIndex){
                ((ImageView)linearLayout.getChildAt(i))
                        .setImageResource(R.mipmap.novicepage_point_select);
            }else{
                ((ImageView)linearLayout.getChildAt(i))
                        .setImageResource(R.mipmap.novicepage_point_normal);
            }
        }
    }
    private void initPoint(){
        linearLayout=(LinearLayout)findViewById(R.id.ll);
        // The container needs at least three ImageView children, or getChildAt returns null or the
        // cast fails.
        points=new ImageView[pics.length];
        for (int i=0;i<pics.length;i++){
            points[i]=(ImageView)linearLayout.getChildAt(i);
            points[i].setTag(i);

        }
        // currentIndex was set to 0 in setupViews, so the first dot starts selected.
        points[currentIndex].setImageResource(R.mipmap.novicepage_point_select);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    public void loadDataSuccess(Object data, String titleTag) {

    }
}
