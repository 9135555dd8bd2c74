/*
 * Shows collection items in a grid with an image, name and time per cell. The list is swapped
 * through setList, which swaps in an empty list for null. Each cell keeps a ViewHolder in a view
 * tag, so a recycled cell skips the view lookups.
 */
package com.qualeria.culturalSXJZ.mvc.view.Space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.AntiqueListBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 描述：藏品列表网格
 */
public class AntiqueGridAdapter extends BaseAdapter {
    private ArrayList<AntiqueListBean.DataInfo> list;
    private LayoutInflater inflater;

    public AntiqueGridAdapter(Context context, ArrayList<AntiqueListBean.DataInfo> list) {
        // Called before inflater is set; setList only stores the list, so the order is harmless.
        setList(list);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Sends no refresh; a caller that swaps the list afterwards must call notifyDataSetChanged
     * itself.
     */
    public void setList(ArrayList<AntiqueListBean.DataInfo> list) {
        this.list = list != null ? list : new ArrayList<AntiqueListBean.DataInfo>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AntiqueListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read first so the bean is ready for binding on both the new and the recycled path.
        AntiqueListBean.DataInfo bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // A null parent gives the cell no layout params from the grid, so the item layout's
            // root size settings are not applied from the parent.
            convertView = inflater.inflate(R.layout.item_space_antique_grid, null);
            holder = new ViewHolder(convertView);
            // The holder is stored under tag_first, and the reuse branch must read the same key.
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        // Every field is set on each call so a recycled cell shows nothing from its earlier item.
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getAntiqueImgUrl()), holder.iv, MyApplication.imgOptions);
        holder.nameTv.setText(bean.getAntiqueName());
        holder.timeTv.setText(bean.getAntiqueTime());
        return convertView;
    }

    /**
     * Found once per inflated cell; fields are package-private so getView reads them directly.
     */
    class ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView timeTv;

        ViewHolder(View v) {
            iv = (ImageView) v.findViewById(R.id.antique_iv);
            nameTv = (TextView) v.findViewById(R.id.antique_name_tv);
            timeTv = (TextView) v.findViewById(R.id.antique_time_tv);
        }
    }
}
