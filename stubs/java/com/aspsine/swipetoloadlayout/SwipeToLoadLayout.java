// Stand-in for SwipeToLoadLayout: holds header (swipe_refresh_header), target (swipe_target) and footer (swipe_load_more_footer); a pull past the target's top/bottom edge or setRefreshing/setLoadingMore(true) calls the listeners.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private final int touchSlop;
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshTriggerOffset;
    private int loadMoreTriggerOffset;
    private int refreshFinalDragOffset;
    private int loadMoreFinalDragOffset;
    private float downY;
    private int dragDirection; // 1 下拉刷新, -1 上拉加载, 0 未拖动
    private float offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
        for (int i = 0; target == null && i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                target = getChildAt(i);
            }
        }
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == target) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    // 头部在顶边之上, 底部在底边之下, 拖动时整体平移
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            startDrag(ev.getY());
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDrag(ev.getY())) {
                    return true;
                }
                float y = ev.getY() - downY;
                if (dragDirection > 0) {
                    y = Math.max(0, refreshFinalDragOffset > 0 ? Math.min(y, refreshFinalDragOffset) : y);
                } else {
                    y = Math.min(0, loadMoreFinalDragOffset > 0 ? Math.max(y, -loadMoreFinalDragOffset) : y);
                }
                moveTo(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    // 目标已到顶(或到底)且越过 touchSlop 时开始拖动
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (refreshing || loadingMore || target == null) {
            return false;
        }
        if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        downY = y;
        SwipeTrigger trigger = trigger(dragDirection > 0 ? header : footer);
        if (trigger != null) {
            trigger.onPrepare();
        }
        return true;
    }

    private void release() {
        int direction = dragDirection;
        dragDirection = 0;
        SwipeTrigger trigger = trigger(direction > 0 ? header : footer);
        boolean reached = direction > 0 ? offset >= refreshOffset() : -offset >= loadMoreOffset();
        if (reached && trigger != null) {
            trigger.onRelease();
        }
        if (reached && direction > 0) {
            setRefreshing(true);
        } else if (reached) {
            setLoadingMore(true);
        } else {
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    private void moveTo(float y) {
        offset = y;
        for (View v : new View[]{header, target, footer}) {
            if (v != null) {
                v.setTranslationY(y);
            }
        }
        SwipeTrigger trigger = trigger(y >= 0 ? header : footer);
        if (trigger != null && y != 0) {
            trigger.onMove((int) y, false, dragDirection == 0);
        }
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private int refreshOffset() {
        return refreshTriggerOffset > 0 ? refreshTriggerOffset : header != null ? header.getMeasuredHeight() : 0;
    }

    private int loadMoreOffset() {
        return loadMoreTriggerOffset > 0 ? loadMoreTriggerOffset : footer != null ? footer.getMeasuredHeight() : 0;
    }

    public void setRefreshing(boolean refreshing) {
        SwipeTrigger trigger = trigger(header);
        if (refreshing) {
            if (!refreshEnabled || this.refreshing || loadingMore) {
                return;
            }
            this.refreshing = true;
            if (trigger != null && offset == 0) {
                trigger.onPrepare();
            }
            // Here the header jumps to the trigger offset and both onRefresh calls happen at once;
            // the library first scrolls there and calls them when the scroll ends.
            moveTo(refreshOffset());
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (this.refreshing) {
            this.refreshing = false;
            if (trigger != null) {
                trigger.onComplete();
            }
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        SwipeTrigger trigger = trigger(footer);
        if (loadingMore) {
            if (!loadMoreEnabled || this.loadingMore || refreshing) {
                return;
            }
            this.loadingMore = true;
            if (trigger != null && offset == 0) {
                trigger.onPrepare();
            }
            moveTo(-loadMoreOffset());
            // Unlike the library, this stub never calls onLoadMore on a footer that implements
            // SwipeLoadMoreTrigger; only the listener is told.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (this.loadingMore) {
            this.loadingMore = false;
            if (trigger != null) {
                trigger.onComplete();
            }
            moveTo(0);
            if (trigger != null) {
                trigger.onReset();
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshTriggerOffset(int offset) {
        refreshTriggerOffset = offset;
    }

    public void setLoadMoreTriggerOffset(int offset) {
        loadMoreTriggerOffset = offset;
    }

    public void setRefreshFinalDragOffset(int offset) {
        refreshFinalDragOffset = offset;
    }

    public void setLoadMoreFinalDragOffset(int offset) {
        loadMoreFinalDragOffset = offset;
    }

    // 以下为动画时长与样式, 此替代品不做动画
    public void setRefreshCompleteDelayDuration(int duration) {
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
    }

    public void setLoadMoreCompleteToDefaultScrollingDuration(int duration) {
    }

    /**
     * Ignored in this stub, where header, target and footer always move together; in the library
     * the style changes how header and footer sit relative to the target.
     */
    public void setSwipeStyle(int style) {
    }
}
