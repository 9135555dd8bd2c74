/*
 * Feeds a list widget with at most the first three HomeSquareBean records, building each row from
 * item_home_square with a cover image, picture count, avatar, user name, a description taken from
 * HTML text and a title. Both the constructor and setDataChange turn a null list into an empty
 * one, so getCount and getView never dereference null. setDataChange swaps the data and calls
 * notifyDataSetChanged so the widget rebuilds its rows. Tapping a row passes that bean's type and
 * ids to JumpMethod.homeSquareListJump.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.HomeSquareBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.DateUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.uiview.UIImageView;

public class HomeSquareAdapter extends BaseAdapter {
    ArrayList<HomeSquareBean> list;
    BaseMvcActivity context;
    LayoutInflater inflater;
    /**
     * These view fields are overwritten on every getView call, so they only hold the views of the
     * most recently built row.
     */
    private RelativeLayout mSquareLineRl;
    private RelativeLayout mSquareListImgrl;
    private ImageView mSquareListIv;
    private RelativeLayout mSquareListImgnumRl;
    private TextView mSquareListImgnumTv;
    private UIImageView mSquareListHeadUiv;
    private TextView mSquareListNameTv;
    private TextView mSquareListDowhatTv;
    private TextView mSquareListDowhatTv2;
    private TextView mSquareListTitleTv;

    public HomeSquareAdapter(BaseMvcActivity context, ArrayList<HomeSquareBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<HomeSquareBean>();
        }
    }

    @Override
    public int getCount() {
        // Show at most three entries
        if (list.size() > 3) {
            return 3;
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row starts from
        // the layout's default visibility and text.
        convertView = inflater.inflate(R.layout.item_home_square, null);
        // The bean is final so the click listener below can capture it.
        final HomeSquareBean bean = list.get(position);
        mSquareLineRl = (RelativeLayout) convertView.findViewById(R.id.square_line_rl);
        mSquareListImgrl = (RelativeLayout) convertView.findViewById(R.id.square_list_imgrl);
        mSquareListIv = (ImageView) convertView.findViewById(R.id.square_list_iv);
        mSquareListImgnumRl = (RelativeLayout) convertView.findViewById(R.id.square_list_imgnum_rl);
        mSquareListImgnumTv = (TextView) convertView.findViewById(R.id.square_list_imgnum_tv);
        mSquareListHeadUiv = (UIImageView) convertView.findViewById(R.id.square_list_head_uiv);
        mSquareListNameTv = (TextView) convertView.findViewById(R.id.square_list_name_tv);
        mSquareListDowhatTv = (TextView) convertView.findViewById(R.id.square_list_dowhat_tv);
        mSquareListDowhatTv2 = (TextView) convertView.findViewById(R.id.square_list_dowhat_tv2);
        mSquareListTitleTv = (TextView) convertView.findViewById(R.id.square_list_title_tv);

        // Ext0 holds image URLs separated by semicolons; for "a.jpg;b.jpg;c.jpg" the first URL is
        // shown and the count badge reads 3.
        String[] imgs = bean.getExt0().split(";");
        if (imgs.length > 0) {
            MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(imgs[0]), mSquareListIv, MyApplication.imgOptions);
        }
        // A single image leaves the count badge in its default state from the layout.
        if (imgs.length > 1) {
            mSquareListImgnumRl.setVisibility(View.VISIBLE);
            mSquareListImgnumTv.setText(imgs.length + "");
        }
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(bean.getHeadUrl()), mSquareListHeadUiv, MyApplication.imgOptions);
        mSquareListNameTv.setText(bean.getUserName() + "");
        // Replace HTML tags with commas and split the text at them
        String Regexx = "<[^>]+>";
        Pattern p_script = Pattern.compile(Regexx, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(bean.getContextDec());
        // Each tag becomes a comma, so "<p>Joined</p>Concert" becomes ",Joined,Concert" and splits
        // into "", "Joined" and "Concert"; text starting with a tag therefore yields an empty
        // first piece.
        String html_content2 = m_script.replaceAll(",");
        String[] strings = html_content2.split(",");
        StringBuilder str = new StringBuilder();
        if (MyUtil.isEmpty(bean.getPublishTime())) {
            str.append(DateUtils.formatDisplayTime(bean.getPublishTime(),"yyyy-MM-dd HH:mm:ss"));
        }
        if (strings.length > 0) {
            str.append(strings[0]);
        }
        mSquareListDowhatTv.setText(str.toString());
        // The second piece goes in its own view in google_yellow_dark; with fewer pieces that view
        // keeps its layout text.
        if (strings.length > 1) {
            mSquareListDowhatTv2.setText(strings[1]);
            mSquareListDowhatTv2.setTextColor(context.getResources().getColor(R.color.google_yellow_dark));
        }
        mSquareListTitleTv.setText(bean.getExt1());
        mSquareListNameTv.setText(bean.getUserName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump uses the bean captured for this row, not the position, so it stays
                // correct for the row that was tapped.
                JumpMethod.homeSquareListJump(bean.getType(), bean.getExt2(), bean.getExt3(), bean.getOutId(), context);
            }
        });
        return convertView;
    }

    public void setDataChange(ArrayList<HomeSquareBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<HomeSquareBean>();
        }
        // Without this call the widget would keep showing rows built from the old list.
        notifyDataSetChanged();
    }
}
