/*
 * Lists team users to choose for a room booking and writes the choice back into RoomOrderActivity.
 * The adapter holds that activity and reads its selIndex to highlight the current choice. A tap
 * updates selIndex, fills the activity's user field with the name and closes its popup. The
 * activity's fields and this adapter therefore share the selection state.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.RoomOrderBean;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomOrderActivity;

import java.util.ArrayList;

/**
 * 描述：活动室预订的使用者（团体用户）选择列表，选中后回填到预订页
 */
public class RoomSelUserAdapter extends BaseAdapter {
    /**
     * Typed as RoomOrderActivity, not a plain Context, because rows read and write that activity's
     * selIndex, mUserEt and selectPopwin.
     */
    private RoomOrderActivity context;
    private ArrayList<RoomOrderBean.DataInfo.TeamInfo> list;
    private LayoutInflater inflater;

    public RoomSelUserAdapter(RoomOrderActivity context, ArrayList<RoomOrderBean.DataInfo.TeamInfo> list) {
        this.context = context;
        // A null list becomes an empty one, so the list shows no rows.
        this.list = list != null ? list : new ArrayList<RoomOrderBean.DataInfo.TeamInfo>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RoomOrderBean.DataInfo.TeamInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_room_seluser, null);
        }
        final RoomOrderBean.DataInfo.TeamInfo bean = list.get(position);
        TextView nameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
        nameTv.setText(bean.getTuserName());
        // Only the row whose position equals selIndex is orange; all others use the dark text
        // color.
        nameTv.setTextColor(context.getResources().getColor(
                position == context.selIndex ? R.color.google_orange : R.color.text_dark));
        // A new listener is set on each bind, so a recycled row captures its current position and
        // bean, not those of the row it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选中的使用者
                context.selIndex = position;
                // The field shows the chosen team user's name.
                context.mUserEt.setText(bean.getTuserName());
                // Puts the cursor after the filled-in name.
                context.mUserEt.setSelection(context.mUserEt.getText().length());
                // Closing the popup ends the choice; the highlight updates when the list is next
                // shown.
                context.selectPopwin.dismiss();
            }
        });
        return convertView;
    }
}
