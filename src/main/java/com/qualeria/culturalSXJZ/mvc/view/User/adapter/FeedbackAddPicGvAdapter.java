/*
 * Feeds the picture grid of FeedbackActivity, which holds at most three pictures. Every PicBean is
 * a square cell with a delete badge, and while there are two or fewer pictures a trailing add cell
 * follows. getCount, getItem and getView agree that position list.size() is that add cell.
 * Removing a picture is routed to the activity's showDelDialog, and notifyDateChange takes the
 * resulting list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.PicBean;
import com.qualeria.culturalSXJZ.mvc.view.User.FeedbackActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

public class FeedbackAddPicGvAdapter extends BaseAdapter {
    private PicBean bean;
    FeedbackActivity context;
    ArrayList<PicBean> list;
    private ImageView main_iv;
    private ImageView del_iv;
    LayoutInflater inflater;
    private RelativeLayout mainRl;
    private ViewGroup.LayoutParams lp;
    private Bitmap bm;
    private Bitmap bitmap;

    public FeedbackAddPicGvAdapter(FeedbackActivity context, ArrayList<PicBean> list, GridView gv) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list is swapped for an empty one, so an empty form shows just the add cell
        // instead of failing in getCount.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<PicBean>();
        }

    }

    @Override
    public int getCount() {
        // Three or more pictures remove the add cell. For example, 2 pictures give 3 cells with
        // position 2 as the add cell, while 3 pictures give exactly 3.
        if (list.size() > 2) {
            return list.size();
        }
        return list.size() + 1;
    }

    @Override
    public PicBean getItem(int i) {
        if (list.size() > 2) {
            return list.get(i);
        }
        if (i == list.size()) {
            return null;
        } else {
            return list.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // position equals list.size() only while there are two or fewer pictures, so bean is null
        // exactly for the add cell.
        if (position == list.size()) {
            bean = null;
        } else {
            bean = list.get(position);
        }
        View inflate = inflater.inflate(R.layout.item_gv_addpic, null);
        main_iv = (ImageView) inflate.findViewById(R.id.main_iv);
        del_iv = (ImageView) inflate.findViewById(R.id.del_iv);
        mainRl = (RelativeLayout) inflate.findViewById(R.id.add_item_rl);
        if (bean != null) {
            del_iv.setVisibility(View.VISIBLE);
            if (bean.getBm() != null) {
                main_iv.setImageBitmap(bean.getBm());
            } else {
                String pictureUrl = bean.getPictureUrl();
                main_iv.setTag(pictureUrl);
                MyApplication.imageLoader.displayImage(pictureUrl, main_iv, MyApplication.imgOptions);
            }

            // The listener captures the position bound here and leaves the choice to the activity;
            // the adapter itself never edits the list.
            del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.showDelDialog(position);
                }
            });
        } else {
            main_iv.setImageResource(R.mipmap.icon_addpic);
            del_iv.setVisibility(View.GONE);
            inflate.findViewById(R.id.add_tv).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.del_tv).setVisibility(View.GONE);
        }

        lp = mainRl.getLayoutParams();
        // Three square columns: the saved window width (default 1080) minus 40 dp, divided by 3;
        // if dip2px returned 120, then (1080 - 120) / 3 = 320 pixels.
        lp.height = lp.width = (MyApplication.sharepref.getInt("windowWidth", 1080) - BitmapUtils.dip2px(context, 40)) / 3;
        mainRl.setLayoutParams(lp);
        return inflate;
    }

    /**
     * The list is replaced and observers are notified; a null argument is kept as it is, unlike in
     * the constructor.
     */
    public void notifyDateChange(ArrayList<PicBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored because the framework's observable throws on them.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
