/*
 * Binds event summaries to rows, reusing convertView and caching the row's child views in a
 * MyViewHolder stored under the tag key R.id.tag_first. Each row shows the icon through the shared
 * image loader, the name, and the price text built by EventMethod.checkEventPrice. It also shows
 * up to two tag labels and a date or date range with "-" replaced by ".". setDataChange swaps the
 * backing list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.API.EventMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class SpaceEventListAdapter extends BaseAdapter
{
    /**
     * The constructor replaces a null argument with an empty list, so getCount and getView can
     * rely on a list.
     */
    ArrayList<EventListBean.DataInfo> list = new ArrayList<>();
    BaseMvcActivity context;
    LayoutInflater inflater;

    public SpaceEventListAdapter(BaseMvcActivity context, ArrayList<EventListBean.DataInfo> list)
    {
        super();
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public EventListBean.DataInfo getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        EventListBean.DataInfo bean = list.get(position);
        MyViewHolder vh;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_space_eventlist, null);

            vh = new MyViewHolder(convertView);
            // A keyed tag leaves the view's plain tag free for other uses.
            convertView.setTag(R.id.tag_first, vh);
        } else
        {
            vh = (MyViewHolder) convertView.getTag(R.id.tag_first);
        }

        MyApplication.imageLoader.displayImage(bean.getActivityIconUrl(), vh.mIv, MyApplication.imgOptions);
        vh.mNameTv.setText(bean.getActivityName());

        /*检查是否收费是的判定*/
        String eventPrice = EventMethod.checkEventPrice(bean.getActivityIsFree(),bean.getPriceType(),bean.getActivityPrice(),bean.getActivityPayPrice());
        vh.mPriceTv.setText(eventPrice);

        // The first tag gets the tag name only when MyUtil.isEmpty returns true for it; otherwise
        // it is blanked, so a recycled row does not keep the previous event's text.
        if (MyUtil.isEmpty(bean.getTagName()))
            vh.mTag1Tv.setText(bean.getTagName());
        else
            vh.mTag1Tv.setText("");

        // The second tag comes from the first sub-list entry and is blanked when there is none,
        // again because rows are recycled.
        if( bean.getSubList() != null && bean.getSubList().size() > 0){
            vh.mTag2Tv.setText(bean.getSubList().get(0).getTagName());
        }else{
            vh.mTag2Tv.setText("");
        }

        /*活动时间判定逻辑*/
        if(MyUtil.isEmpty(bean.getActivityStartTime())){
            vh.mTimeTv.setVisibility(View.VISIBLE);
            // Equal start and end show a single day, e.g. "YYYY-MM-DD" becomes "YYYY.MM.DD".
            if(bean.getActivityStartTime().equals(bean.getActivityEndTime())){
                vh.mTimeTv.setText(bean.getActivityStartTime().replaceAll("-", "."));
            }else{
                // " ~ " and the end time are appended only when MyUtil.isEmpty returns true for
                // the end time; otherwise just the start shows.
                String showTime = bean.getActivityStartTime().replaceAll("-", ".") + ( MyUtil.isEmpty(bean.getActivityEndTime()) ? " ~ " + bean.getActivityEndTime().replaceAll("-", ".") : "" );
                vh.mTimeTv.setText(showTime);
            }
        }else{
            // GONE collapses the label's space as well as hiding it.
            vh.mTimeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the given list by reference, so later changes the caller makes to it appear after the
     * next notify.
     */
    public void setDataChange(ArrayList<EventListBean.DataInfo> list)
    {
        if (list != null)
        {
            this.list = list;
        } else
        {
            this.list = new ArrayList<EventListBean.DataInfo>();
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class MyViewHolder
    {
        public MyViewHolder(View v)
        {
            mIv = (ImageView) v.findViewById(R.id.iv);
            mNameTv = (TextView) v.findViewById(R.id.name_tv);
            mTag1Tv = (TextView) v.findViewById(R.id.tag1_tv);
            mTag2Tv = (TextView) v.findViewById(R.id.tag2_tv);
            mTimeTv = (TextView) v.findViewById(R.id.time_tv);
            mPriceTv = (TextView) v.findViewById(R.id.price_tv);
        }

        public ImageView  mIv;
        public TextView mNameTv, mTag1Tv, mTag2Tv, mTimeTv, mPriceTv;
    }
}
