/*
 * Feeds a tabbed pager from a title list: the number of titles sets the page count, and each title
 * is that page's label. getTabView builds or restyles a tab's custom view, choosing its icon from
 * the position and its icon and text colour from whether the tab is selected.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;

import java.util.List;

public class MyOrderTagAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private Context context;
    /**
     * The title list is kept by reference, so later changes to it change the page count and the
     * labels.
     */
    public MyOrderTagAdapter(FragmentManager fm, List<String> mTitles,Context context) {
        super(fm);
        this.mTitles = mTitles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * Reuses the given view when it is non-null, and otherwise inflates a new tab layout. To
     * restyle a tab, call it again with the same view and a new ischeck. Positions 0 to 3 each
     * have a pressed and a plain icon, and any higher position keeps whatever image the view
     * already shows. textSize goes to setTextSize, which reads it as scaled pixels.
     */
    public View getTabView(View v,int position,int textSize,boolean ischeck){
        if(v == null){
            v = LayoutInflater.from(context).inflate(R.layout.item_order_list_tab,null);
        }

        TextView tv = (TextView) v.findViewById(R.id.tv);
        ImageView iv = (ImageView) v.findViewById(R.id.iv);

        tv.setText(mTitles.get(position));

        tv.setTextSize(textSize);

        if(ischeck){
            switch(position){
                case 0:
                    iv.setImageResource(R.mipmap.examine_press);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.pay_on);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.join_press);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.history_press);
                    break;
            }
            // A selected tab uses the primary colour, and an unselected tab uses the normal text
            // colour.
            tv.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        }else{
            switch(position){
                case 0:
                    iv.setImageResource(R.mipmap.examine);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.pay_off);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.join);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.history);
                    break;
            }
            tv.setTextColor(ContextCompat.getColor(context,R.color.text_normal));
        }
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
