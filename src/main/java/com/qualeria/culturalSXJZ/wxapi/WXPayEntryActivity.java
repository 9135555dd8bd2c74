/*
 * Shows the outcome of a payment and the paid order's ticket details. initialized() registers this
 * activity with the IWXAPI so the SDK's result arrives in onResp; it also reads the shared
 * StaticBean.ALI_payStatus flag set elsewhere. On success, getData() asks EventOrderDetailModel
 * for the order, and loadDataSuccess hands the reply to setOrderList. setOrderList re-requests the
 * order every three seconds until its payment status is "2", then builds one PayResultOrderInfo
 * row. setFail and setSuccess switch between the failure and success panels and reset the shared
 * flag to 0.
 */
package com.qualeria.culturalSXJZ.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean.DataInfo;
import com.qualeria.culturalSXJZ.entity.PayResultOrderInfo;
import com.qualeria.culturalSXJZ.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.PayResultInfoAdapter;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WXPayEntryActivity extends BaseMvcActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private String appId = "YOUR_WECHAT_APP_ID";
    private RelativeLayout mPayfail;
    private Button mPayAgain;
    private ScrollView mPaysuccess;
    private ListView mListview;
    private LinearLayout mDingdan;
    private FrameLayout mLoading;
    private String orderId;
    private EventOrderDetailModel eventOrderDetailModel;
    private PayResultInfoAdapter resultAdapter;
    private final int ZFBSUCCESS = 1;
    private final int ZFBFAIL = 2;
    private final int SUCCESS = 3;
    private final int FAIL = 4;
    /**
     * Set to SUCCESS or FAIL by setSuccess and setFail; starts as 404 before either runs.
     */
    private int successOrFail = 404;
    private ArrayList<DataInfo> orderList = new ArrayList<DataInfo>();
    /**
     * Counts unpaid replies in the current polling run; setOrderList resets it to 0 when it gives
     * up.
     */
    private int pollCount = 0;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // getExtras() returns null for an intent with no extras, so the launching intent must
        // carry at least one extra; "id" is later replaced in onResp on an SDK success.
        orderId = getIntent().getExtras().getString("id");
        mLoading = (FrameLayout) findViewById(R.id.loading);
        mPayfail = (RelativeLayout) findViewById(R.id.payfail);
        mPayAgain = (Button) findViewById(R.id.pay_again);
        mPaysuccess = (ScrollView) findViewById(R.id.paysuccess);
        mListview = (ListView) findViewById(R.id.listview);
        mDingdan = (LinearLayout) findViewById(R.id.dingdan);
        titleTv.setText("支付中");
        eventOrderDetailModel = new EventOrderDetailModel();
    }

    @Override
    protected void initialized() {
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
        // A flag of 1 queries the order at once and 2 fails at once; any other value shows nothing
        // until onResp is called.
        if (MyApplication.staticBean.ALI_payStatus == 1) {
            getData();
        } else if (MyApplication.staticBean.ALI_payStatus == 2) {
            setFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_pay_result;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() consistent with the intent just handed to
        // the SDK, which dispatches its result to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void setListeners() {
        mPayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying again just closes this screen and returns to the one that started the
                // payment.
                finishHasAnim();
            }
        });
        mDingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No order details have been loaded yet
                if (orderList.isEmpty()) {
                    return;
                }
                // Only the first entry is used; loadDataSuccess keeps exactly one order in the
                // list.
                DataInfo order = orderList.get(0);
                Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
                intent.putExtra("id", order.getActivityOrderId() + "");
                intent.putExtra("type", 0);
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    /**
     * Requests from the SDK need no handling here; only payment responses matter.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ContentUtil.makeLog("微信支付", resp.errCode + "\n" + resp.errStr);
        // In the SDK, errCode 0 is success and -2 is user cancellation; every other code is shown
        // as a failure.
        if (resp.errCode == 0) {
            // The order id stored in the shared bean replaces the one from the intent, so the
            // query targets the order that was just paid.
            orderId = MyApplication.staticBean.WXorderId;
            getData();
        } else if (resp.errCode == -2) {
            ContentUtil.makeToast(WXPayEntryActivity.this, "已取消");
            finishHasAnim();
        } else {
            setFail();
        }
    }

    public void getData() {
        String userId = MyApplication.getUserinfo().getUserId();
        requestNetWorkData(eventOrderDetailModel.post(userId, orderId), eventOrderDetailModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object obj, String tag) {
        // Replies with other tags, or with a status other than "200", leave the screen unchanged
        // and stop the polling.
        if (tag.equals(eventOrderDetailModel.TAG)) {
            OrderDetailEventBean bean = (OrderDetailEventBean) obj;
            if ("200".equals(bean.getStatus())) {
                orderList.clear();
                orderList.add(bean.getData());
                setOrderList(orderList);
            }
        }
    }

    private void setOrderList(ArrayList<DataInfo> infolist) {
        ArrayList<PayResultOrderInfo> list = new ArrayList<PayResultOrderInfo>();
        DataInfo order = infolist.get(0);
        // For example, if the first five replies are unpaid, pollCount goes from 1 to 5 and each
        // reply triggers another delayed request. A sixth unpaid reply brings it to 6 and calls
        // setFail, so the initial request plus five retries gives six replies in all.
        if (!"2".equals(order.getOrderPaymentStatus())) {
            // Payment not confirmed yet: poll again, giving up after six attempts
            try {
                pollCount++;
                ContentUtil.makeLog("支付结果轮询", pollCount + "");
                if (pollCount >= 6) {
                    setFail();
                    pollCount = 0;
                    return;
                } else {
                    // delaySubscription holds off the request for three seconds. Its reply comes
                    // back through loadDataSuccess under the same tag, which forms the polling
                    // loop.
                    requestNetWorkData(eventOrderDetailModel.post(MyApplication.getUserinfo().getUserId(), orderId).delaySubscription(3, TimeUnit.SECONDS), eventOrderDetailModel.TAG);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setSuccess();
        }
        // This point is reached after setSuccess, or if the polling block above throws.
        PayResultOrderInfo info = new PayResultOrderInfo();
        info.setTitle(order.getActivityName());
        info.setVenuename(order.getVenueName());
        info.setDate(order.getActivityEventDateTime());
        // Seats are comma-separated row_seat pairs. For example, "3_5,4_6" becomes "3排5座   4排6座
        // ", and a pair without an underscore is skipped.
        if (order.getActivitySalesOnline().equals("Y") && order.getActivitySeats().length() > 0) {
            String[] seats = order.getActivitySeats().split(",");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < seats.length; i++) {
                String[] seat = seats[i].split("_");
                if (seat.length > 1) {
                    buffer.append(seat[0] + "排" + seat[1] + "座   ");
                }
            }
            info.setSeats(buffer.toString());
        }
        info.setQrCode(order.getActivityQrcodeUrl());
        info.setTicketCode(order.getOrderValidateCode());
        info.setLinkman(order.getOrderName() + "  " + order.getOrderPhoneNo());
        list.add(info);
        // A new adapter is built on each call, holding this single row.
        resultAdapter = new PayResultInfoAdapter(this, list);
        mListview.setAdapter(resultAdapter);
        MyUtil.setListViewHeight(mListview, 5);
    }

    /**
     * The order link stays visible on failure as well, so the user can still open the order.
     */
    private void setFail() {
        titleTv.setText("支付失败");
        mPayfail.setVisibility(View.VISIBLE);
        mPaysuccess.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
        mDingdan.setVisibility(View.VISIBLE);
        // Clearing the shared flag stops a later launch of this screen from acting again on a
        // stale Alipay result.
        MyApplication.staticBean.ALI_payStatus = 0;
        successOrFail = FAIL;
    }

    /**
     * Shows the ticket panel and hides the failure panel; the loading view is hidden in both
     * outcomes.
     */
    private void setSuccess() {
        titleTv.setText("支付结果");
        mDingdan.setVisibility(View.VISIBLE);
        mPayfail.setVisibility(View.GONE);
        mPaysuccess.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        MyApplication.staticBean.ALI_payStatus = 0;
        successOrFail = SUCCESS;
    }
}
