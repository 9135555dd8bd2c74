/*
 * GridView that reports its full content height, so every row shows when it sits inside a
 * scrolling parent.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 中的 GridView，高度随内容展开
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound lets the grid measure all rows. The value is shifted right by
        // 2 because the top two bits of a measure spec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
