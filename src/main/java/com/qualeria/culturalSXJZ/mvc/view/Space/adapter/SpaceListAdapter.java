/*
 * Renders venue rows, and row 0 also carries a filter bar (area, hot, select) when the bar is
 * enabled and a fragment is attached. The bar's views are handed to the fragment, which handles
 * their clicks. Room and activity counts load lazily: a row whose bean has no counts yet asks the
 * fragment to request them, tagging the request with roomActivityNumModel.TAG plus the position so
 * the reply can be matched to the row. Tapping a row requests venue details with the stored user
 * id and records the row's image in iv. setGone and setVisible toggle the bar, and setPopValue
 * sets the label it shows.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.mvc.view.Space.fragment.SpaceFragment;
import com.qualeria.culturalSXJZ.util.DisplayUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class SpaceListAdapter extends BaseAdapter {
    public ArrayList<SpaceListBean.DataInfo> list = new ArrayList<>();
    BaseMvcActivity context;
    LayoutInflater inflater;
    /**
     * 1 shows the filter bar on row 0 and 2 hides it; only setVisible and setGone change it.
     */
    private int pop_gone_visible = 1;
    SpaceFragment fragment;
    /**
     * Image of the most recently tapped row, assigned just before its detail request is sent.
     */
    public ImageView iv;
    /**
     * Read from shared preferences under "windowWidth", falling back to 1080 when unset.
     */
    public int winWidth;

    public SpaceListAdapter(BaseMvcActivity context, ArrayList<SpaceListBean.DataInfo> list, SpaceFragment fragment) {
        super();
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<>();
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(context);
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpaceListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SpaceListBean.DataInfo bean = list.get(position);
        MyViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spacelist, null);

            vh = new MyViewHolder(convertView);
            convertView.setTag(R.id.tag_first, vh);
        } else {
            vh = (MyViewHolder) convertView.getTag(R.id.tag_first);
        }
        // The bar appears only on row 0, only while enabled and only with a fragment, since the
        // fragment owns its listeners.
        if (position == 0 && pop_gone_visible == 1 && fragment != null) {//首条数据显示筛选项内容
            vh.sieve_ll.setVisibility(View.VISIBLE);
            // Rows are recycled, so the fragment's reference to the bar is reassigned every time
            // row 0 is bound.
            fragment.showPopLL = vh.sieve_ll;
            vh.areas_tv.setOnClickListener(fragment);
            vh.hot_tv.setOnClickListener(fragment);
            vh.select_tv.setOnClickListener(fragment);
            // poptype picks which bar label shows the chosen text: 1 is areas_tv, 2 is hot_tv and
            // 3 is select_tv; the default 0 changes none of them.
            if (poptype == 1) {
                vh.areas_tv.setText(selPopContent);
            } else if (poptype == 2) {
                vh.hot_tv.setText(selPopContent);
            } else if (poptype == 3) {
                vh.select_tv.setText(selPopContent);
            }
        } else {
            // A recycled former row 0 would otherwise keep the visible bar and the fragment's
            // click listeners.
            vh.sieve_ll.setVisibility(View.GONE);
            vh.areas_tv.setOnClickListener(null);
            vh.hot_tv.setOnClickListener(null);
            vh.select_tv.setOnClickListener(null);
        }
        vh.name_tv.setText("" + bean.getVenueName());
        vh.address_tv.setText("" + bean.getVenueAddress());
        MyApplication.imageLoader.displayImage(bean.getVenueIconUrl(), vh.space_bg_iv, MyApplication.imgOptions);
        // Both count labels start hidden, so a recycled row never shows the previous venue's
        // counts; they are shown below only once this bean has its counts.
        vh.activity_tv.setVisibility(View.GONE);
        vh.room_tv.setVisibility(View.GONE);

        final MyViewHolder myViewHolder = vh;
        // Position-based tags such as "4_a" and "4_r" for row 4 tell the two count labels of each
        // row apart.
        vh.activity_tv.setTag(position + "_a");
        vh.room_tv.setTag(position + "_r");
        //请求活动数据
        if (fragment != null) {
            // Until the bean reports hasloadNum, every bind of this row issues the count request
            // again.
            if (!bean.isHasloadNum()) {
                fragment.requestNetWorkData(fragment.roomActivityNumModel.post(bean.getVenueId()), fragment.roomActivityNumModel.TAG + position);
            } else {
                // 12dp is converted to pixels for the padding applied when the label is styled.
                int paddingLeft = DisplayUtil.dip2px(context, 12);
                int paddingTop = DisplayUtil.dip2px(context, 12);
                // A count shows only when MyUtil.isEmpty returns true for it and it is not "0";
                // e.g. "3" becomes "3个活动室".
                if (MyUtil.isEmpty(bean.getRoomNum()) && !"0".equals(bean.getRoomNum())) {
                    vh.room_tv.setVisibility(View.VISIBLE);
                    vh.room_tv.setText(bean.getRoomNum() + "个活动室");
                    MyUtil.checkTextColor(vh.room_tv, vh.room_tv.getText().toString(), context.getResources().getColor(R.color.google_yellow), paddingLeft, paddingTop);
                }
                if (MyUtil.isEmpty(bean.getActivityNum()) && !"0".equals(bean.getActivityNum())) {
                    vh.activity_tv.setVisibility(View.VISIBLE);
                    vh.activity_tv.setText(bean.getActivityNum() + "个在线活动");
                    MyUtil.checkTextColor(vh.activity_tv, vh.activity_tv.getText().toString(), context.getResources().getColor(R.color.google_yellow), paddingLeft, paddingTop);
                }
            }
        }

        if (fragment != null) {
            // The listener captures this row's bean and holder, so it is re-set on every bind to
            // match the current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing user id is sent as an empty string.
                    String userId = MyApplication.sharepref.getString("userid", "");
                    iv = myViewHolder.space_bg_iv;
                    String spaceId = bean.getVenueId();
                    fragment.requestNetWorkData(
                            fragment.spaceDetailModel.post(
                                    spaceId,
                                    userId
                            ),
                            fragment.spaceDetailModel.TAG);

                }
            });
        }

        return convertView;
    }

    /**
     * Keeps the given list by reference, the same one the public list field then exposes, and
     * redraws.
     */
    public void setDataChange(ArrayList<SpaceListBean.DataInfo> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<SpaceListBean.DataInfo>();
        }
        notifyDataSetChanged();
    }

    /**
     * Hides the filter bar on row 0 by redrawing with the flag set to 2.
     */
    public void setGone() {
        pop_gone_visible = 2;
        notifyDataSetChanged();
    }

    public void setVisible() {
        pop_gone_visible = 1;
        notifyDataSetChanged();
    }

    private int poptype = 0;
    private String selPopContent = "";

    /**
     * Sends no notify, so the new label shows the next time row 0 is bound.
     */
    public void setPopValue(int type, String content) {
        this.poptype = type;
        this.selPopContent = content;
    }


    class MyViewHolder {
        public MyViewHolder(View v) {
            name_tv = (TextView) v.findViewById(R.id.name_tv);
            address_tv = (TextView) v.findViewById(R.id.address_tv);
            activity_tv = (TextView) v.findViewById(R.id.activity_num_tv);
            room_tv = (TextView) v.findViewById(R.id.room_num_tv);

            space_bg_iv = (ImageView) v.findViewById(R.id.space_bg);

            sieve_ll = (LinearLayout) v.findViewById(R.id.select_ll);
            areas_tv = (TextView) v.findViewById(R.id.areas_tv);
            hot_tv = (TextView) v.findViewById(R.id.hot_tv);
            select_tv = (TextView) v.findViewById(R.id.select_tv);
            center_tv = (TextView) v.findViewById(R.id.middle_tv);

        }

        public TextView name_tv, center_tv,activity_tv, room_tv, address_tv;
        public ImageView space_bg_iv;
        public LinearLayout sieve_ll;
        public TextView areas_tv;
        public TextView hot_tv;
        public TextView select_tv;
    }
}
