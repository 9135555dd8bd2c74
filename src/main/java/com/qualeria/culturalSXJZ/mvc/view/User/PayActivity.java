/*
 * Shows a pending order's payment page: it loads the order detail, lists it with a countdown of a
 * 15-minute payment window, and starts a WeChat or Alipay payment when the pay button is pressed.
 * setupViews reads the order id and builds the models, initialized requests the detail, and
 * loadDataSuccess routes each response by its model's tag. The detail response fills the list and
 * starts the countdown, which a Timer ticks once a second on the UI thread through the shared
 * minute and sec fields. Pay-info responses pass server-supplied data to the WeChat API or to an
 * Alipay task on its own thread. The WeChat path closes the screen at once; the Alipay path closes
 * it unless the user cancels.
 */
package com.qualeria.culturalSXJZ.mvc.view.User;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean;
import com.qualeria.culturalSXJZ.entity.PayInfo;
import com.qualeria.culturalSXJZ.entity.PayResult;
import com.qualeria.culturalSXJZ.entity.PayWxConfigInfo;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.User.AliPayInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.User.WXPayInfoModel;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.PayAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.qualeria.culturalSXJZ.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PayActivity extends BaseMvcActivity{

    private TextView mCountdown;
    private ListView mListview;
    private CommitRippleView mPay;
    private ScrollView mScrollView;
    private PayAdapter pay_ada;
    private EventOrderDetailModel orderDetailModel;
    private WXPayInfoModel getWxPayinfoModel;
    private AliPayInfoModel getAliPayinfoModel;
    /**
     * Single timer for the countdown; it is cancelled when the window expires and in onDestroy, so
     * its background thread stops with the screen.
     */
    private Timer timer = new Timer();
    /**
     * Remaining minutes and seconds of the payment window, set once by getTime and then
     * decremented by task on the UI thread.
     */
    private int minute = 0;
    private int sec = 0;
    private String orderId;
    private IWXAPI api;

    public int WEIXIN = 1;
    public int ZHIFBAO = 2;
    /**
     * Chooses which pay-info request the pay button sends; it starts as WEIXIN and is set back to
     * WEIXIN after an Alipay attempt succeeds or fails.
     */
    public int PAY_TYPE = WEIXIN;

    private ArrayList<OrderDetailEventBean.DataInfo> orderList = new ArrayList<OrderDetailEventBean.DataInfo>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_pay;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The order id comes from the "id" extra; getExtras() returns null for an intent without
        // extras, so such a launch fails here.
        orderId = this.getIntent().getExtras().getString("id");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        titleTv.setText("等待支付");
        // Reset on each opening so a status left by an earlier Alipay attempt is not read for this
        // order.
        StaticBean.ALI_payStatus = 0;
        mCountdown = (TextView) this.findViewById(R.id.Countdown);
        mListview = (ListView) this.findViewById(R.id.listview);
        mPay = (CommitRippleView) this.findViewById(R.id.pay);
        mScrollView = (ScrollView)this.findViewById(R.id.scroll_view);
        // The API object must be registered with the app id before payWinXin calls sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        orderDetailModel = new EventOrderDetailModel();
        getWxPayinfoModel = new WXPayInfoModel();
        getAliPayinfoModel = new AliPayInfoModel();
    }

    @Override
    protected void initialized() {
        String userId = MyApplication.getUserinfo().getUserId();
        // The response comes back through loadDataSuccess under orderDetailModel.TAG.
        requestNetWorkData(orderDetailModel.post(userId,orderId),orderDetailModel.TAG);
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
        mPay.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Either branch only requests pay data; the payment itself starts when that
                // response reaches loadDataSuccess.
                if (PAY_TYPE == WEIXIN){
                    requestNetWorkData(getWxPayinfoModel.post(orderId),getWxPayinfoModel.TAG);
                }else{
                    requestNetWorkData(getAliPayinfoModel.post(orderId),getAliPayinfoModel.TAG);
                }
            }
        });
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    public void loadDataSuccess(Object successObject, String tag) {
        // Each tag is checked separately. Detail success is status "200" while both pay-info
        // requests use "1"; any other status is ignored without a message.
        if (tag.equals(orderDetailModel.TAG)){
            OrderDetailEventBean orderDetailEventBean = (OrderDetailEventBean)successObject;
            if ("200".equals(orderDetailEventBean.getStatus())){
                orderList.clear();
                // The list holds at most one entry, because it is cleared before the single order
                // is added.
                orderList.add(orderDetailEventBean.getData());
                setOrderList();
            }
        }
        if (tag.equals(getWxPayinfoModel.TAG)){
            PayWxConfigInfo payWxConfigInfo = (PayWxConfigInfo)successObject;
            if ("1".equals(payWxConfigInfo.getStatus())){
                payWinXin(payWxConfigInfo.getData());
            }
        }
        if (tag.equals(getAliPayinfoModel.TAG)){
            ResultBean resultBean = (ResultBean) successObject;
            if ("1".equals( resultBean.getStatus())){
               payZhiFuBao(resultBean.getData());
            }
        }
    }


    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    /**
     * Builds three rows for PayAdapter: type 0 with activity, venue, date, seats and contact, type
     * 1 with unit price, count and total, and type 2 with no data. Order time, price and votes are
     * parsed as numbers, so a non-numeric value throws NumberFormatException.
     */
    public void setOrderList(){
        if (orderList.size() == 0){
            ContentUtil.makeToast(this,"没有数据");
            return;
        }
        OrderDetailEventBean.DataInfo orderData = orderList.get(0);
        // The countdown starts from here, before the list rows are built.
        getTime(Integer.parseInt(orderData.getOrderTime()));
        ArrayList<PayInfo> payInfos = new ArrayList<>();
        PayInfo payInfo1 = new PayInfo();
        payInfo1.setType(0);
        payInfo1.setTitle(orderData.getActivityName());
        payInfo1.setVenueName(orderData.getVenueName());
        payInfo1.setDate(orderData.getActivityEventDateTime());
        // Seats are listed only for online sales with a non-empty seat string. Example: "3_5,4_6"
        // becomes "3排5座   4排6座   "; an entry without "_" is skipped.
        if (orderData.getActivitySalesOnline().equals("Y") && orderData.getActivitySeats().length()>0){
            String seats[] = orderData.getActivitySeats().split(",");
            StringBuffer seatstrBuffer = new StringBuffer();
            for (int j = 0; j<seats.length;j++){
                String seaper[] = seats[j].split("_");
                if (seaper.length>1){
                    seatstrBuffer.append(seaper[0]+"排"+seaper[1]+"座"+"   ");
                }
            }
            payInfo1.setSeats(seatstrBuffer.toString());
        }
        payInfo1.setLinkman(orderData.getOrderName()+"  "+orderData.getOrderPhoneNo());

        PayInfo payInfo2 = new PayInfo();
        payInfo2.setType(1);
        payInfo2.setTicket_price(orderData.getActivityPayPrice()+"");
        payInfo2.setNum(orderData.getOrderVotes()+"");
        // The total is price times votes as a double, so price "20" and votes "3" display "60.0".
        payInfo2.setTotal_price(Double.parseDouble(orderData.getActivityPayPrice())*Double.parseDouble(orderData.getOrderVotes())+"");

        PayInfo payInfo3 = new PayInfo();
        payInfo3.setType(2);
        payInfos.add(payInfo1);
        payInfos.add(payInfo2);
        payInfos.add(payInfo3);

        pay_ada = new PayAdapter(this,payInfos);
        mListview.setAdapter(pay_ada);
        MyUtil.setListViewHeight(mListview,15);
    }

    /**
     * times is the order creation time in epoch seconds.
     */
    private void getTime(int times){
        Long oTime = Long.valueOf(times); //订单创建时间
        Long timeStp = Long.valueOf(System.currentTimeMillis()); //系统现在时间
        timeStp = timeStp/1000;
        // Seconds left in the 15-minute window counted from creation. Example: an order created
        // 300 s ago gives 900 - 300 = 600.
        Long cutTimes = oTime - timeStp + (15 * 60);
        if(cutTimes<0){
            // Expired window: the pay button is greyed out and disabled, and no timer is started.
            mPay.setOnClickListener(null);
            mPay.setBackgroundColor(Color.GRAY);
            mPay.setEnabled(false);
            mCountdown.setText("时间已过,请重新下单.");
        }else{
            long day = cutTimes/(24*60*60);//天
            long hour = (cutTimes - day*24*60*60)/(60*60*1000) ;//小时
            // With cutTimes 600 and day 0, min = 600 / 60 = 10.
            long min = (cutTimes - day*24*60*60 - hour*60*60)/60 ;//分钟

            String cutTime = String.valueOf(cutTimes);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            // The seconds value is read from cutTimes formatted as a date in the default time
            // zone; for 600 the seconds field is "00".
            String d = formatter.format(new Date(Long.valueOf(cutTime) * 1000));

            String TimeString = String.valueOf(min);
            String secString = d.split(" ")[1].split(":")[2];
            minute =  Integer.valueOf(TimeString);
            sec =  Integer.valueOf(secString);
            if (minute<0){
                String cuuentTime = "时间已过,请重新下单";

                SpannableStringBuilder style = new SpannableStringBuilder(cuuentTime);
                style.setSpan(new ForegroundColorSpan(Color.RED),2,7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mCountdown.setText(style);
                mPay.setOnClickListener(null);
                mPay.setBackgroundColor(Color.GRAY);
                mPay.setEnabled(false);
            }else{
                // The first tick runs after one second, then one tick follows every second.
                timer.schedule(task, 1000, 1000);
            }
        }

    }

    /**
     * Each tick moves to the UI thread, takes one second off, and borrows a minute when sec drops
     * below zero. Example: minute 10, sec 0 becomes minute 9, sec 59, shown as "09:59".
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sec--;
                    if(sec<0){
                        minute--;
                        sec = 59;
                    }
                    if(minute<0){
                        mPay.setOnClickListener(null);
                        // Expiry stops any further ticks and disables the pay button.
                        timer.cancel();
                        String str = "时间已过,请重新下单";
                        SpannableStringBuilder style = new SpannableStringBuilder(str);
                        style.setSpan(new ForegroundColorSpan(Color.RED),2,7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mCountdown.setText(style);
                        mPay.setOnClickListener(null);
                        mPay.setBackgroundColor(Color.GRAY);
                        mPay.setEnabled(false);
                    }else{
                        // The remaining time is shown as two-digit mm:ss.
                        String cuuentTime = "请在"+String.format("%02d:%02d", minute, sec)+"分钟内完成订单，逾期订单将自动取消。";

                        SpannableStringBuilder style = new SpannableStringBuilder(cuuentTime);
                        style.setSpan(new ForegroundColorSpan(Color.RED),2,7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mCountdown.setText(style);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down, so no tick touches destroyed
        // views.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Copies the server-supplied partner id, prepay id, nonce, timestamp, package and signature
     * into a PayReq and hands it to the WeChat API. The order id is kept in the static
     * StaticBean.WXorderId, which outlives this activity, before it finishes. If an exception is
     * thrown, it is printed and the activity stays open.
     */
    private void payWinXin(final PayWxConfigInfo.DataInfo payWxConfigInfo){
        ContentUtil.makeToast(PayActivity.this,"获取订单中...");
        try{
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = payWxConfigInfo.getPartnerId();
            request.prepayId= payWxConfigInfo.getPrepayId();
            request.nonceStr= payWxConfigInfo.getNoncestr();
            request.timeStamp= payWxConfigInfo.getTimestamp();
            request.packageValue= payWxConfigInfo.getPack_age();
            request.sign= payWxConfigInfo.getSign();
            api.sendReq(request);

            StaticBean.WXorderId = orderId;
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void payZhiFuBao(final String orderInfo){
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result
        // handling returns to the UI thread through runOnUiThread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String,String> result = alipay.payV2(orderInfo,true);
                //处理交易结果
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                // The result status decides the outcome: "9000" means success, "6001" means the
                // user cancelled, and any other value counts as a failure.
                final String resultStatus = payResult.getResultStatus();
                ContentUtil.makeLog("支付宝支付结果",resultStatus);
                // Success and failure both open WXPayEntryActivity with the order id, and the
                // outcome is passed on through StaticBean.ALI_payStatus.
                final Intent intent = new Intent();
                intent.setClass(PayActivity.this,WXPayEntryActivity.class);
                intent.putExtra("id",orderId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            StaticBean.ALI_payStatus = 1;
                            Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // A cancel returns before navigation, so the user stays on this page
                            // and can pay again, and ALI_payStatus stays 0.
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ContentUtil.makeToast(PayActivity.this,"已取消");
                                return;
                            } else {
                                StaticBean.ALI_payStatus = 2;
                                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached only on success or failure; it resets the pay type, opens the
                        // result screen and closes this one.
                        PAY_TYPE = WEIXIN;
                        startActivityHasAnim2(intent);
                        finishHasAnim();
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
