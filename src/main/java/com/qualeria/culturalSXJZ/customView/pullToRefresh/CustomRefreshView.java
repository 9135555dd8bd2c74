/*
 * Header view for a swipe-to-refresh layout. It inflates a layout that holds one status label and
 * rewrites that label as the swipe library reports each stage. Every stage callback except onMove
 * sets fixed label text. onMove only logs the scroll distance and flags. All four constructors run
 * init, so the label exists before any callback can fire.
 */
package com.qualeria.culturalSXJZ.customView.pullToRefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.util.ContentUtil;

public class CustomRefreshView extends LinearLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private LinearLayout.LayoutParams lp;
    private View view;
    private TextView refreshTv;

    public CustomRefreshView(Context context) {
        super(context);
        init();
    }

    public CustomRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public CustomRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout with no parent, then adds it with explicit full-width, wrap-height,
     * centered params. refreshTv must be found here because every stage callback except onMove
     * dereferences it.
     */
    private void init() {
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        view = View.inflate(getContext(), R.layout.applayout_custom_swipehead, null);
        this.addView(view, lp);
        refreshTv = (TextView) view.findViewById(R.id.refresh_tv);
    }

    @Override
    public void onRefresh() {
        refreshTv.setText("正在刷新");
    }

    @Override
    public void onPrepare() {
        refreshTv.setText("准备");
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // Only logs. While the finger moves, the label keeps the text set by the last stage.
        ContentUtil.makeLog("下拉刷新", "yScrolled:" + yScrolled + " isComplete:" + isComplete + " automatic:" + automatic);
    }

    @Override
    public void onRelease() {
        refreshTv.setText("正在释放");
    }


    @Override
    public void onComplete() {
        refreshTv.setText("完成");

    }

    @Override
    public void onReset() {
        refreshTv.setText("重置");

    }
}
