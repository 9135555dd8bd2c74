/*
 * Binds the user's comments on venues for MyCommentListActivity, using the item_mycomment_list row
 * layout. Each row shows the venue name, comment text and time, and a nested picture grid when the
 * comment has image URLs. The URL string is split into a list and given to a new CommentGvAdapter
 * on each bind. Rows are recycled through a view holder under R.id.tag_first, and setDataChanged
 * replaces the list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.CommentSpaceListBean;
import com.qualeria.culturalSXJZ.mvc.view.Event.adapter.CommentGvAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCommentListActivity;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCommentSpaceAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private ArrayList<CommentSpaceListBean.DataInfo> list;
    private MyCommentListActivity context;
    private int windowWidth;

    public MyCommentSpaceAdapter(MyCommentListActivity context, ArrayList<CommentSpaceListBean.DataInfo> list) {
        this.context = context;
        // Stored without a null check, so the list must be non-null before the first getCount.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentSpaceListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder1 holder = null;
        CommentSpaceListBean.DataInfo bean = list.get(position);


        // Inflation happens only without a recycled row; otherwise the holder stored under
        // R.id.tag_first is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mycomment_list, null);
            holder = new ViewHolder1(convertView);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder1) convertView.getTag(R.id.tag_first);
        }

        // Only the title, text and time are bound here; the holder's address view is looked up but
        // never written by this adapter.
        holder.titleTv.setText(bean.getVenueName());
        holder.contentTv.setText(bean.getCommentRemark());
        holder.timeTv.setText(bean.getCommentTime());


        // The grid's visibility is set in both branches so that a recycled row never shows another
        // comment's pictures.
        if (MyUtil.isEmpty(bean.getCommentImgUrl())) {
            // Both ';' and ',' act as separators: "x.png,y.png;" becomes two URLs, because split
            // discards trailing empty strings.
            String[] array = bean.getCommentImgUrl().replaceAll(";", ",").split(",");
            ArrayList<String> picList = new ArrayList<>(Arrays.asList(array));
            holder.gv.setVisibility(View.VISIBLE);

            // Each bind creates a new adapter for the nested grid, so it always reflects this
            // row's pictures.
            CommentGvAdapter adapter = new CommentGvAdapter(context, picList, holder.gv, 50);
            holder.gv.setAdapter(adapter);
            ContentUtil.makeLog("getview", "" + position);
        } else {
            holder.gv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A null list is replaced with an empty one before observers are told to redraw.
     */
    public void setDataChanged(ArrayList<CommentSpaceListBean.DataInfo> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }



    private class ViewHolder1 {
        public TextView adressTv, contentTv, timeTv, titleTv;
        public CustomRippleView delRv;
        public GridView gv;


        public ViewHolder1(View item) {
            adressTv = (TextView) item.findViewById(R.id.adress_tv);
            contentTv = (TextView) item.findViewById(R.id.content_tv);
            timeTv = (TextView) item.findViewById(R.id.time_tv);
            titleTv = (TextView) item.findViewById(R.id.title_tv);
            gv = (GridView) item.findViewById(R.id.grid_view);
            delRv = (CustomRippleView) item.findViewById(R.id.del_rv);
        }

    }


}
