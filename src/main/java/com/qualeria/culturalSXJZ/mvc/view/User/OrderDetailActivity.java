/*
 * Shows one order's details for either an activity booking or a venue room booking, chosen by the
 * integer "type" extra and fetched by the "id" extra. setupViews binds the views and creates four
 * request models. initialized posts the matching detail request, and loadDataSuccess routes each
 * response by its model's TAG to the event or room methods that fill the page and set its status.
 * Those methods share the eventHM row list, the loaded eventBean or roomBean, and the cancel and
 * status views, whose text and listeners decide what later taps do. Cancelling goes through a
 * confirmation dialog and a cancel request; a successful cancel flags the order list for refresh
 * and closes the screen.
 */
package com.qualeria.culturalSXJZ.mvc.view.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomToScrollListView;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.NameValuePair;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean;
import com.qualeria.culturalSXJZ.entity.OrderDetailRoomBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.User.CancelEvnetOrderModel;
import com.qualeria.culturalSXJZ.mvc.model.User.CancelRoomOrderModel;
import com.qualeria.culturalSXJZ.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.User.RoomOrderDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.MapActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.OrderDetailAdapter;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DateUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 订单详情页面
 */


public class OrderDetailActivity extends BaseMvcActivity {

    private LinearLayout address_ll;
    private CancelEvnetOrderModel cancelEventModel;
    private CancelRoomOrderModel cancelRoomModel;
    private TextView code_tv;
    /**
     * Weekday label that setEventData derives from the event date and that setEventListData
     * appends after "周" in the single-day date row; it keeps its previous value, null at first, if
     * that derivation throws.
     */
    private String day;
    private OrderDetailAdapter detail_adapter;
    /**
     * Event order data, null until an event detail response with status "200" arrives; the map,
     * header and cancel handlers read it.
     */
    OrderDetailEventBean.DataInfo eventBean;
    private EventOrderDetailModel eventDetailModel;
    private TextView help_center;
    String id;
    private ImageView right_img;

    private CustomToScrollListView listview;
    private TextView orderNumber;
    private TextView orderTime;
    private TextView activityName;
    private TextView activityAddress;
    private TextView orderValidateCode;
    private TextView venueName;
    private TextView venueAddress;
    private TextView order_cancle;
    private TextView order_status;
    private TextView orderPayTime;
    private RoomOrderDetailModel roomDetailModel;
    private TextView take_code;//取票码tv
    private TextView pay_type;//支付方式
    private LinearLayout pay_ll;//支付信息区域
    int orderType = 0;//0为活动，其他为场馆预订
    OrderDetailRoomBean.DataInfo roomBean;//场馆数据源
    private LinearLayout title_ll;//标题区域
    private LinearLayout ValidateCode_ll;
    private ImageView title_img;//标题的图片
    private ImageView order_qr_code;//订单二维码
    private int week;
    /**
     * Label/value rows handed to OrderDetailAdapter; setEventListData fills them for event orders
     * and setRoomData for room orders.
     */
    ArrayList<NameValuePair> eventHM = new ArrayList<>();
    private final int SHIMING = 5;//实名认证
    private final int ZIZHI = 6;//资质认证


    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }


    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_orderdetail;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // Both extras are read unconditionally, so callers must start this screen with extras
        // present; a missing "type" reads as 0 from the Bundle and is treated as an activity
        // order.
        orderType = getIntent().getExtras().getInt("type");

        id = getIntent().getExtras().getString("id");

        titleTv.setText("订单详情");

        backRv.setVisibility(View.VISIBLE);

        backIv.setVisibility(View.VISIBLE);

        backIv.setImageResource(R.mipmap.nav_back_n);


        orderPayTime = (TextView) findViewById(R.id.orderPayTime);

        pay_type = (TextView) findViewById(R.id.pay_type);

        pay_ll = (LinearLayout) findViewById(R.id.pay_ll);

        right_img = (ImageView) findViewById(R.id.right_img);

        code_tv = (TextView) findViewById(R.id.code_tv);

        take_code = (TextView) findViewById(R.id.take_code);

        ValidateCode_ll = (LinearLayout) findViewById(R.id.ValidateCode_ll);

        help_center = (TextView) findViewById(R.id.help_center);

        address_ll = (LinearLayout) findViewById(R.id.address_ll);

        title_ll = (LinearLayout) findViewById(R.id.title_ll);

        title_img = (ImageView) findViewById(R.id.title_img);

        order_qr_code = (ImageView) findViewById(R.id.order_qr_code);

        orderNumber = (TextView) findViewById(R.id.orderNumber);

        orderTime = (TextView) findViewById(R.id.orderTime);

        activityName = (TextView) findViewById(R.id.activityName);

        activityAddress = (TextView) findViewById(R.id.activityAddress);

        orderValidateCode = (TextView) findViewById(R.id.orderValidateCode);

        venueName = (TextView) findViewById(R.id.venueName);

        venueAddress = (TextView) findViewById(R.id.venueAddress);

        order_cancle = (TextView) findViewById(R.id.order_cancle);

        order_status = (TextView) findViewById(R.id.order_status);

        listview = (CustomToScrollListView) findViewById(R.id.listview);

        // One model per request; each model's TAG is what loadDataSuccess compares against to tell
        // the responses apart.
        eventDetailModel = new EventOrderDetailModel();

        roomDetailModel = new RoomOrderDetailModel();

        cancelEventModel = new CancelEvnetOrderModel();

        cancelRoomModel = new CancelRoomOrderModel();


    }


    @Override
    protected void initialized() {
        // Uses the orderType and id captured in setupViews. Room orders hide the payment area at
        // once because only the event path sets it visible again.
        String userId = MyApplication.getUserinfo().getUserId();
        if (orderType == 0) {

            requestNetWorkData(eventDetailModel.post(userId, id), eventDetailModel.TAG);
        } else {
            pay_ll.setVisibility(View.GONE);
            requestNetWorkData(roomDetailModel.post(userId, id), roomDetailModel.TAG);
        }
    }


    @Override
    protected void setListeners() {

        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });

        // Tapping the address row opens MapActivity with the address text and the coordinates
        // parsed as doubles, from whichever bean matches orderType. The jump happens only when
        // that bean is loaded and MyUtil.isEmpty returns true for both coordinate strings;
        // otherwise the tap does nothing.
        address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 0) {
                    if (eventBean != null && MyUtil.isEmpty(eventBean.getActivityLat()) && MyUtil.isEmpty(eventBean.getActivityLon())) {
                        Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
                        intent.putExtra("address", eventBean.getActivityAddress());
                        intent.putExtra("lat", Double.parseDouble(eventBean.getActivityLat()));
                        intent.putExtra("lon", Double.parseDouble(eventBean.getActivityLon()));
                        startActivityHasAnim(intent);
                    }
                } else {
                    if (roomBean != null && MyUtil.isEmpty(roomBean.getVenueLat()) && MyUtil.isEmpty(roomBean.getVenueLon())) {
                        Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
                        intent.putExtra("address", roomBean.getVenueAddress());
                        intent.putExtra("lat", Double.parseDouble(roomBean.getVenueLat()));
                        intent.putExtra("lon", Double.parseDouble(roomBean.getVenueLon()));
                        startActivityHasAnim(intent);
                    }
                }
            }
        });

        // Same map jump as the address row, so tapping either view has the same effect.
        activityAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 0) {
                    if (eventBean != null && MyUtil.isEmpty(eventBean.getActivityLat()) && MyUtil.isEmpty(eventBean.getActivityLon())) {
                        Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
                        intent.putExtra("address", eventBean.getActivityAddress());
                        intent.putExtra("lat", Double.parseDouble(eventBean.getActivityLat()));
                        intent.putExtra("lon", Double.parseDouble(eventBean.getActivityLon()));
                        startActivityHasAnim(intent);
                    }
                } else {
                    if (roomBean != null && MyUtil.isEmpty(roomBean.getVenueLat()) && MyUtil.isEmpty(roomBean.getVenueLon())) {
                        Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
                        intent.putExtra("address", roomBean.getVenueAddress());
                        intent.putExtra("lat", Double.parseDouble(roomBean.getVenueLat()));
                        intent.putExtra("lon", Double.parseDouble(roomBean.getVenueLon()));
                        startActivityHasAnim(intent);
                    }
                }
            }
        });


        // The cancel view's text acts as its state: only the text "取消订单", which the status methods
        // set, opens the confirmation dialog, and any other text makes the tap do nothing.
        order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("取消订单".equals(order_cancle.getText().toString())) {
                    showCancelDialog();
                }

            }
        });

        // Opens the fixed help page in NativeWebViewActivity, passing the page title as an extra.
        help_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, NativeWebViewActivity.class);
                intent.putExtra("title", "帮助中心");
                intent.putExtra("url", "http://portal.example//wechat/help.do?type=app");
                startActivityHasAnim(intent);
            }
        });


        // The header opens the activity or room detail screen by its id; before the detail
        // response arrives both beans are null and the tap is ignored.
        title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 0) {
                    if (eventBean != null)
                        JumpMethod.jumpEventDetail(OrderDetailActivity.this, eventBean.getActivityId());
                } else if (roomBean != null) {
                    JumpMethod.jumpRoomDetail(OrderDetailActivity.this, roomBean.getRoomId());
                }
            }
        });


    }

    /**
     * Responses are routed by the TAG of the model that made the request. Detail responses count
     * as successful only with status "200", while cancel responses use status "0", so each check
     * has to match its own endpoint.
     */
    @Override
    public void loadDataSuccess(Object result, String TAG) {

        if (TAG.equals(eventDetailModel.TAG)) {
            OrderDetailEventBean resultBean = (OrderDetailEventBean) result;
            if ("200".equals(resultBean.getStatus())) {
                eventBean = resultBean.getData();

                setEventData();

                setEventTextStatus();
            }
        }
        if (TAG.equals(roomDetailModel.TAG)) {
            OrderDetailRoomBean resultBean = (OrderDetailRoomBean) result;
            if ("200".equals(resultBean.getStatus())) {
                roomBean = resultBean.getData();
                setRoomData(roomBean);
                setRoomTextStatus();
            }
        }

        // Both cancel endpoints return a ResultBean whose data is shown as a toast whatever the
        // status. On status "0" the shared flag asks the order list to reload, and this screen
        // closes.
        if (TAG.equals(cancelEventModel.TAG) || TAG.equals(cancelRoomModel.TAG)) {
            ResultBean resultBean = (ResultBean) result;
            ContentUtil.makeToast(MyApplication.getContext(), "" + resultBean.getData());
            if ("0".equals(resultBean.getStatus())) {
                MyApplication.staticBean.isneedUpdataOrderList = true;
                finishHasAnim();
            }
        }

    }

    public void setEventData() {
        orderNumber.setText("订  单  号:   " + eventBean.getOrderNumber());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // Order time is in epoch seconds; multiplying by 1000 gives the milliseconds Date expects,
        // e.g. "1500000000" becomes 1500000000000. A non-numeric value throws
        // NumberFormatException out of this method.
        String s = sdf.format(new Date(Long.parseLong(eventBean.getOrderTime()) * 1000));
        orderTime.setText("下单时间:   " + s);
        activityName.setText(eventBean.getActivityName());

        // When MyUtil.isEmpty is false for the site, only the address is shown; otherwise address
        // and site are joined with a dot, e.g. address A and site B give "A.B".
        if (!MyUtil.isEmpty(eventBean.getActivitySite())) {
            activityAddress.setText(eventBean.getActivityAddress());
        } else {
            activityAddress.setText(eventBean.getActivityAddress() + "." + eventBean.getActivitySite());
        }


        orderValidateCode.setText(eventBean.getOrderValidateCode());
        String adress = "";

        // This check compares the site with the empty string directly: a non-empty site puts
        // "address.site" on the venue line, and an empty one falls back to the venue name.
        if (!eventBean.getActivitySite().equals("")) {
            adress = eventBean.getActivityAddress() + "." + eventBean.getActivitySite();
        } else {
            adress = eventBean.getVenueName();
        }

        venueName.setText(adress);
        venueAddress.setText(eventBean.getActivityAddress());
        // The weekday comes from the part of the event date-time before the first space. Any
        // exception is only printed, which leaves week and day as they were so the rest of the
        // page still fills.
        try {
            String d = (eventBean.getActivityEventDateTime().split(" "))[0];
            week = DateUtils.dayForWeek(d);
            day = DateUtils.formatFractionalPart(week);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after day is computed, because the single-day date row appends it.
        setEventListData();

        // Icon and QR code go through the shared image loader, each URL first passed through
        // BitmapUtils.checkImgUrl.
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(eventBean.getActivityIconUrl()), title_img, MyApplication.imgOptions);
        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(eventBean.getActivityQrcodeUrl()), order_qr_code, MyApplication.imgOptions);

        // right_img is hidden for every value of the deletion flag except "1".
        if (!"1".equals(eventBean.getActivityIsDel())) {//活动是否删除
            right_img.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the event rows in display order: date, time, optional seats, optional credit,
     * contact, and then either the remaining count or price, quantity and total. Clearing first
     * keeps a repeated response from stacking duplicate rows.
     */
    private void setEventListData() {
        eventHM.clear();
        String yuding = getResources().getString(R.string.lianxiren);
        String date = getResources().getString(R.string.riqi);
        String time = getResources().getString(R.string.shijian);
        String seats = getResources().getString(R.string.zuowei);
        String price = getResources().getString(R.string.jiage);
        String number = getResources().getString(R.string.shuliang);
        String number_left = getResources().getString(R.string.shuliang_left);
        String jifen = getResources().getString(R.string.jifen);
        String zogjia = getResources().getString(R.string.zongjia);
        String startDate = eventBean.getEventDate();
        String endDate = eventBean.getEventEndDate();
        // Equal start and end dates give one row with the date and the weekday; otherwise the row
        // shows start and end joined by "至", e.g. A and B give "A至B".
        if (startDate.equals(endDate)) {
            eventHM.add(new NameValuePair(date, eventBean.getActivityEventDateTime().split(" ")[0] + "      " + "周" + day));
        } else {
            String all_date = startDate + "至" + endDate;
            eventHM.add(new NameValuePair(date, all_date));
        }

        // The time row takes the part after the first space, so a date-time string without a space
        // throws ArrayIndexOutOfBoundsException here.
        eventHM.add(new NameValuePair(time, eventBean.getActivityEventDateTime().split(" ")[1]));

        //座位信息
        if (eventBean.getActivitySalesOnline().equals("Y")) {//是否是在线购买
            // Seats are listed only for online sales flagged "Y" that have a non-empty seat
            // string.
            if (eventBean.getActivitySeats().length() > 0) {
                // Seats arrive as comma-separated row_column pairs: "3_5,3_6" becomes "3排5座  3排6座
                // ". Tokens without an underscore are skipped, and if none qualify no seat row is
                // added.
                String[] split = eventBean.getActivitySeats().split(",");
                StringBuffer seat_info = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    String[] split_info = split[i].split("_");
                    if (split_info.length > 1) {
                        seat_info.append(split_info[0] + "排" + split_info[1] + "座" + "  ");
                    }
                }
                if (seat_info.length() > 0) {
                    eventHM.add(new NameValuePair(seats, seat_info.toString()));
                }
            }
        }

        // The credit row is added when MyUtil.isEmpty returns true for the credit value and that
        // value is not the string "0".
        if (MyUtil.isEmpty(eventBean.getCostTotalCredit()) && !"0".equals(eventBean.getCostTotalCredit())) {
            eventHM.add(new NameValuePair(jifen, "" + eventBean.getCostTotalCredit()));
        }


        String lianxiren = eventBean.getOrderName() + "  " + eventBean.getOrderPhoneNo();

        eventHM.add(new NameValuePair(yuding, lianxiren));

        // A price for which MyUtil.isEmpty is false, or a price of "0", takes this branch: one
        // count row under the number_left label, and the payment area hidden.
        if (!MyUtil.isEmpty(eventBean.getActivityPayPrice()) || "0".equals(eventBean.getActivityPayPrice())) {

            eventHM.add(new NameValuePair(number_left, "" + eventBean.getOrderVotes()));
            pay_ll.setVisibility(View.GONE);
        } else {
            eventHM.add(new NameValuePair(price, "" + eventBean.getActivityPayPrice()));
            eventHM.add(new NameValuePair(number, "" + eventBean.getOrderVotes()));

            // Total is unit price times ticket count as doubles, printed in Double's string form:
            // price "20" and count "3" give "60.0". Both strings must parse, or
            // NumberFormatException is thrown.
            Double sum = Double.parseDouble(eventBean.getActivityPayPrice()) * Double.parseDouble(eventBean.getOrderVotes());
            eventHM.add(new NameValuePair(zogjia, "" + sum));

            pay_ll.setVisibility(View.VISIBLE);

            // Pay types "2" and "1" each set a label; any other value hides the payment area that
            // was just made visible.
            if ("2".equals(eventBean.getOrderPayType())) {
                pay_type.setText("微信");
            } else if ("1".equals(eventBean.getOrderPayType())) {
                pay_type.setText("支付宝");
            } else {
                pay_ll.setVisibility(View.GONE);
            }
        }


        // A fresh adapter over eventHM is set on each fill instead of updating the previous one.
        detail_adapter = new OrderDetailAdapter(this, eventHM);

        listview.setAdapter(detail_adapter);

        // Payment time, in epoch seconds like the order time, is shown only when MyUtil.isEmpty
        // returns true for it; SimpleDateFormat.format accepts the millisecond Long directly as a
        // Number.
        if (MyUtil.isEmpty(eventBean.getOrderPayTime())) {
            orderPayTime.setVisibility(View.VISIBLE);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String payTime = sdf.format(Long.parseLong(eventBean.getOrderPayTime()) * 1000);
            orderPayTime.setText("支付时间:   " + payTime);
        }
    }


    /**
     * Fills the header, codes and venue lines for a room order and appends date, session, user,
     * contact and phone rows to eventHM before showing them through a new adapter.
     */
    private void setRoomData(OrderDetailRoomBean.DataInfo roomBean) {
        activityName.setText(roomBean.getRoomName());
        activityAddress.setText(roomBean.getVenueAddress());

        MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(roomBean.getRoomPicUrl()), title_img, MyApplication.imgOptions);

        MyApplication.imageLoader.displayImage(roomBean.getRoomQrcodeUrl(), order_qr_code
                , MyApplication.imgOptions);

        orderNumber.setText("订  单  号:   " + roomBean.getOrderNumber());

        String date = getResources().getString(R.string.riqi);
        String changci = getResources().getString(R.string.changci);
        String yudinglianxiren = getResources().getString(R.string.yudinglianxiren);
        String shiyongren = getResources().getString(R.string.shiyongren);
        String shouji = getResources().getString(R.string.lianxirenshouji);

        eventHM.add(new NameValuePair(date, roomBean.getDate()));

        eventHM.add(new NameValuePair(changci, roomBean.getOpenPeriod()));

        eventHM.add(new NameValuePair(shiyongren, roomBean.getTuserName()));

        eventHM.add(new NameValuePair(yudinglianxiren, roomBean.getOrderName()));

        eventHM.add(new NameValuePair(shouji, roomBean.getOrderTel()));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // Order time is epoch seconds converted to milliseconds, the same as for event orders.
        String s = sdf.format(new Date(Long.parseLong(roomBean.getOrderTime()) * 1000));
        orderTime.setText("下单时间:   " + s);

        orderValidateCode.setText(roomBean.getOrderValidateCode());

        venueName.setText(roomBean.getVenueName());

        venueAddress.setText(roomBean.getVenueAddress());


        detail_adapter = new OrderDetailAdapter(this, eventHM);

        listview.setAdapter(detail_adapter);

        detail_adapter.notifyDataSetChanged();

    }

    /**
     * Sets the cancel and status views from two codes: the outer pay status and, for pay status
     * "1" only, the payment status. Both views are made visible first so each case only hides what
     * does not apply; this method only ever hides ValidateCode_ll.
     */
    public void setEventTextStatus() {

        order_cancle.setVisibility(View.VISIBLE);

        order_status.setVisibility(View.VISIBLE);

        // Switching on a null String throws NullPointerException, so a pay status must be present;
        // unknown values hide both views.
        switch (eventBean.getOrderPayStatus()) {
            case "1":
                // Inside pay status "1", payment status "1" turns the status view into a
                // highlighted pay button and hides the validation code.
                if ("0".equals(eventBean.getOrderPaymentStatus())) {
                    order_cancle.setText("取消订单");
                    order_status.setText("待使用");
                } else if ("1".equals(eventBean.getOrderPaymentStatus())) {
                    order_cancle.setText("取消订单");
                    order_status.setText("去付款");
                    order_status.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    ValidateCode_ll.setVisibility(View.GONE);
                    // The pay click marks the order list for refresh, opens PayActivity with the
                    // activity order id, and then closes this screen.
                    order_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyApplication.staticBean.isneedUpdataOrderList = true;
                            Intent payIntent = new Intent(OrderDetailActivity.this, PayActivity.class);
                            payIntent.putExtra("id", eventBean.getActivityOrderId());
                            startActivityHasAnim(payIntent);
                            finishHasAnim();
                        }
                    });
                } else if ("2".equals(eventBean.getOrderPaymentStatus())) {
                    order_cancle.setVisibility(View.GONE);
                    order_cancle.setText("取消订单");
                    order_status.setText("待使用");
                } else if ("3".equals(eventBean.getOrderPaymentStatus())) {
                    order_cancle.setVisibility(View.GONE);
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_status.setText("退款中");
                } else if ("4".equals(eventBean.getOrderPaymentStatus())) {

                    order_cancle.setVisibility(View.GONE);
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_status.setText("退款成功");
                } else {
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_cancle.setVisibility(View.GONE);
                    order_status.setVisibility(View.GONE);
                }

                break;
            // Pay status "2": refund codes "3" and "4" show refund text, and any other payment
            // status shows cancelled; every branch hides the validation code and the cancel view.
            case "2":
                if ("3".equals(eventBean.getOrderPaymentStatus())) {
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_cancle.setVisibility(View.GONE);
                    order_status.setText("退款中");
                } else if ("4".equals(eventBean.getOrderPaymentStatus())) {
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_cancle.setVisibility(View.GONE);
                    order_status.setText("退款成功");
                } else {
                    ValidateCode_ll.setVisibility(View.GONE);
                    order_cancle.setVisibility(View.GONE);
                    order_status.setText("已取消");
                }
                break;
            // Pay statuses "3" to "5" keep the validation code visible and only hide the cancel
            // view.
            case "3":
                order_cancle.setVisibility(View.GONE);
                order_status.setText("已出票");
                break;
            case "4":
                order_cancle.setVisibility(View.GONE);
                order_status.setText("已验票");
                break;
            case "5":
                order_cancle.setVisibility(View.GONE);
                order_status.setText("已过期");
                break;
            // Status "6" also hides the validation code.
            case "6":
                ValidateCode_ll.setVisibility(View.GONE);
                order_cancle.setVisibility(View.GONE);
                order_status.setText("已删除");
                break;
            default:
                order_cancle.setVisibility(View.GONE);
                order_status.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Room counterpart driven by book status, with tuserIsDisplay and checkStatus refining some
     * cases. The default case also uses the signed-in user's type and may attach a certification
     * link to the status view.
     */
    public void setRoomTextStatus() {

        order_cancle.setVisibility(View.VISIBLE);

        order_status.setVisibility(View.VISIBLE);

        switch (roomBean.getBookStatus()) {
            case "1":

                // Display flag "2" keeps only the cancel action and hides the status label.
                if ("2".equals(roomBean.getTuserIsDisplay())) {
                    order_cancle.setText("取消订单");

                    order_status.setVisibility(View.GONE);


                } else {
                    order_cancle.setText("取消订单");
                    order_status.setText("待使用");
                }
                break;

            case "2":
                ValidateCode_ll.setVisibility(View.GONE);

                // Check status "2" shows that review failed and leaves the cancel view visible
                // with its current text.
                if ("2".equals(roomBean.getCheckStatus())) {
                    order_status.setText("审核未通过");

                } else {
                    order_status.setText("已取消");
                    order_cancle.setVisibility(View.GONE);
                }
                break;

            case "3":
                order_status.setText("已使用");
                order_cancle.setVisibility(View.GONE);
                break;

            case "4":
                order_status.setText("已删除");
                order_cancle.setVisibility(View.GONE);
                break;

            // Book status "5" matches status "1" when the display flag is "2"; otherwise it shows
            // pending use with the cancel view hidden.
            case "5":
                if ("2".equals(roomBean.getTuserIsDisplay())) {
                    order_cancle.setText("取消订单");
                    order_status.setVisibility(View.GONE);
                } else {
                    order_cancle.setText("取消订单");
                    order_cancle.setVisibility(View.GONE);
                    order_status.setText("待使用");
                }
                break;

            case "6":
                ValidateCode_ll.setVisibility(View.GONE);
                order_status.setText("已失效");
                order_cancle.setVisibility(View.GONE);
                break;

            default:
                // Display flag "2" shows the order as frozen and leaves the switch before
                // button_type is worked out.
                if ("2".equals(roomBean.getTuserIsDisplay())) {
                    order_status.setText("已冻结");
                    order_cancle.setVisibility(View.GONE);
                    ValidateCode_ll.setVisibility(View.GONE);
                    break;
                }
                //根据个人类型判断按钮显示类型
                int button_type=0;
                // button_type comes from the user type. For type "2", a non-null empty tuserId
                // gives 3; otherwise display flags "0", "1", "2" and "3" give 4, 6, 7 and 5, and a
                // null tuserId goes straight to the flag checks. Type "3" gives 1, type "4" gives
                // 2, and anything else leaves 0. For example, user type "3" yields 1 and so the
                // "认证中" branch below.
                if ("2".equals(MyApplication.getUserinfo().getUserType())) {
                    if (roomBean.getTuserId() != null && roomBean.getTuserId().length() < 1) {
                        button_type = 3;
                    } else if ("0".equals(roomBean.getTuserIsDisplay())) {
                        button_type = 4;
                    } else if ("1".equals(roomBean.getTuserIsDisplay())) {
                        button_type = 6;
                    } else if ("2".equals(roomBean.getTuserIsDisplay())) {
                        button_type = 7;
                    } else if ("3".equals(roomBean.getTuserIsDisplay())) {
                        button_type = 5;
                    }

                } else if ("3".equals(MyApplication.getUserinfo().getUserType())) {
                    button_type = 1;
                } else if ("4".equals(MyApplication.getUserinfo().getUserType())) {
                    button_type = 2;
                }

                // 6 shows pending review with the cancel view still visible. 1 and 4 show
                // certification in progress, and every other value, 0 included, shows the
                // highlighted go-to-certification label; both of these attach the ZIZHI link and
                // hide the cancel view and the validation code.
                if (button_type == 6) {
                    order_status.setText("待审核");
                    ValidateCode_ll.setVisibility(View.GONE);
                }else if (button_type == 1 || button_type == 4) {
                    order_status.setText("认证中");
                    order_cancle.setVisibility(View.GONE);
                    GoToCertification(roomBean, "认证中", ZIZHI);
                    ValidateCode_ll.setVisibility(View.GONE);
                } else  {
                    order_status.setText("前往认证");
                    order_status.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    order_cancle.setVisibility(View.GONE);
                    GoToCertification(roomBean, "前往认证", ZIZHI);
                    ValidateCode_ll.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Picks the base URL and title by verify type, writes status into order_status, and makes that
     * view open the page in NativeWebViewActivity. An unknown type leaves the URL empty and the
     * title null.
     */
    private void GoToCertification(final OrderDetailRoomBean.DataInfo roomBean, String status, int goToVerifyType) {

        String address = "";
        String titleNew = null;
        if (goToVerifyType == SHIMING) {
            address = "https://portal.example//wechatUser/auth.do?type=app&userId=";
            titleNew = "实名认证";
        } else if (goToVerifyType == ZIZHI) {
            address = "https://portal.example//wechatRoom/authTeamUser.do?type=app&userId=";
            titleNew = "资质认证";
        }
        order_status.setText(status);
        // Copied to final locals because the reassigned originals cannot be captured by the
        // anonymous listener.
        final String finalTitleNew = titleNew;
        final String finalAddress = address;
        order_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(OrderDetailActivity.this, NativeWebViewActivity.class);
                // The query carries the user id, room order id, booking user name, booking user
                // id, display flag and user type, read when the tap happens. Only the name goes
                // through Uri.encode, which escapes spaces, non-ASCII text and reserved characters
                // such as & so that they cannot split the query.
                intent.putExtra("url", finalAddress + MyApplication.getUserinfo().getUserId() + "&roomOrderId=" + roomBean.getRoomOrderId() + "&tuserName=" + Uri.encode(roomBean.getTuserName()) + "&tuserId=" + roomBean.getTuserId() + "&tuserIsDisplay=" + roomBean.getTuserIsDisplay() + "&userType=" + MyApplication.getUserinfo().getUserType());
                intent.putExtra("title", finalTitleNew);
                startActivityHasAnim(intent);
            }
        });
    }


    /**
     * Asks for confirmation. On confirm it posts the cancel request that matches orderType, using
     * the loaded order's id, and the answer returns to loadDataSuccess under that model's TAG.
     */
    public void showCancelDialog() {

        CustomDialog dialog = new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认取消订单吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String userId = MyApplication.getUserinfo().getUserId();

                        if (orderType == 0) {
                            // The order id is read from the bean loaded by the detail response.
                            requestNetWorkData(cancelEventModel.post(userId, eventBean.getActivityOrderId()), cancelEventModel.TAG);
                        } else {
                            requestNetWorkData(cancelRoomModel.post(userId, roomBean.getRoomOrderId()), cancelRoomModel.TAG);
                        }

                        dialog.dismiss();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
