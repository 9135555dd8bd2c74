/*
 * Ripple view that ignores touches while disabled, using fixed 150ms ripple and zoom durations
 * when inflated from XML.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.andexert.library.RippleView;

/**
 * 点击水波纹控件，禁用时（如倒计时中）不响应触摸
 */
public class CustomRippleView extends RippleView {

    public CustomRippleView(Context context) {
        super(context);
    }

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRippleDuration(150);
        setZoomDuration(150);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view neither plays the ripple nor consumes the event.
        return isEnabled() && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, it intercepts everything so child views never receive the touch either.
        return isEnabled() ? super.onInterceptTouchEvent(event) : true;
    }
}
