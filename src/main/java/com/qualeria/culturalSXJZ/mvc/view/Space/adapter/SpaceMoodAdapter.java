/*
 * Lists the business districts of the area chosen in SpaceAreasAdapter as tags. Tapping one
 * highlights it, sets selMood on the fragment or on the context cast to EventFilterActivity, and
 * closes the popup. It then writes the tapped name into areas_tv, resets to the first page and
 * requests the list again. Position 0 is the made-up "all of this area" row: it clears selMood but
 * leaves the area filter set by SpaceAreasAdapter in place.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.AreaBean;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.fragment.SpaceFragment;

import java.util.ArrayList;

public class SpaceMoodAdapter extends BaseAdapter
{
    /**
     * Held by reference; when built by SpaceAreasAdapter this is the same list object as the
     * fragment's or activity's bussinessList.
     */
    ArrayList<AreaBean.DataInfo.BusinessInfo> list;
    Context context;
    SpaceFragment fragment;
    LayoutInflater inflater;
    /**
     * Highlighted row; SpaceAreasAdapter also sets it to 0 right after construction.
     */
    public int selIndex = 0;
    public SpaceMoodAdapter(Context context, ArrayList<AreaBean.DataInfo.BusinessInfo> list, SpaceFragment fragment)
    {
        super();
        this.context = context;
        if (list != null)
            this.list = list;
        else
            this.list = new ArrayList<>();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public AreaBean.DataInfo.BusinessInfo getItem(int position)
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
        // A new row is inflated on every call, so the highlight and listener always reflect the
        // current selIndex and position.
        convertView = inflater.inflate(R.layout.item_space_selecttag, null);
        AreaBean.DataInfo.BusinessInfo bean = list.get(position);
        TextView tag_tv = (TextView) convertView.findViewById(R.id.tag_tv);
        tag_tv.setText(bean.getName());
        if(selIndex == position){
            tag_tv.setBackgroundColor(context.getResources().getColor(R.color.google_trans_white_light));
        }else{
            tag_tv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        // A final copy lets the click listener read the bean of the row it was bound to.
        final AreaBean.DataInfo.BusinessInfo finalBean = bean;
        tag_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                selIndex = position;
                notifyDataSetChanged();
                //warn 这里执行连带操作，如果要把展示放一起把空间列表的请求从商圈帅选子项中移出
                if (fragment != null) {
                    // Row 0 clears only the mood filter; selArea keeps the area code, so results
                    // cover the whole area.
                    if (position==0){//0为全城的id
                        fragment.selMood = "";
                        fragment.selectPopwin1.dismiss();

                    }else{
                        fragment.selMood = finalBean.getId();
                        fragment.selectPopwin1.dismiss();
                    }
                    // Even row 0 writes its name, so the bar reads e.g. "全部X" for area X.
                    fragment.areas_tv.setText(finalBean.getName());
                    // Type 1 targets the header's areas_tv in SpaceListAdapter.
                    fragment.adapter.setPopValue(1,finalBean.getName());
                    // The page is reset and load-more re-enabled before the request, so the reload
                    // starts at the first page.
                    fragment.currentPage = 0;
                    fragment.swipeList.setLoadMoreEnabled(true);
                    fragment.requestSpaceList();
                }else{
                    // The activity branch does the same steps except the header label, and reloads
                    // through requsetEventList.
                    if (position==0){//0为全城的id
                        ((EventFilterActivity)context).selMood = "";
                        ((EventFilterActivity)context).selectPopwin1.dismiss();

                    }else{
                        ((EventFilterActivity)context).selMood = finalBean.getId();
                        ((EventFilterActivity)context).selectPopwin1.dismiss();
                    }
                    ((EventFilterActivity)context).areas_tv.setText(finalBean.getName());
                    ((EventFilterActivity)context).currentPage = 0;
                    ((EventFilterActivity)context).swipeList.setLoadMoreEnabled(true);
                    ((EventFilterActivity)context).requsetEventList();
                }
            }
        });
        return convertView;
    }
}
