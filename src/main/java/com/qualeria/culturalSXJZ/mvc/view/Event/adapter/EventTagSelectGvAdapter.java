/*
 * Shows tags as chips in a grid. A selected bean gets a filled background with white text, and an
 * unselected one gets a white background with normal text. mMap keeps the holder last bound at
 * each position, so isSelect can restyle one cell without rebinding the grid. The list is kept as
 * given, and setList does not refresh the views, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.EventTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：标签
 */
public class EventTagSelectGvAdapter extends BaseAdapter {
    /**
     * The list is read on every getCount and getView call, so it must not be null.
     */
    private List<EventTagBean.DataInfo> list;
    private boolean isShowText;
    private Context mContext;
    /**存放每一项holder*/
    private Map<Integer, ViewHolder> mMap = new HashMap<>();
    private boolean isAllSelect = false;

    public EventTagSelectGvAdapter(Context context, List<EventTagBean.DataInfo> list, boolean isShowText){
        this.mContext = context;
        this.list = list;
        this.isShowText = isShowText;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EventTagBean.DataInfo bean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_event_selecttag_gv, null);
            // 初始化ViewHolder
            viewHolder = new ViewHolder(convertView);
            // 把ViewHolder储存到converView中返回去
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Views are recycled, so one holder can end up under several positions. Positions never
        // bound have no entry.
        mMap.put(position, viewHolder);
        /** 赋值*/
        viewHolder.mTvAge.setText(bean.getTagName());
        viewHolder.mTvAge.setText(bean.getTagName());
        // The style comes from the bean's own isSelect flag, so a full refresh shows whatever the
        // beans hold.
        if(bean.isSelect()) {
            viewHolder.mTvAge.setBackgroundResource(R.drawable.corner_system_4dp_bt);
            viewHolder.mTvAge.setTextColor(Color.WHITE);
        }else{
            viewHolder.mTvAge.setBackgroundResource(R.drawable.corner_white_bt);
            viewHolder.mTvAge.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }

        return convertView;
    }

    public void setList(List<EventTagBean.DataInfo> list) {
        this.list = list;
    }



    /**
     * Holds the single text view of the chip.
     */
    private class ViewHolder {
        private TextView mTvAge;

        public ViewHolder(View view) {

            mTvAge = (TextView) view.findViewById(R.id.first_age);
        }

    }



    /**
     * 设置某一项的选中或未选中样式
     */
    public void isSelect(int position, boolean selected) {
        // The position must have been bound already, because mMap.get returns null for positions
        // never shown.
        if(selected) {
            mMap.get(position).mTvAge.setBackgroundResource(R.drawable.corner_system_4dp_bt);
            mMap.get(position).mTvAge.setTextColor(Color.WHITE);
        }else{
            mMap.get(position).mTvAge.setBackgroundResource(R.drawable.corner_white_bt);
            mMap.get(position).mTvAge.setTextColor(mContext.getResources().getColor(R.color.text_normal));
        }
        // Position 0 also triggers notifyDataSetChanged, which rebinds every cell from its bean's
        // isSelect flag.
        if(position == 0){
            notifyDataSetChanged();
        }

    }





}
