/*
 * Fills a list or grid of places from AreaListBean entries. The constructor and setDataChange
 * replace a null list with an empty or kept list, so the count never fails. Each row reuses or
 * inflates one layout. type decides whether the image is shown and how the name is aligned.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.AreaListBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

/**
 * 地区选择列表适配器 type 1:列表(带图) 2、3:网格
 */
public class AreaListAdapter extends BaseAdapter {
    private ArrayList<AreaListBean.DataInfo> list;
    private LayoutInflater inflater;
    private int type;

    public AreaListAdapter(Context context, ArrayList<AreaListBean.DataInfo> list, int type) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getView never see null.
        this.list = list != null ? list : new ArrayList<AreaListBean.DataInfo>();
        this.type = type;
    }

    /**
     * A null argument keeps the current list, but the view is still told to refresh.
     */
    public void setDataChange(ArrayList<AreaListBean.DataInfo> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        // Only the layout is reused; the views are looked up again on each call, and visibility is
        // set in both branches because a recycled row keeps whatever state it had before.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_area_list, parent, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        AreaListBean.DataInfo info = list.get(position);
        tv.setText(info.getPlaceName());
        // The image shows only for type 1, and only when MyUtil.isEmpty returns true for the image
        // URL; types 2 and 3 always hide it.
        if (type == 1 && MyUtil.isEmpty(info.getPlaceImgUrl())) {
            iv.setVisibility(View.VISIBLE);
            MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(info.getPlaceImgUrl()), iv, MyApplication.imgOptions);
        } else {
            iv.setVisibility(View.GONE);
        }
        // Type 1 keeps the text vertically centered beside the image; grid types center it both
        // ways.
        tv.setGravity(type == 1 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        return convertView;
    }
}
