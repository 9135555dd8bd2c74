package com.qualeria.culturalSXJZ.customView.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Only the two-argument constructor exists, which is the one XML inflation calls.
 */
public class CustomSwipeLoadLayout extends SwipeToLoadLayout {

    public CustomSwipeLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //scrolling duration when loadMoreEnabled of loadMoreView is set to be false
        this.setLoadMoreCompleteToDefaultScrollingDuration(500);
        //offset when scrolling to bottom
        this.setLoadMoreFinalDragOffset(130);
        //trigger offset of loadMoreView
        this.setLoadMoreTriggerOffset(88);
        //fixed pull value
        this.setRefreshFinalDragOffset(150);
        //trigger offset of refreshView
        this.setRefreshTriggerOffset(100);
        //delay refresh completeview delay duration
        this.setRefreshCompleteDelayDuration(300);
        //delay loadmore completeview delay duration
        this.setLoadMoreCompleteDelayDuration(300);

        this.setSwipeStyle(1);
    }
}
