/*
 * Supplies the guide pager's pages from a list of drawable resource ids, building each page view
 * on demand and removing it when the pager discards it. Each page view is also its own key object,
 * which isViewFromObject checks by identity. Only the last page is wrapped with a centered label
 * and a click listener that calls NovicePageActivity.start().
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.mvc.view.Main.NovicePageActivity;

import java.util.List;

/**
 * 新手引导页适配器，最后一页点击进入首页
 */
public class NoviceAdapter extends PagerAdapter {
    private NovicePageActivity context;
    private List<Integer> pics;

    public NoviceAdapter(NovicePageActivity context, List<Integer> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return pics != null ? pics.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageResource(pics.get(position));
        View page = iv;
        // With a single image, page 0 is both first and last, so it gets the label and the click.
        if (position == pics.size() - 1) {
            FrameLayout last = new FrameLayout(context);
            TextView word = new TextView(context);
            word.setText("进入首页");
            word.setTextColor(Color.WHITE);
            word.setTextSize(18);
            last.addView(iv);
            last.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The frame replaces the bare image as both the page and the returned key, so
            // destroyItem removes the whole frame.
            page = last;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.start();
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
