/*
 * Fills a ListView with at most three home content entries. getView inflates a new row on every
 * call, loads the cover through the shared image loader, and sets both titles and a tag label
 * chosen by entity type. setDataChange swaps in a new list and refreshes the view; a null list is
 * stored as an empty one in both the constructor and setDataChange.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.HomeContentBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 首页内容列表适配器
 */
public class HomeContentAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<HomeContentBean> list;
        /**
         * These widget fields are reassigned on every getView call, so they only ever point at the
         * last row that was built.
         */
        private RelativeLayout mContentListImgrl;
        private ImageView mContentListIv;
        private RelativeLayout mContentListImgnumRl;
        private TextView mContentListImgnumTv;
        private TextView mContentListTitleTv;
        private TextView mContentListTitleTv2;
        private TextView mContentListTagTv;
    public HomeContentAdapter(Context context, ArrayList<HomeContentBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Null becomes an empty list so getCount and getView never call methods on null.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // Caps the rows at three: a list of five shows items 0 to 2, and items 3 and 4 are never
        // displayed.
        if (list.size() > 3) {
            return 3;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so recycled rows are not
        // reused.
        convertView = inflater.inflate(R.layout.item_home_content, null);
        HomeContentBean entity = list.get(position);
              mContentListImgrl = (RelativeLayout) convertView.findViewById(R.id.content_list_imgrl);
         mContentListIv = (ImageView) convertView.findViewById(R.id.content_list_iv);

              mContentListImgnumRl = (RelativeLayout) convertView.findViewById(R.id.content_list_imgnum_rl);
         mContentListImgnumTv = (TextView) convertView.findViewById(R.id.content_list_imgnum_tv);

         mContentListTitleTv = (TextView) convertView.findViewById(R.id.content_list_title_tv);
         mContentListTitleTv2 = (TextView) convertView.findViewById(R.id.content_list_title_tv2);
        mContentListTagTv = (TextView) convertView.findViewById(R.id.content_list_tag_tv);
        //加载图片
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(entity.getContentCoverImg()), mContentListIv, MyApplication.imgOptions);
        // Concatenating with an empty string turns the value into a String; a null title shows as
        // the text null.
        mContentListTitleTv.setText("" + entity.getContentTitle());
        mContentListTitleTv2.setText("" + entity.getContentSecondTitle());

        // Only type "1" gets the activity label (活动); every other value, including null, gets the
        // news label (资讯).
        if ("1".equals(entity.getEntityType())) {
            mContentListTagTv.setText("活动");
        } else {
            mContentListTagTv.setText("资讯");
        }

        return convertView;
    }

    /**
     * Replaces the whole list, not appending, and redraws; the three-row cap still applies.
     */
    public void setDataChange(ArrayList<HomeContentBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
