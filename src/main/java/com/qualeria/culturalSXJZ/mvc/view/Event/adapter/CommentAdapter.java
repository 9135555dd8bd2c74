/*
 * Renders comment rows for a ListView. Each row shows the commenter's name, avatar, text and time,
 * an optional grid of images, and at most the first reply with its own optional image grid. Rows
 * are recycled through a ViewHolder stored under R.id.tag_first, so each getView call sets every
 * optional part to visible or gone. setDataChanged swaps in the caller's list and refreshes.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.CommentBean;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

import me.drakeet.uiview.UIImageView;

public class CommentAdapter extends BaseAdapter {
    /**
     * Never null: the constructor and setDataChanged both put an empty list in place of null.
     */
    ArrayList<CommentBean.DataInfo> list = new ArrayList<CommentBean.DataInfo>();
    LayoutInflater inflater;
    ListView lv;
    private int windowWidth;
    private BaseMvcActivity context;

    public CommentAdapter(BaseMvcActivity context, ArrayList<CommentBean.DataInfo> list, ListView lv) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<CommentBean.DataInfo>();
        }
        this.lv = lv;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a newly inflated row builds a holder; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_event_commend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        // The top divider is hidden for the first row only.
        if (position == 0) {
            viewHolder.lineRl.setVisibility(View.GONE);
        } else {
            viewHolder.lineRl.setVisibility(View.VISIBLE);
        }

        final CommentBean.DataInfo data = list.get(position);
        viewHolder.nameTv.setText(data.getCommentUserNickName());
        // The avatar is requested at 75x75 through checkImgSizeUrl.
        String url = BitmapUtils.checkImgSizeUrl(data.getUserHeadImgUrl(), 75, 75);
        viewHolder.mainIv.setTag(url);
        // The default head is set before loading so that a recycled row does not show the previous
        // avatar while the new one loads.
        viewHolder.mainIv.setImageResource(R.mipmap.default_head);
        MyApplication.imageLoader.displayImage(url, viewHolder.mainIv, MyApplication.headImgOptions);

        viewHolder.contentTv.setText(data.getCommentRemark() + "");
        viewHolder.timeTv.setText(data.getCommentTime());
        if (MyUtil.isEmpty(data.getCommentImgUrl())){
            // Semicolons are turned into commas before splitting, so "a.jpg;b.jpg,c.jpg" yields
            // three URLs; each bind builds a new grid adapter with a 110 dp margin.
            String [] array=data.getCommentImgUrl().replaceAll(";", ",").split(",");
            ArrayList<String> imgList = new ArrayList<String> (Arrays.asList(array));
            viewHolder.gv.setVisibility(View.VISIBLE);
            CommentGvAdapter adapter = new CommentGvAdapter(context, imgList, viewHolder.gv, 110);
            viewHolder.gv.setAdapter(adapter);
        }else{
            viewHolder.gv.setVisibility(View.GONE);
        }

        // Only the first reply is shown, even when several exist.
        if (data.getCommentReplyList() != null && data.getCommentReplyList().size() > 0) {
            viewHolder.replyRl.setVisibility(View.VISIBLE);
            viewHolder.replylineRl.setVisibility(View.VISIBLE);
            CommentBean.DataInfo.ReplyInfo replyInfo = data.getCommentReplyList().get(0);
            viewHolder.replynameTv.setText(replyInfo.getSysUserName() + "");
            viewHolder.replycontentTv.setText(replyInfo.getReplyContent() + "");

            if (MyUtil.isEmpty(replyInfo.getReplyImg())){
                // Reply images are split the same way as comment images, on ";" or ",".
                String [] array=replyInfo.getReplyImg().replaceAll(";", ",").split(",");
                ArrayList<String> imgList = new ArrayList<String> (Arrays.asList(array));
                viewHolder.replygv.setVisibility(View.VISIBLE);
                CommentGvAdapter adapter = new CommentGvAdapter(context, imgList, viewHolder.replygv, 110);
                viewHolder.replygv.setAdapter(adapter);
            }else {
                viewHolder.replygv.setVisibility(View.GONE);

            }
        } else {
            // The reply block and its divider are hidden together, since a recycled row may have
            // shown both.
            viewHolder.replyRl.setVisibility(View.GONE);
            viewHolder.replylineRl.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void setGridView(GridView gv) {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up after the next refresh.
     */
    public void setDataChanged(ArrayList<CommentBean.DataInfo> dataInfos) {
        if (dataInfos != null) {
            this.list = dataInfos;
        } else {
            this.list = new ArrayList<CommentBean.DataInfo>();
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one row so that recycling does not repeat findViewById.
     */
    private class ViewHolder {
        public UIImageView mainIv;
        public RelativeLayout lineRl;
        public GridView gv,replygv;
        public TextView nameTv, timeTv;
        public TextView contentTv,replynameTv,replycontentTv;
        public TextView titleTv;
        public RelativeLayout replyRl, replylineRl;

        public ViewHolder(View view) {
            mainIv = (UIImageView) view.findViewById(R.id.main_iv);
            lineRl = (RelativeLayout) view.findViewById(R.id.line_rl);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            contentTv = (TextView) view.findViewById(R.id.content_tv);
            gv = (GridView) view.findViewById(R.id.grid_view);
            replygv = (GridView) view.findViewById(R.id.reply_grid_view);
            replynameTv = (TextView) view.findViewById(R.id.reply_name_tv);
            replycontentTv = (TextView) view.findViewById(R.id.reply_content_tv);
            replyRl = (RelativeLayout) view.findViewById(R.id.reply_rl);
            replylineRl = (RelativeLayout) view.findViewById(R.id.line_rl2);
        }
    }
}
