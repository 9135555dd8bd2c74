/*
 * Binds the collected venues for MyCollectListActivity on the item_user_collectlist row layout,
 * with its date line hidden. Each row shows the venue image, name and address from a
 * CollectSpaceListBean.DataInfo. Rows are recycled through a view holder kept under
 * R.id.tag_first. setDataChanged swaps the list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.CollectSpaceListBean;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCollectListActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

public class MyCollectSpaceListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private ArrayList<CollectSpaceListBean.DataInfo> list;
    private MyCollectListActivity context;
    private int windowWidth;

    public MyCollectSpaceListAdapter(MyCollectListActivity context, ArrayList<CollectSpaceListBean.DataInfo> list) {
        this.context = context;
        // No null check is made here, so the list must exist before getCount runs; setDataChanged
        // is where null becomes an empty list.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CollectSpaceListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder1 holder = null;
        CollectSpaceListBean.DataInfo bean = list.get(position);


        // A new row is inflated only when there is nothing to recycle; otherwise the holder stored
        // under R.id.tag_first is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_collectlist, null);
            holder = new ViewHolder1(convertView);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder1) convertView.getTag(R.id.tag_first);
        }

        // The venue icon URL goes through BitmapUtils.checkImgUrl before the shared loader
        // displays it.
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getVenueIconUrl()), holder.mCollectIv, MyApplication.imgOptions);

        holder.mCollectTitle.setText(bean.getVenueName()+"");
       // Every row hides the date line, so a recycled row never needs that line made visible
       // again.
       holder.mCollectData.setVisibility(View.GONE);
        // Concatenating with an empty string makes a text value, and a null address appears as
        // null.
        holder.mCollectLocaiton.setText(bean.getVenueAddress()+"");



        return convertView;
    }

    public void setDataChanged(ArrayList<CollectSpaceListBean.DataInfo> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }



    private class ViewHolder1 {
        public TextView mCollectTitle,mCollectData, mCollectLocaiton;


        public ViewHolder1(View item) {

            mCollectIv = (ImageView) item.findViewById(R.id.collect_iv);
            mCollectTitle = (TextView) item.findViewById(R.id.collect_title);
            mCollectLocaiton = (TextView) item.findViewById(R.id.collect_locaiton);
            mCollectData = (TextView) item.findViewById(R.id.collect_data);


        }
        public ImageView mCollectIv;

    }


}
