/*
 * Binds home content entries into RecyclerView cards showing a cover, title, shop name, like count
 * and a type label. Every item view uses the adapter itself as its click listener.
 * onBindViewHolder stores the position and holder as view tags, and onClick reads them back to
 * forward the tap to the listener set by setOnItemClickListener. notifyDataChanged swaps the list
 * and refreshes, ignoring null.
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
import com.qualeria.culturalSXJZ.entity.HomeContentBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder must cast to MyViewHolder.
 */
public class HomeContentGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    LayoutInflater inflater;
    List<HomeContentBean> list = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called; until then taps are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public HomeContentGalleryAdapter(Context context, List<HomeContentBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_content_gv, null);
        MyViewHolder holder = new MyViewHolder(view);
        // One listener, this adapter, serves all item views; it learns which item was tapped from
        // the tags set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        MyViewHolder holder = (MyViewHolder) holder1;
        HomeContentBean entity = list.get(position);

        // Tags are rewritten on every bind, so a recycled view reports its current position rather
        // than the one it was created for.
        holder.itemView.setTag(R.id.tag_first, position);
        holder.itemView.setTag(R.id.tag_second, holder);

        String imgUrl ;
        // Type "3" asks for a cover sized with 670 and -1; all other types ask for 300 by 300.
        if("3".equals(entity.getEntityType())){
            imgUrl = BitmapUtils.checkImgSizeUrl(entity.getContentCoverImg(),670,-1);
        }else{
            imgUrl = BitmapUtils.checkImgSizeUrl(entity.getContentCoverImg(),300,300);
        }
        MyApplication.imageLoader.displayImage(imgUrl, holder.mainIv, MyApplication.imgOptions);
        holder.nameTv.setText(entity.getContentTitle());
        holder.venueTv.setText(" | "+entity.getShopName());
        holder.lookTv.setText(entity.getLikeSum());
        holder.lookIv.setImageResource(R.mipmap.li_love_2x);
        // Hidden first so a recycled view from a type that shows the play icon does not keep it;
        // the branches below turn it on again where needed.
        holder.playIv.setVisibility(View.GONE);
        // "1" is labelled activity and "2" news, neither showing the play icon; "3" is labelled
        // live culture and shows it; any other value, null included, is labelled art appreciation
        // and also shows the icon.
        if ("1".equals(entity.getEntityType())) {
            holder.typeTv.setText("活动");
        }else if ("2".equals(entity.getEntityType())) {
            holder.typeTv.setText("资讯");
        }else if ("3".equals(entity.getEntityType())) {
            holder.typeTv.setText("文化直播");
            holder.playIv.setVisibility(View.VISIBLE);
        } else {
            holder.typeTv.setText("艺术鉴赏");
            holder.playIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取位置
            mOnItemClickListener.onItemClick(v, (int) v.getTag(R.id.tag_first), (MyViewHolder) v.getTag(R.id.tag_second));
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        /**
         * Gets the tapped view, its bound position and its holder.
         */
        void onItemClick(View view, int position, MyViewHolder holder);
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * A null list is ignored: the old list stays and no refresh happens.
     */
    public void notifyDataChanged(ArrayList<HomeContentBean> listnew) {
        if (listnew != null) {
            this.list = listnew;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the card's child views once per holder so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mainIv,playIv,lookIv;
        TextView nameTv,venueTv,typeTv,lookTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            mainIv = (ImageView) itemView.findViewById(R.id.main_iv);
            playIv = (ImageView) itemView.findViewById(R.id.play_iv);
            lookIv = (ImageView) itemView.findViewById(R.id.look_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            venueTv = (TextView) itemView.findViewById(R.id.venue_tv);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            lookTv = (TextView) itemView.findViewById(R.id.look_tv);
        }
    }
}
