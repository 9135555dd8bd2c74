/*
 * Lists flash-sale sessions for an event detail screen. Each row is coloured by status: sold out
 * is grey with a dark clock, in progress is red, and not started or starting soon uses the primary
 * colour with a white clock. Each row then shows the remaining ticket count and the sale time,
 * given in epoch seconds, split into a date and a time. setDataChanged swaps the list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.KillListBean;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 描述：Event Kill 的 adapter
 */
public class KillListAdapter extends BaseAdapter {

    private EventDetailActivity context;
    LayoutInflater inflater;
    /**
     * Replaced by the constructor or setDataChanged, and never left null.
     */
    ArrayList<KillListBean.DataInfo> list = new ArrayList<>();
    private int windowWidth;

    //构造参数 上下文、数据集合
    public KillListAdapter(EventDetailActivity context,ArrayList<KillListBean.DataInfo> list){
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if(list!=null){
            this.list = list;
        }else{
            this.list = new ArrayList<>();
        }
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

    /**
     * Caches the status, date, time and count texts, the background and the clock icon of a row.
     */
    class ViewHolder{
        TextView item_stutas;
        TextView item_date;
        TextView item_time;
        TextView item_num ;
        LinearLayout kill_item_color;
        ImageView iv;
        public ViewHolder(View view){
            kill_item_color = (LinearLayout)view.findViewById(R.id.kill_item_bg);
            item_date= (TextView) view.findViewById(R.id.item_date);
            item_time = (TextView) view.findViewById(R.id.item_time);
            item_num = (TextView) view.findViewById(R.id.item_num);
            item_stutas = (TextView) view.findViewById(R.id.item_stutas);
            iv = (ImageView) view.findViewById(R.id.iv);
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        KillListBean.DataInfo info = list.get(position);
        ViewHolder holder;
        // The holder is stored under R.id.tag_first and must be read back with the same key.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.item_event_kill_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first,holder);
        }else {
            holder = (ViewHolder)convertView.getTag(R.id.tag_first);
        }

        // This check runs first, so status 0 or an available count of "0" shows the sold-out style
        // even when the status is 1, 2 or 3.
        if(info.getStatus() == 0 || "0".equals(info.getAvailableCount())){//已经售完
            holder.item_stutas.setText("已订完");
            holder.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.windowBackground_gray));
            holder.item_stutas.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.item_date.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.item_time.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.item_num.setTextColor(context.getResources().getColor(R.color.text_normal));
            holder.iv.setImageResource(R.mipmap.clock);
        }else if (info.getStatus() == 1) {//正在秒杀
            holder.item_stutas.setText("正在秒杀");
            holder.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.google_red_dark));
            holder.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.iv.setImageResource(R.mipmap.clock_white);
        }else if (info.getStatus() == 2){
            holder.item_stutas.setText("尚未开始");
            holder.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.iv.setImageResource(R.mipmap.clock_white);
        }else if (info.getStatus() == 3){
            holder.item_stutas.setText("即将开始");
            holder.kill_item_color.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.item_stutas.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_date.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_time.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.item_num.setTextColor(context.getResources().getColor(R.color.google_white));
            holder.iv.setImageResource(R.mipmap.clock_white);
        }
        // The count is shown as it arrives, followed by the ticket unit.
        holder.item_num.setText(info.getAvailableCount() + "张");
        // The date is formatted in the device's default time zone.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getSpikeTime must be numeric text, or Long.valueOf throws NumberFormatException.
        long lt = Long.valueOf(info.getSpikeTime());
        // The time is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
        // expects.
        Date date= new Date(lt * 1000);
        String time = sdf.format(date);
        // The formatted "yyyy-MM-dd HH:mm" text is split at the space. The date half has its
        // dashes changed to dots, giving "yyyy.MM.dd", and the time half is shown as HH:mm.
        holder.item_date.setText(time.split(" ")[0].replaceAll("-","."));
        holder.item_time.setText(time.split(" ")[1]);

        return convertView;
    }

    /**
     * A null list becomes an empty one before the redraw.
     */
    public void setDataChanged(ArrayList<KillListBean.DataInfo> list){
        if(list != null){
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
