/*
 * ViewPager that ignores swipes. Both touch hooks return false, so drags are neither intercepted
 * nor handled, and pages change only through code such as setCurrentItem.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页 ViewPager：只由底部 tab 切换，不响应左右滑动
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
