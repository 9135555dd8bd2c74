/*
 * Shows order details as rows of name and value, each taken from a NameValuePair in the given
 * list.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.NameValuePair;

import java.util.List;

/**
 * 订单详情条目：名称 + 值
 */
public class OrderDetailAdapter extends BaseAdapter {
    private List<NameValuePair> list;
    private LayoutInflater inflater;

    public OrderDetailAdapter(Context context, List<NameValuePair> list) {
        // The list must be non-null, since getCount calls size() on it without a check.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NameValuePair getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only the layout is reused; both text views are looked up and set on each call.
            convertView = inflater.inflate(R.layout.item_order_detail, parent, false);
        }
        NameValuePair pair = list.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(pair.getName());
        ((TextView) convertView.findViewById(R.id.data_tv)).setText(pair.getValue());
        return convertView;
    }
}
