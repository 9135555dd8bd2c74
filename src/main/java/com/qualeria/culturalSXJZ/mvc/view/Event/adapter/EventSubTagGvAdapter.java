/*
 * Fills a grid with sub-tag titles. Each cell is a third of the window width minus 32 dp. When a
 * cell's ripple finishes, it opens a web view page built from the sub-tag id and title, passing
 * the title as the page title.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.EventTagSubBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

public class EventSubTagGvAdapter extends BaseAdapter {
    BaseMvcActivity context;
    LayoutInflater inflater;
    ArrayList<EventTagSubBean.DataInfo> list;
    int winWidth;
    private ViewGroup.LayoutParams lp;

    public EventSubTagGvAdapter(BaseMvcActivity context, ArrayList<EventTagSubBean.DataInfo> list){
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stored screen width, or 1080 px when none is saved.
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
        if(list != null){
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EventTagSubBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EventTagSubBean.DataInfo bean = list.get(position);
        // Every call inflates a new cell and ignores convertView, so no state carries over from an
        // earlier row.
        convertView = inflater.inflate(R.layout.item_event_subtag, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        lp = tv.getLayoutParams();
        // Three columns share the width left after 32 dp of padding. If dip2px gives 96 px for 32
        // dp, each cell is (1080 - 96) / 3 = 328 px wide.
        lp.width = (winWidth- BitmapUtils.dip2px(context, 32.0F)) / 3;
        tv.setLayoutParams(lp);

        // Adding to an empty string shows "null" instead of throwing when the title is missing.
        tv.setText("" + bean.getTitle());
        // The layout's root must be a CustomRippleView, or this cast throws.
        CustomRippleView mainClBtn = (CustomRippleView) convertView;
        // The page opens only once the ripple animation has finished, not on the first touch.
        mainClBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Uri.encode escapes spaces, ampersands and non-ASCII text in the title so they
                // cannot break the query string.
                String url = "http://culture.example//wechatActivity/preActivityListTagSub.do?activityType=" + bean.getTagSubId() + "&advertTitle=" + Uri.encode(bean.getTitle());
                Intent intent = new Intent(context, NativeWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", bean.getTitle());
                context.startActivityHasAnim(intent);
            }
        });
        return convertView;
    }

    /**
     * Replaces the list without a null check, so callers must pass a non-null list, because
     * getCount calls size() on it.
     */
    public void notifyDateChange(ArrayList<EventTagSubBean.DataInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalArgumentException for a null observer, so a null is
        // ignored here.
        if (observer != null){
            super.unregisterDataSetObserver(observer);
        }
    }
}
