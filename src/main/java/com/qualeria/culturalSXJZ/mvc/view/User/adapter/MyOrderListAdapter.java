/*
 * Binds order beans into the rows of the list shown by MyOrderListActivity, drawing each row in
 * one of two ways: a bean with a non-empty activity id fills the room-order fields, and any other
 * bean fills the activity-order fields. getView reuses rows through a ViewHolder1 stored in the
 * row tag. It first hides the status label and action button, then a switch on a status string
 * turns on whichever of them applies. The action button either opens PayActivity and finishes the
 * host list, or goes through GoToCertification, which opens a NativeWebViewActivity with a query
 * built from the user and the order. setDataChanged swaps in a new backing list and redraws.
 */
package com.qualeria.culturalSXJZ.mvc.view.User.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.BaseOrderListBean;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.PayActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrderListAdapter extends BaseAdapter {
    private ArrayList<BaseOrderListBean> list;
    LayoutInflater inflater;
    private MyOrderListActivity context;
    /**
     * Verification-kind codes. GoToCertification tests only SHIMING and ZIZHI, and both of its
     * calls in getView pass ZIZHI.
     */
    private final int  WUXUZHIFU = 0;//无需支付
    private final int  DAIZHIFU = 1;//待支付
    private final int  ZHIFUWANCHENG = 2;//支付完成
    private final int  SHENQINGTUIKUAN = 3;//申请退款
    private final int  TUIKUANCHENGGONG = 4;//退款成功
    private final int  SHIMING = 5;//实名认证
    private final int  ZIZHI = 6;//资质认证

    private int windowWidth;//屏幕宽度

    public int type;

    /**
     * The list must be non-null here because getCount and getView use it directly, whereas
     * setDataChanged turns null into an empty list. The inflater is taken once from the activity
     * and reused for every row.
     */
    public MyOrderListAdapter(MyOrderListActivity context, ArrayList<BaseOrderListBean> list, int type){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BaseOrderListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BaseOrderListBean bean = list.get(position);
        final ViewHolder1 holder;
        // A new row is inflated and its holder stored under the R.id.tag_first key, and recycled
        // rows get the holder back from that key. Every view below must therefore be set on each
        // call, or it keeps what an earlier bean left.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_myorder_list,null);
            holder = new ViewHolder1(convertView);
            convertView.setTag(R.id.tag_first,holder);
        }else{
            holder = (ViewHolder1)convertView.getTag(R.id.tag_first);
        }
        // orderTime holds seconds since the epoch as a decimal string, and multiplying by 1000
        // gives the milliseconds Date expects. For example, "1500000000" becomes 1500000000000 ms,
        // formatted in the device's time zone. A null or non-numeric string makes parseLong throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(Long.parseLong(bean.getOrderTime())*1000);
        holder.ordertimeTv.setText(sdf.format(date));
        // A non-empty activity id selects the room-order branch, and an empty one selects the
        // activity-order branch in the else below.
        if(!MyUtil.isEmpty(bean.getActivityId())){//为场馆订单
            holder.tagTv.setText("场馆");
            holder.ordernumTv.setText("订单号:"+bean.getRoomOrderNo());
            String orderPicUrl = BitmapUtils.checkImgUrl(bean.getRoomPicUrl());
            MyApplication.imageLoader.displayImage(orderPicUrl,holder.mainIv,MyApplication.imgOptions);
            holder.priceTv.setText("免费"); //场馆都是免费
            holder.titleTv.setText(bean.getRoomName());
            holder.adressTv.setText(bean.getVenueName());
            holder.dataTv.setText(bean.getRoomTime());
            // Room rows have no seat line. The button and label start hidden so that the switch
            // only turns on what fits this bean.
            holder.timeTv.setVisibility(View.GONE);
            holder.commitRv.setVisibility(View.GONE);
            holder.typeTv.setVisibility(View.GONE);

            // orderStatus is compared as a string, and a null value makes the switch throw
            // NullPointerException.
            switch (bean.getOrderStatus()){
                case "1":
                    // Statuses "1" and "3" show 待使用 unless the team display flag is "2", in which
                    // case nothing is shown.
                    if(!"2".equals(bean.getTuserIsDisplay())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("待使用");
                    }
                    break;
                case "2":
                    // Status "2" shows 审核未通过 when checkStatus is "2" and 已取消 for any other
                    // checkStatus.
                    if("2".equals(bean.getCheckStatus())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("审核未通过");
                    }else{
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("已取消");
                    }
                    break;
                case "3":
                    if(!"2".equals(bean.getTuserIsDisplay())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("待使用");
                    }
                    break;
                case "4":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已删除");
                    break;
                case "5":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已取票");
                    break;
                case "6":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已过期");
                    break;
                default:
                    // Any other status draws the certification button, but only when the team
                    // display flag is not "2".
                    if(!"2".equals(bean.getTuserIsDisplay())){
                        //根据用户类型和团体认证状态决定认证按钮
                        String userType = MyApplication.getUserinfo().getUserType();
                        // verifyState starts at 2 and is derived from the user type. Type "1"
                        // gives 0, "3" gives 1, "4" keeps 2, and any other type gives 0. Type "2"
                        // uses the team fields instead: an empty, non-null tuserId gives 3, and
                        // otherwise the display flag maps "0" to 4, "1" to 6, "3" to 5 and
                        // anything else to 0. For example, a type-2 user with a display flag of
                        // "1" ends at 6.
                        int verifyState = 2;
                        if("1".equals(userType)){
                            verifyState = 0;
                        }else if("2".equals(userType)){
                            if(bean.getTuserId() != null && bean.getTuserId().length() < 1){
                                verifyState = 3;
                            }else if("0".equals(bean.getTuserIsDisplay())){
                                verifyState = 4;
                            }else if("1".equals(bean.getTuserIsDisplay())){
                                verifyState = 6;
                            }else if("2".equals(bean.getTuserIsDisplay())){
                                verifyState = 7;
                            }else if("3".equals(bean.getTuserIsDisplay())){
                                verifyState = 5;
                            }else{
                                verifyState = 0;
                            }
                        }else if("3".equals(userType)){
                            verifyState = 1;
                        }else if(!"4".equals(userType)){
                            verifyState = 0;
                        }
                        // Only 6 shows 待审核, and its listener is cleared because a recycled row may
                        // still hold one. 1 and 4 show 认证中, and every other value shows 前往认证. Both
                        // of those wire the button to the qualification page.
                        if(verifyState == 6){
                            holder.commitRv.setVisibility(View.VISIBLE);
                            holder.commitTv.setText("待审核");
                            holder.commitRv.setOnRippleCompleteListener(null);
                        }else if(verifyState != 1 && verifyState != 4){
                            holder.commitRv.setVisibility(View.VISIBLE);
                            holder.commitTv.setText("前往认证");
                            // GoToCertification also hides the status label and sets the button
                            // text again.
                            GoToCertification(bean,"前往认证",ZIZHI,holder);
                        }else{
                            holder.commitRv.setVisibility(View.VISIBLE);
                            holder.commitTv.setText("认证中");
                            GoToCertification(bean,"认证中",ZIZHI,holder);
                        }
                    }
                    break;
            }

        }else{//为活动订单
            holder.tagTv.setText("活动");
            holder.ordernumTv.setText("订单号:"+bean.getOrderNumber());
            String orderPicUrl = BitmapUtils.checkImgUrl(bean.getActivityIconUrl());
            MyApplication.imageLoader.displayImage(orderPicUrl,holder.mainIv,MyApplication.imgOptions);
            // The price is shown as-is when it equals 免费 and with 元 appended otherwise, so "20"
            // shows 20元. The colour instead keys on "0": normal text for "0", and google_red for
            // anything else.
            holder.priceTv.setText("免费".equals(bean.getOrderPrice())?"免费":(bean.getOrderPrice()+"元"));
            if("0".equals(bean.getOrderPrice())){//免费
               holder.priceTv.setTextColor(context.getResources().getColor(R.color.text_normal));
            }else{//收费
                holder.priceTv.setTextColor(context.getResources().getColor(R.color.google_red));
            }
            holder.titleTv.setText(bean.getActivityName());
            holder.adressTv.setText(bean.getActivityAddress());
            holder.dataTv.setText(bean.getActivityEventDateTime());
            holder.timeTv.setVisibility(View.VISIBLE);
            // An underscore marks a seat list of comma-separated row_seat pairs. For example,
            // "3_5,3_6" renders as 3排5座 followed by 3排6座, each with two trailing spaces. A pair
            // with no underscore makes split("_")[1] throw.
            if(bean.getActivitySeats().contains("_")){//带有座位的活动
                StringBuffer seatsStr = new StringBuffer();
                String[] seats = bean.getActivitySeats().split(",");
                for (int i = 0; i < seats.length; i++) {
                    seatsStr.append(seats[i].split("_")[0] + "排" + seats[i].split("_")[1] + "座  ");
                }
                holder.timeTv.setText(seatsStr.toString());
            }else{  //不带座位得活动
                // Without seats, the line shows the number of votes followed by 人.
                holder.timeTv.setText(bean.getOrderVotes()+"人");
            }

            // Hidden by default so that the pay-status switch turns on only the control that
            // applies.
            holder.commitRv.setVisibility(View.GONE);
            holder.typeTv.setVisibility(View.GONE);
            // Pay status "1" is split further by payment status: only payment status "1" gets the
            // 去付款 button, and every other value gets a label, ending in 未知状态 for unlisted values.
            switch (bean.getOrderPayStatus()){
                case "1":
                    if("0".equals(bean.getOrderPaymentStatus())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("待使用");
                    }else if("1".equals(bean.getOrderPaymentStatus())){ //去支付
                        holder.commitRv.setVisibility(View.VISIBLE);
                        holder.commitTv.setText("去付款");
                        holder.commitTv.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        holder.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(RippleView rippleView) {
                                // Raises the shared StaticBean.isneedUpdataOrderList flag before
                                // leaving, passes the order id as the "id" extra to PayActivity,
                                // and then finishes the list activity.
                                StaticBean.isneedUpdataOrderList = true;
                                Intent intent = new Intent(context,PayActivity.class);
                                intent.putExtra("id",bean.getActivityOrderId());
                                context.startActivityHasAnim(intent);
                                context.finishHasAnim();
                            }
                        });
                    }else if("2".equals(bean.getOrderPaymentStatus())){//待使用
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("待使用");
                    }else if("3".equals(bean.getOrderPaymentStatus())){//退款申请
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("正在退款");
                    }else if("4".equals(bean.getOrderPaymentStatus())){//退款成功
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("退款成功");
                    }else{
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("未知状态");
                    }
                    break;
                // Pay status "2" shows 正在退款 for payment status "3", 已退款 for "4", and 已取消 for
                // anything else.
                case "2":
                    if("3".equals(bean.getOrderPaymentStatus())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("正在退款");
                    }else if("4".equals(bean.getOrderPaymentStatus())){
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("已退款");
                    }else {
                        holder.typeTv.setVisibility(View.VISIBLE);
                        holder.typeTv.setText("已取消");
                    }
                    break;
                case "3":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("待使用");
                    break;
                case "4":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已使用");
                    break;
                case "5":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已过期");
                    break;
                case "6":
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("已删除");
                    break;
                // Any pay status outside "1" to "6", including an empty string, shows 未知状态.
                default:
                    holder.typeTv.setVisibility(View.VISIBLE);
                    holder.typeTv.setText("未知状态");
                    break;
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated, so recycled rows skip the
     * findViewById lookups.
     */
    private class ViewHolder1{
        public TextView tagTv;
        public TextView ordernumTv;
        public TextView ordertimeTv;
        public ImageView mainIv;
        public TextView titleTv;
        public TextView adressTv;
        public TextView dataTv;
        public TextView timeTv;
        public TextView priceTv;
        public TextView commitTv;
        public CustomRippleView commitRv;
        public TextView typeTv;

        public ViewHolder1(View v){
            tagTv = (TextView) v.findViewById(R.id.tag_tv);
            ordernumTv = (TextView) v.findViewById(R.id.ordernum_tv);
            ordertimeTv = (TextView) v.findViewById(R.id.ordertime_tv);
            mainIv = (ImageView) v.findViewById(R.id.main_iv);
            titleTv = (TextView) v.findViewById(R.id.title_tv);
            adressTv = (TextView) v.findViewById(R.id.adress_tv);
            dataTv = (TextView) v.findViewById(R.id.data_tv);
            timeTv = (TextView) v.findViewById(R.id.time_tv);
            priceTv = (TextView) v.findViewById(R.id.price_tv);
            commitTv = (TextView) v.findViewById(R.id.commit_tv);
            commitRv = (CustomRippleView) v.findViewById(R.id.commit_rv);
            typeTv = (TextView) v.findViewById(R.id.type_tv);
        }
    }

    /**
     * A null list is replaced by an empty one so getCount keeps working. The new list is kept by
     * reference, and notifyDataSetChanged makes the list call getView again for the visible rows.
     */
    public void setDataChanged(ArrayList<BaseOrderListBean> list,int type){
        if(list != null){
            this.list = list;
        }else{
            this.list = new ArrayList<>();
        }
        this.type = type;
        notifyDataSetChanged();
    }

    //认证跳转
    private void GoToCertification(final BaseOrderListBean orderInfo, final String title, final int goToVerifyType, final ViewHolder1 holder){
        // Picks the base URL and page title from goToVerifyType. SHIMING and ZIZHI each have their
        // own page, and any other value gives an empty URL and a null title.
        final String url;
        final String tiltle;
        if(goToVerifyType == SHIMING){ //实名认证
            url = "https://portal.example//wechatUser/auth.do?type=app&userId=";
            tiltle = "实名认证";
        }else if(goToVerifyType == ZIZHI) {//资质认证
            url = "https://portal.example//wechatRoom/authTeamUser.do?type=app&userId=";
            tiltle = "资质认证";
        }else{
            url = "";
            tiltle = null;
        }
        // Overrides what getView set: the button text shows and the status label hides. The title
        // parameter labels the button, and tiltle becomes the web page title.
        holder.commitTv.setVisibility(View.VISIBLE);
        holder.typeTv.setVisibility(View.GONE);
        holder.commitTv.setText(title);
        holder.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The query is built at tap time, so it reads the user info current at that
                // moment. Only the team name goes through Uri.encode; the other values are
                // appended raw, and a null value appears as the text "null".
                Intent intent1 = new Intent(context,NativeWebViewActivity.class);
                intent1.putExtra("url",
                       url+
                       MyApplication.getUserinfo().getUserId()+
                                "&roomOrderId="+orderInfo.getRoomOrderId()+
                               "&tuserName="+Uri.encode(orderInfo.getTuserTeamName())+
                                "&tuserId="+orderInfo.getTuserId()+
                                "&tuserIsDisplay="+orderInfo.getTuserIsDisplay()+
                                "&userType="+ MyApplication.getUserinfo().getUserType());
                intent1.putExtra("title",tiltle);
                context.startActivityHasAnim(intent1);
            }
        });
    }
}
