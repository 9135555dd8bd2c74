/*
 * Feeds the home page's special-topic gallery in a RecyclerView, showing each banner's image and
 * title. Every item view shares this adapter as its click listener. onBindViewHolder stores the
 * position and holder as view tags, and onClick reads them back to forward the click to the
 * registered listener. notifyDataChanged swaps the list, but only for a non-null argument.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 专题画廊 适配器
 */
public class HomeSpecialGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    LayoutInflater inflater;
    List<HomeBannerBean.DataInfo> list;
    /**
     * Stays null until setOnItemClickListener is called; clicks before that are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public HomeSpecialGalleryAdapter(Context context, List<HomeBannerBean.DataInfo> list) {
        this.list = list != null ? list : new ArrayList<HomeBannerBean.DataInfo>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_special_gallery, parent, false);
        // One listener serves every item; the item is worked out from the tags set at bind time,
        // not from the view itself.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        MyViewHolder holder = (MyViewHolder) holder1;
        HomeBannerBean.DataInfo entity = list.get(position);
        // The position is stored on each bind because recycled views move to new positions, and
        // onClick casts both tags, so they must be present before the first click.
        holder.itemView.setTag(R.id.tag_first, position);
        holder.itemView.setTag(R.id.tag_second, holder);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(entity.getAdvertImgUrl()), holder.mainIv, MyApplication.imgOptions);
        // The title is shown when MyUtil.isEmpty returns true for it; otherwise the text is
        // cleared so a recycled view drops the old title.
        holder.nameTv.setText(MyUtil.isEmpty(entity.getAdvertTitle()) ? entity.getAdvertTitle() : "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The int cast unboxes the stored Integer; the holder is passed so the listener can
            // reach the item's views.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_first), (MyViewHolder) v.getTag(R.id.tag_second));
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, MyViewHolder holder);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * A null list is ignored and no refresh is sent, unlike the other adapters here, which refresh
     * anyway.
     */
    public void notifyDataChanged(List<HomeBannerBean.DataInfo> listnew) {
        if (listnew != null) {
            this.list = listnew;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the image and title views once per created view, so binding does not look them up
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mainIv;
        TextView nameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mainIv = (ImageView) itemView.findViewById(R.id.main_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
