/*
 * Stacks a header container above a content container in a vertical LinearLayout inside this
 * ScrollView. At the top of the scroll, the user can drag the header taller. The header holds the
 * zoom view filling it and the header view pinned to its bottom; both are re-added whenever either
 * one is set. onTouchEvent stretches the header while dragging down at the top and animates it
 * back on release. onScrollChanged shifts the zoom view at half the scroll speed. Pulling works
 * only when a zoom view is set and the header is not hidden.
 */
package com.qualeria.culturalSXJZ.API.WFF.pulltozoomscrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 顶部可下拉放大的 ScrollView：头部（放大图 zoomView + 覆盖其上的 headerView）在上，内容 contentView 在下
 */
public class PullToZoomScrollViewEx extends ScrollView implements IPullToZoom<ScrollView> {
    /**
     * Drag distance is divided by this, so the header grows half as far as the finger moves.
     */
    private static final float FRICTION = 2.0f;
    private FrameLayout headerContainer;
    private FrameLayout contentContainer;
    private View headerView;
    private View zoomView;
    private int headerHeight;
    private boolean isHideHeader = false;
    private boolean isZooming = false;
    /**
     * Finger Y where the current pull began; -1 means no pull is under way.
     */
    private float startY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        //默认头部高度：16:9
        headerHeight = getResources().getDisplayMetrics().widthPixels * 9 / 16;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        root.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        //无自定义属性
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        refreshHeader();
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
        refreshHeader();
    }

    public void setScrollContentView(View contentView) {
        contentContainer.removeAllViews();
        contentContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHideHeader(boolean hideHeader) {
        isHideHeader = hideHeader;
        headerContainer.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
    }

    private void refreshHeader() {
        headerContainer.removeAllViews();
        // The zoom view is added first so the header view draws over it.
        if (zoomView != null)
            headerContainer.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (headerView != null)
            headerContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void setHeaderContainerHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Setting the layout params again is what makes the new height apply on the next layout
        // pass.
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isPullToZoomEnabled()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Zooming only starts at the very top. startY is taken from the first move
                    // event there, not from ACTION_DOWN.
                    if (getScrollY() == 0) {
                        if (startY < 0)
                            startY = ev.getY();
                        // A finger 300 pixels below startY gives dy 150, so the header becomes
                        // headerHeight + 150.
                        float dy = (ev.getY() - startY) / FRICTION;
                        if (dy > 0) {
                            isZooming = true;
                            setHeaderContainerHeight(headerHeight + (int) dy);
                            // Consuming the event keeps the ScrollView from scrolling while the
                            // header stretches.
                            return true;
                        } else if (isZooming) {
                            // Dragging back above the start point snaps the header to its base
                            // height and passes the event on to the ScrollView.
                            isZooming = false;
                            setHeaderContainerHeight(headerHeight);
                        }
                    } else {
                        // When scrolled away from the top, the origin is cleared, so a fresh one
                        // is taken on returning to the top.
                        startY = -1;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (isZooming) {
                        isZooming = false;
                        // The release is consumed here and the header animates back from its
                        // stretched height.
                        smoothToHeaderHeight();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    //松手后头部回弹
    private void smoothToHeaderHeight() {
        // Animates from the current stretched height down to headerHeight over 200 ms.
        ValueAnimator va = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, headerHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderContainerHeight((Integer) animation.getAnimatedValue());
            }
        });
        va.setDuration(200);
        va.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // After the base scroll handling, scrolling 200 pixels moves the zoom view down 100, so it
        // trails the content at half speed. Past headerHeight, it keeps its last offset.
        super.onScrollChanged(l, t, oldl, oldt);
        //上滑时的视差效果
        if (isParallax() && zoomView != null && t <= headerHeight)
            zoomView.setTranslationY(t / 2f);
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public boolean isParallax() {
        // Always true, so the parallax shift in onScrollChanged is never switched off.
        return true;
    }

    @Override
    public boolean isHideHeader() {
        return isHideHeader;
    }

    @Override
    public View getZoomView() {
        return zoomView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        // Without a zoom view, or with the header hidden, touches go straight to the ScrollView.
        return !isHideHeader && zoomView != null;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public ScrollView getPullRootView() {
        return this;
    }
}
