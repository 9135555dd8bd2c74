/*
 * Lists area entries as selectable tags and, on a tap, updates filter state held either on a
 * SpaceFragment or, when no fragment was given, on the hosting context cast to
 * EventFilterActivity. Position 0 is the whole-city entry: it clears the area and mood filters,
 * closes the popup, resets paging and reloads the list at once. Any other position stores the area
 * code and fills the second-level list with a SpaceMoodAdapter. That list starts with a made-up
 * "全部" + area name row followed by the area's business entries, so the list request waits for a
 * tap there.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.AreaBean;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.fragment.SpaceFragment;

import java.util.ArrayList;

public class SpaceAreasAdapter extends BaseAdapter
{
    /**
     * Never null after the constructor, which swaps a null argument for an empty list.
     */
    ArrayList<AreaBean.DataInfo> list;
    BaseMvcActivity context;
    /**
     * Row drawn highlighted; starts at 0, so the whole-city row is selected until a tap changes
     * it.
     */
    public int selIndex = 0; /*选中项*/
    LayoutInflater inflater;
    /**
     * When null, the click handler casts the context to EventFilterActivity, so the context must
     * be one.
     */
    SpaceFragment fragment;
    /**
     * Replaced with a fresh adapter on every tap of a row other than 0.
     */
    private SpaceMoodAdapter moodAdapter;

    public SpaceAreasAdapter(BaseMvcActivity context, ArrayList<AreaBean.DataInfo> list, SpaceFragment fragment)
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
    public AreaBean.DataInfo getItem(int position)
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
        // A new row is inflated on every call, so the highlight and listener always match the
        // current selIndex and position.
        View view = inflater.inflate(R.layout.item_space_selecttag, null);
        final AreaBean.DataInfo bean = list.get(position);

        TextView tag_tv = (TextView) view.findViewById(R.id.tag_tv);
        tag_tv.setText(bean.getDictName());
        if(selIndex == position){
            tag_tv.setBackgroundColor(context.getResources().getColor(R.color.google_trans_white_light));
        }else{
            tag_tv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        tag_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Store the new selection before redrawing, so that every row recomputes its
                // background and the old highlight is cleared.
                selIndex = position;
                notifyDataSetChanged();
                //0为全城的id
                if (fragment != null) {
                    if (position==0){
                        //warn 这里执行连带操作，如果要把展示放一起把空间列表的请求从区域帅选子项中移出
                        fragment.selArea = "";
                        fragment.selMood = "";
                        // Clearing the shared business list and detaching the second-level adapter
                        // leaves no stale districts from a previously chosen area.
                        fragment.bussinessList.clear();
                        fragment.selectPopwin1.dismiss();
                        fragment.mAreaLv2.setAdapter(null);
                        // Paging goes back to the first page and load-more is re-enabled before
                        // the request, so the reload starts from the top.
                        fragment.currentPage = 0;
                        fragment.swipeList.setLoadMoreEnabled(true);
                        fragment.requestSpaceList();
                        fragment.areas_tv.setText(bean.getDictName());
                        // Type 1 makes SpaceListAdapter write this name into the header's areas_tv
                        // the next time row 0 is bound.
                        fragment.adapter.setPopValue(1,bean.getDictName());
                    }else{
                        fragment.selArea = bean.getDictCode();
                        fragment.selMood = "";
                        fragment.bussinessList.clear();
                        // This row has only a name set, and SpaceMoodAdapter treats its position 0
                        // as "all of this area". For example, an area X with 3 entries yields 4
                        // rows: "全部X", then the 3 entries.
                        AreaBean.DataInfo.BusinessInfo firstBusinessInfo = new AreaBean.DataInfo.BusinessInfo();
                        firstBusinessInfo.setName("全部" + bean.getDictName());
                        fragment.bussinessList.add(firstBusinessInfo);
                        fragment.bussinessList.addAll(bean.getDictList());
                        // The adapter keeps fragment.bussinessList by reference, so a later clear
                        // of that list also empties this adapter.
                        moodAdapter = new SpaceMoodAdapter(context, fragment.bussinessList, fragment);
                        moodAdapter.selIndex = 0;
                        fragment.mAreaLv2.setAdapter(moodAdapter);
                    }
                }else{
                    // The activity branch mirrors the fragment branch but reloads through
                    // requsetEventList and sets no header label.
                    if (position==0){
                        //warn 这里执行连带操作，如果要把展示放一起把空间列表的请求从区域帅选子项中移出
                        ((EventFilterActivity)context).selArea = "";
                        ((EventFilterActivity)context).selMood = "";
                        ((EventFilterActivity)context).bussinessList.clear();
                        ((EventFilterActivity)context).selectPopwin1.dismiss();
                        ((EventFilterActivity)context).mAreaLv2.setAdapter(null);
                        ((EventFilterActivity)context).currentPage = 0;
                        ((EventFilterActivity)context).swipeList.setLoadMoreEnabled(true);
                        ((EventFilterActivity)context).requsetEventList();
                        ((EventFilterActivity)context).areas_tv.setText(bean.getDictName());
                    }else {
                        ((EventFilterActivity)context).selArea = bean.getDictCode();
                        ((EventFilterActivity)context).selMood = "";
                        ((EventFilterActivity)context).bussinessList.clear();
                        AreaBean.DataInfo.BusinessInfo firstBusinessInfo = new AreaBean.DataInfo.BusinessInfo();
                        firstBusinessInfo.setName("全部" + bean.getDictName());
                        ((EventFilterActivity)context).bussinessList.add(firstBusinessInfo);
                        ((EventFilterActivity)context).bussinessList.addAll(bean.getDictList());
                        // The fragment is null here, so the new SpaceMoodAdapter also takes its
                        // activity branch on a tap.
                        moodAdapter = new SpaceMoodAdapter(context, ((EventFilterActivity)context).bussinessList, fragment);
                        moodAdapter.selIndex = 0;
                        ((EventFilterActivity)context).mAreaLv2.setAdapter(moodAdapter);
                    }
                }

            }
        });
        return view;
    }
}
