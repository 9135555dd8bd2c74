/*
 * RecyclerView that, nested inside another scrolling parent, decides per gesture who scrolls. On
 * touch down it blocks parent interception, on each move it compares the drag direction with its
 * own scroll axis, and on up or cancel it hands control back.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在竖向滚动容器里的横向 RecyclerView：横向滑动时不让父容器拦截，竖向滑动交还父容器
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Start point of the current gesture; every move measures its distance from here.
     */
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at once, so the parent cannot steal it before the direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Without a layout manager, horizontal is false and the view is treated as
                // vertical. Horizontal list example: dx=30, dy=10 keeps the touch (true); dx=10,
                // dy=40 releases it, so the parent can scroll vertically.
                boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
                // 主方向与自身滚动方向一致时自己处理，否则交给父容器
                getParent().requestDisallowInterceptTouchEvent(horizontal ? dx >= dy : dy >= dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the flag so the next gesture in the parent is not blocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
