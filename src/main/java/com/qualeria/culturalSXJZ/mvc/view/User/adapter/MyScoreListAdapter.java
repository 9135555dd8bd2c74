/*
 * Lists score history entries, each showing a source, a time and a signed change. The list may be
 * null; getCount then reports zero, so getView is never called. setDataChanged swaps the list and
 * refreshes. Entries with changeType "1" show a minus sign in dark text, and all others show a
 * plus sign in the primary color.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.ScoreBean;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyScoreActivity;

import java.util.ArrayList;

/**
 * 我的积分明细列表
 */
public class MyScoreListAdapter extends BaseAdapter {
    private ArrayList<ScoreBean.DataInfo.DetailInfo> list;
    /**
     * Used only for resources, when coloring the change amount.
     */
    private MyScoreActivity context;
    private LayoutInflater inflater;

    public MyScoreListAdapter(MyScoreActivity context, ArrayList<ScoreBean.DataInfo.DetailInfo> list) {
        this.context = context;
        // Stored as given, null included; only getCount guards against null.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Passing null empties the list shown, since getCount then returns zero.
     */
    public void setDataChanged(ArrayList<ScoreBean.DataInfo.DetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ScoreBean.DataInfo.DetailInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent and attach set to false, so the row keeps the list's layout
            // params and the ListView adds it.
            convertView = inflater.inflate(R.layout.item_user_myscore, parent, false);
        }
        TextView fromTv = (TextView) convertView.findViewById(R.id.title_tv);
        TextView timeTv = (TextView) convertView.findViewById(R.id.time_tv);
        TextView numTv = (TextView) convertView.findViewById(R.id.num_tv);
        // changeType "1" means a deduction. Anything else, including null or "0", counts as a
        // gain: a change of 5 shows "-5" for "1" and "+5" otherwise.
        ScoreBean.DataInfo.DetailInfo bean = list.get(position);
        fromTv.setText(bean.getIntegralFrom());
        timeTv.setText(bean.getCreateTime());
        //changeType 0 加积分，1 减积分
        if ("1".equals(bean.getChangeType())) {
            numTv.setText("-" + bean.getIntegralChange());
            // Both branches set a color, so a recycled row never keeps the other branch's color.
            numTv.setTextColor(context.getResources().getColor(R.color.text_dark));
        } else {
            numTv.setText("+" + bean.getIntegralChange());
            numTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        return convertView;
    }
}
