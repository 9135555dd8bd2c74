/*
 * Binds each event to a list row: a cover image sized from the stored window width, the name, a
 * time and place line, a booking badge, price text, up to three tags, an optional banner, and a
 * collect button in calendar mode. Row 0 also stores its grid and grid container in the public gv
 * and gvRl fields and asks the fragment to load sub-tag data. A row click keeps that row's cover
 * view in iv and asks the fragment to load the event detail. A collect click sends its request
 * through the activity instead. setDataChange swaps in both lists and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.API.EventMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomGridView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.BannerEventBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.fragment.EventFragment;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {
    /**
     * The activity is used for inflating, launching the web view, and sending collect requests.
     */
    BaseMvcActivity context;
    LayoutInflater inflater;
    ArrayList<EventListBean.DataInfo> list = new ArrayList<>();

    ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist = new ArrayList<>();

    /**
     * Set only while binding row 0, so other code can fill the sub-tag grid that sits inside the
     * first row.
     */
    public CustomGridView gv;
    public RelativeLayout gvRl;
    private final int winWidth;
    /**
     * Holds the cover image of the row clicked last, set just before the detail request is sent.
     */
    public ImageView iv;
    /**
     * When true, logged-in users also see the collect button and its label on each row.
     */
    public boolean isCalendar = false;
    EventFragment fragment;

    public EventListAdapter(BaseMvcActivity context, ArrayList<EventListBean.DataInfo> list, ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist, EventFragment fragment) {
        super();
        if(list != null) {
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
        if(bannerlist != null) {
            this.bannerlist = bannerlist;
        }else {
            this.bannerlist = new ArrayList<>();
        }
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Screen width read from shared preferences, falling back to 1080 px; every height below
        // is derived from it.
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public EventListBean.DataInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MyViewHolder vh;
        // The holder is stored under the R.id.tag_first key, so a recycled view must be read back
        // with that same key.
        final EventListBean.DataInfo bean = list.get(position);
        if(null == view) {
            view = inflater.inflate(R.layout.item_event_list,null);
            vh = new MyViewHolder(view);
            view.setTag(R.id.tag_first,vh);
        }else {
            vh = (MyViewHolder) view.getTag(R.id.tag_first);
        }
        String url = BitmapUtils.checkImgSizeUrl(bean.getActivityIconUrl(), 750, 500);
        ViewGroup.LayoutParams mainLp = vh.mainRl.getLayoutParams();
        // Integer math gives a 3:2 cover: with a width of 1080, the height is 1080 * 2 / 3 = 720
        // px.
        mainLp.height = winWidth * 2 / 3;
        vh.mainRl.setLayoutParams(mainLp);

        MyApplication.imageLoader.displayImage(url, vh.mainIv, MyApplication.imgOptions);

        // Only row 0 shows the sub-tag grid. Every time row 0 is bound, including rebinds after
        // scrolling or notifyDataSetChanged, a new sub-tag request is sent.
        if(position == 0) {
            gv = vh.gv;
            gvRl = vh.gvRl;
            if(fragment != null) {
                fragment.requestNetWorkData(fragment.eventSubTagModel.post(), fragment.eventSubTagModel.TAG);
            }
        }else {
            // Other rows hide the grid container, because a recycled view may have been row 0
            // before.
            vh.gvRl.setVisibility(View.GONE);
        }
        vh.nameTv.setText(bean.getActivityName());

        // A missing start time, or a start equal to the end, takes the single-value branch.
        // Otherwise the line reads "start ~ end | location".
        if(bean.getActivityStartTime() == null || bean.getActivityStartTime().equals(bean.getActivityEndTime())) {
            if(MyUtil.isEmpty(bean.getActivityLocationName()) && MyUtil.isEmpty(bean.getActivityStartTime())) {
                vh.timeTv.setText(bean.getActivityStartTime() + " | " + bean.getActivityLocationName());
            }else {
                vh.timeTv.setText(bean.getActivityLocationName());
            }

        }else{
            vh.timeTv.setText(bean.getActivityStartTime() + " ~ " + bean.getActivityEndTime() + " | " + bean.getActivityLocationName());
        }
        if("2".equals(bean.getActivityIsReservation())) {
            if("1".equals(bean.getSpikeType())) {
                vh.typeIv.setImageResource(R.mipmap.icon_miao);
            }else {
                vh.typeIv.setImageResource(R.mipmap.icon_ding);
            }
        }else {
            // Clearing the badge stops a recycled row from keeping the icon of an earlier event.
            vh.typeIv.setImageBitmap(null);
        }

        // EventMethod.checkEventPrice turns the free flag, price type and both prices into the
        // text shown.
        vh.isFreeTv.setText(EventMethod.checkEventPrice(bean.getActivityIsFree(), bean.getPriceType(), bean.getActivityPrice(), bean.getActivityPayPrice()));

        // All three tag views are hidden first, so a recycled row shows only the tags of the
        // current event.
        vh.tagTv1.setVisibility(View.GONE);
        vh.tagTv2.setVisibility(View.GONE);
        vh.tagTv3.setVisibility(View.GONE);

        // The main tag, under the check below, comes first and the sub-tag names follow. Only the
        // first three are shown and the rest are dropped.
        ArrayList<String> tagList = new ArrayList<>();
        if(MyUtil.isEmpty(bean.getTagName())) {
            tagList.add(bean.getTagName());
        }
        if(bean.getSubList() != null) {
            for(EventListBean.DataInfo.tagInfo info : bean.getSubList()) {
                tagList.add(info.getTagName());
            }
        }
        if(tagList.size() > 0) {
            vh.tagTv1.setVisibility(View.VISIBLE);
            vh.tagTv1.setText(tagList.get(0));
        }
        if(tagList.size() > 1) {
            vh.tagTv2.setVisibility(View.VISIBLE);
            vh.tagTv2.setText(tagList.get(1));
        }
        if(tagList.size() > 2) {
            vh.tagTv3.setVisibility(View.VISIBLE);
            vh.tagTv3.setText(tagList.get(2));
        }

        // The banner is hidden by default and shown only on the rows picked below.
        vh.bannerIv.setVisibility(View.GONE);

        ViewGroup.LayoutParams bannerLp = vh.bannerIv.getLayoutParams();
        // The banner is a third of the width: 1080 / 3 = 360 px.
        bannerLp.height = winWidth * 1 / 3;
        vh.bannerIv.setLayoutParams(bannerLp);

        // A banner follows every third row, at positions 2, 5, 8 and so on, using index position /
        // 3. Position 2 uses banner 0 and position 5 uses banner 1. With two banners, position 8
        // would need index 2, so no banner is shown there.
        if(bannerlist.size() > 0 && position % 3 == 2) {
            if(bannerlist.size() > position / 3) {
                vh.bannerIv.setVisibility(View.VISIBLE);
                String bannerurl = BitmapUtils.checkImgSizeUrl(bannerlist.get(position / 3).getAdvertImgUrl(), 750, 250);
                MyApplication.imageLoader.displayImage(bannerurl, vh.bannerIv, MyApplication.imgOptions);

                vh.bannerIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NativeWebViewActivity.class);
                        // position is final, so the click reads the same banner index that was
                        // bound here.
                        intent.putExtra("url", bannerlist.get(position / 3).getAdvertUrl());
                        context.startActivityHasAnim(intent);
                    }
                });
            }
        }

        // Without a fragment, rows get no click listener and open nothing.
        if(fragment != null) {
            final MyViewHolder finalVh = vh;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty user id is sent when no user id is saved.
                    String userId = MyApplication.sharepref.getString("userid", "");
                    iv = finalVh.mainIv;
                    String activityId = bean.getActivityId();
                    fragment.requestNetWorkData(fragment.eventDetailModel.post(activityId, userId), fragment.eventDetailModel.TAG);
                }
            });
        }

        // Both conditions are checked each time a row is bound. When they fail, the collect views
        // are left as they are.
        if(isCalendar && MyApplication.islogin()) {
            vh.collectIv.setVisibility(View.VISIBLE);
            view.findViewById(R.id.collect_tv).setVisibility(View.VISIBLE);
            // "1" means the event is already collected, which picks the pressed icon.
            if("1".equals(bean.getActivityIsCollect())) {
                vh.collectIv.setImageResource(R.mipmap.collection_press_new);
            }else {
                vh.collectIv.setImageResource(R.mipmap.collection_new);
            }
            vh.collectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = MyApplication.getUserinfo().getUserId();
                    // The current collect flag decides between the cancel request and the add
                    // request. The result goes to the activity, keyed by the model's TAG.
                    if("1".equals(bean.getActivityIsCollect())) {
                        context.requestNetWorkData(new CollectCancelModel().post(userId, bean.getActivityId()), new CollectCancelModel().TAG);
                    }else {
                        context.requestNetWorkData(new CollectModel().post(userId, bean.getActivityId()), new CollectModel().TAG);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Looks up the row's child views once, so recycled rows skip the findViewById calls.
     */
    class MyViewHolder
    {
        public RelativeLayout mainRl;
        public ImageView mainIv;
        public ImageView typeIv;
        public TextView isFreeTv;
        public TextView tagTv1;
        public TextView tagTv2;
        public TextView tagTv3;
        public TextView nameTv;
        public TextView timeTv;
        public CustomGridView gv;
        public ImageView bannerIv;
        public RelativeLayout gvRl;
        public ImageView collectIv;//收藏按钮

        public MyViewHolder(View view) {
            mainRl = (RelativeLayout) view.findViewById(R.id.main_rl);
            gvRl = (RelativeLayout) view.findViewById(R.id.gv_rl);
            mainIv = (ImageView) view.findViewById(R.id.main_iv);
            typeIv = (ImageView) view.findViewById(R.id.type_iv);
            isFreeTv = (TextView) view.findViewById(R.id.isfree_tv);
            tagTv1 = (TextView) view.findViewById(R.id.tag1_tv);
            tagTv2 = (TextView) view.findViewById(R.id.tag2_tv);
            tagTv3 = (TextView) view.findViewById(R.id.tag3_tv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            gv = (CustomGridView) view.findViewById(R.id.grid_view);
            bannerIv = (ImageView) view.findViewById(R.id.banner_iv);
            collectIv = (ImageView) view.findViewById(R.id.collect_iv);
        }
    }

    /**
     * A null list becomes an empty one, so getCount and getView always have a list to read.
     */
    public void setDataChange(ArrayList<EventListBean.DataInfo> list, ArrayList<BannerEventBean.DataInfo.BannerInfo> bannerlist) {
        if(list != null) {
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
        if(bannerlist != null) {
            this.bannerlist = bannerlist;
        }else {
            this.bannerlist = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
