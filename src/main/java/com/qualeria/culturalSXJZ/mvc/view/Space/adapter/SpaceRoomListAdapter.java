/*
 * Binds a list of room entries to list rows, each showing a picture, a name, a free or charged
 * label, an optional reservation tag and a line of area and capacity. Tapping a row opens
 * RoomDetailActivity with that room's id. Rows are recycled through a view holder stored under the
 * tag key R.id.tag_first. setDataChange swaps in a new list and asks the view to redraw.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.SpaceRoomListBean;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class SpaceRoomListAdapter extends BaseAdapter {

    BaseMvcActivity context;
    /**
     * Never null, because both the constructor and setDataChange replace a null argument with an
     * empty list, so getCount returns 0 instead of failing.
     */
    ArrayList<SpaceRoomListBean.DataInfo> list=new ArrayList<SpaceRoomListBean.DataInfo>();
    LayoutInflater inflater;
    public SpaceRoomListAdapter(BaseMvcActivity context,ArrayList<SpaceRoomListBean.DataInfo> list){
        if (list!=null){
            this.list=list;
        }
        else {
            this.list=new ArrayList<SpaceRoomListBean.DataInfo>();
        }
        this.context=context;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpaceRoomListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SpaceRoomListBean.DataInfo bean=list.get(position);
        MyViewHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_space_roomlist,null);
            holder=new MyViewHolder(convertView);
            // The holder is stored under a keyed tag so the recycled branch below can fetch it
            // back without looking up the child views again.
            convertView.setTag(R.id.tag_first,holder);
        }else {
            holder= (MyViewHolder) convertView.getTag(R.id.tag_first);
        }

        //基本信息
        MyApplication.imageLoader.displayImage(bean.getRoomPicUrl(),holder.mIv,MyApplication.imgOptions);
        holder.mNameTv.setText(bean.getRoomName());
        //是否收费、需要预定
        if ("2".equals(bean.getRoomFee())){
            holder.mPriceTv.setText("免费");
        }
        else {
            holder.mPriceTv.setText("收费");
        }
        // Both branches set visibility because a recycled row keeps the state of whatever item it
        // showed before. The tag shows only when MyUtil.isEmpty returns true for the flag and the
        // flag is not "0".
        if (MyUtil.isEmpty(bean.getRoomIsReserve()) && !"0".equals(bean.getRoomIsReserve())){
            holder.mOrderTv.setVisibility(View.VISIBLE);
        }
        else {
            holder.mOrderTv.setVisibility(View.GONE);
        }
        //配套信息
        StringBuilder sb=new StringBuilder();
        // Each part is added only when MyUtil.isEmpty returns true for its value, so a room with
        // neither gives an empty line; area 50 and capacity 20 give "面积50平方 容纳20人 ".
        if (MyUtil.isEmpty(bean.getRoomArea())){
            sb.append("面积"+bean.getRoomArea()+"平方 ");
        }
        if (MyUtil.isEmpty(bean.getRoomCapacity())){
            sb.append("容纳"+bean.getRoomCapacity()+"人 ");
        }

        holder.mPsTv.setText(sb.toString());


        // A new listener is attached on every bind so it captures this position's bean; keeping
        // the one from a recycled row would open the wrong room.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,RoomDetailActivity.class);
                intent.putExtra("id",bean.getRoomId());
                context.startActivityHasAnim(intent);
            }
        });







        return convertView;
    }

    class MyViewHolder{

        public ImageView mIv;
        public TextView mOrderTv;
        public TextView mNameTv;
        public TextView mPsTv;//配套
        public TextView mPriceTv;

        public MyViewHolder(View v){
            mIv= (ImageView) v.findViewById(R.id.iv);
            mOrderTv= (TextView) v.findViewById(R.id.order_tv);
            mNameTv= (TextView) v.findViewById(R.id.name_tv);
            mPsTv= (TextView) v.findViewById(R.id.ps_tv);
            mPriceTv= (TextView) v.findViewById(R.id.price_tv);
        }

    }


    /**
     * Keeps the caller's list instance rather than a copy, so later changes to that list appear
     * after the next notifyDataSetChanged.
     */
    public void setDataChange(ArrayList<SpaceRoomListBean.DataInfo>list){
        if (list!=null){
            this.list=list;
        }
        else {
            this.list=new ArrayList<SpaceRoomListBean.DataInfo>();
        }
        notifyDataSetChanged();
    }
}
