/*
 * Vertical wheel picker built as a LinearLayout of fixed-height rows. It shows a window of rows
 * centred on currentItem and rebuilds all child views from the adapter whenever the selection,
 * adapter, visible count or adapter data changes. Touches are handled by the wheel itself: a drag
 * moves the selection one item per full row height of travel, and a tap on a row selects that
 * row's item. Listeners are told when the selection changes, when a drag starts and ends, and when
 * an item is tapped.
 */
package com.qualeria.culturalSXJZ.customView.WheelView.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.customView.WheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动逐项切换，点击某一行选中该项，中间一行为当前项
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * The rebuild creates 2*(visibleItems/2)+1 rows, which equals visibleItems only for odd
     * counts. For example, 3 gives 3 rows, but 4 gives 5.
     */
    private int visibleItems = 3;
    /**
     * Row height is 40dp in pixels; for example, 120px at density 3.
     */
    private int itemHeight;
    private int touchSlop;
    /**
     * downY is where the gesture began (used for the slop check), lastY is the previous move, and
     * offset is the drag distance not yet turned into item steps.
     */
    private float downY, lastY, offset;
    private boolean scrolling;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /**
     * Any adapter data change rebuilds the rows around the current item.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        linePaint.setStrokeWidth(2);
    }

    /**
     * Moves the observer from the old adapter to the new one. It resets the selection to 0 without
     * notifying change listeners.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = 0;
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * No-op with no adapter or no items. The index is clamped into range, for example 9 becomes 4
     * and -2 becomes 0 for 5 items. Change listeners get (old, new) only when the index actually
     * changes.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * Rows run from currentItem-half to currentItem+half. Indexes outside the adapter get empty
     * items, so the first item can still sit in the middle. For example, current 0 with 3 visible
     * gives empty, item 0, item 1.
     */
    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View v;
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                v = viewAdapter.getItem(i, null, this);
            } else {
                v = viewAdapter.getEmptyItem(null, this);
            }
            // A null from the adapter is replaced so the row count, and therefore the tap-to-index
            // mapping, stays fixed.
            if (v == null) {
                v = new View(getContext());
            }
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly visibleItems rows, for example 3*120=360px, whatever the
        // parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 中间选中行的上下两条线
        float top = itemHeight * (visibleItems / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch so child rows never react; all dragging and tapping is handled in
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false while disabled or without an adapter, so the gesture goes back to the
        // parent.
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                offset = 0;
                scrolling = false;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Accumulates signed drag distance; positive means the finger moved down.
                offset += y - lastY;
                lastY = y;
                // A drag counts as scrolling only after moving past the touch slop from the start
                // point. Scrolling-started fires once per gesture.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // 向下拖一行 -> 上一项，向上拖一行 -> 下一项
                while (offset >= itemHeight) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset <= -itemHeight) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Converts the tap's row to an item index. For example, current 5, 3 visible,
                    // 120px rows and a tap at y=300 gives row 2, so item 5-1+2=6. Taps on filler
                    // rows fall outside the range and are ignored.
                    int item = currentItem - visibleItems / 2 + (int) (y / itemHeight);
                    if (item >= 0 && item < viewAdapter.getItemsCount()) {
                        // Click listeners run before the selection moves to the tapped item.
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, item);
                        }
                        setCurrentItem(item);
                    }
                }
                // Clears drag state so the next gesture starts fresh.
                scrolling = false;
                offset = 0;
                break;
        }
        // Every touch reaching here is consumed.
        return true;
    }
}
