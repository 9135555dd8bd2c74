/*
 * Collects a phone number, asks the server to text a verification code, and passes the number and
 * the typed code on to ResetPswActivity. The send button fires a request through
 * sendCheckNumModel. On a reply with status "0", loadDataSuccess records checkTel and code and
 * starts a background thread that posts one message per second to handler, which greys out the
 * send button and counts it down, then re-enables it at zero. The next button only moves on once
 * the entered number matches checkTel and code is set. The static ispost flag gates that thread:
 * it is set before each send and cleared in onDestroy.
 */
package com.qualeria.culturalSXJZ.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.SendCheckMsgForgetModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

public class ForgetPswActivity extends BaseMvcActivity {
    /**
     * 手机号
     */
    private EditText telEt;

    /**
     * 验证码
     */
    private EditText msgEt;

    /**
     * 发送短信按钮的背景
     */
    private CustomRippleView sendMsgRv;

    /**
     * 显示发送秒数
     */
    private TextView timeTv;

    /**
     * 下一步按钮
     */
    private CommitRippleView toCommitRv;

    /**
     * 手机号
     */
    private String phoneNum;

    /**
     * 用来判断是否重新请求验证码
     */
    private String checkTel;

    /**
     * Static, so every instance of this activity shares it. It is set true before each send
     * request and false in onDestroy, and the countdown thread reads it on every pass.
     */
    public static boolean ispost;

    /**
     * 发送验证码的回复（验证码只在短信里，由服务端在重置密码时核对）
     */
    private String code;

    /**
     * 发送验证码的model
     */
    private SendCheckMsgForgetModel sendCheckNumModel;


    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this,R.color.windowBackground_gray);
        return R.layout.activity_account_forget;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("忘记密码");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt=(EditText)findViewById(R.id.et1);
        msgEt=(EditText)findViewById(R.id.et2);
        sendMsgRv=(CustomRippleView)findViewById(R.id.send_msg_rv);
        timeTv=(TextView)findViewById(R.id.send_time_tv);
        toCommitRv=(CommitRippleView)findViewById(R.id.tocommit_rv);

        // Its TAG is used both to issue the send request and to pick out that request's reply in
        // loadDataSuccess.
        sendCheckNumModel=new SendCheckMsgForgetModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The number is read again on each tap, and only emptiness is checked; no format
                // check is made here.
                phoneNum=telEt.getText().toString();
                if(phoneNum==null||phoneNum.length()==0){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入手机号");
                }else {
                    // This must be set before the request, or the countdown thread started on a
                    // successful reply would skip every tick. The reply comes back to
                    // loadDataSuccess under sendCheckNumModel.TAG.
                    ispost=true;
                    requestNetWorkData(sendCheckNumModel.post(phoneNum),sendCheckNumModel.TAG);
                }

            }
        });

        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                 // The checks run in a fixed order, so only the first failing one shows a toast:
                 // number present, number matches the one a code was sent to, a send reply was
                 // received, and code typed.
                 phoneNum=telEt.getText().toString();
                String check=msgEt.getText().toString();
                if(phoneNum==null||phoneNum.length()==0){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入手机号");
                }
                else if(checkTel==null||!checkTel.equals(phoneNum)){
                    ContentUtil.makeToast(ForgetPswActivity.this,"该手机号未获取验证码");
                }
                else if(code==null){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请发送验证码");
                }else if(check==null||check.length()==0){
                    ContentUtil.makeToast(ForgetPswActivity.this,"请输入验证码");
                }else{
                    Intent intent=new Intent(ForgetPswActivity.this,ResetPswActivity.class);
                    intent.putExtra("tel",phoneNum);
                    intent.putExtra("code",check);
                    startActivityHasAnim(intent);
                    finishHasAnim();
                }
            }
        });

    }

    @Override
    public void loadDataSuccess(Object object, String json_tag) {
        // Only the send-code reply is handled. Status "0" counts as sent; any other status shows
        // the reply's data text as the message.
        if(sendCheckNumModel.TAG.equals(json_tag)){
            ResultBean resp = (ResultBean) object;
            if ("0".equals(resp.getStatus())) {
                ContentUtil.makeToast(ForgetPswActivity.this, "短信发送成功，请查收");
                // Ties the code to the number typed at the time of the send tap, which the next
                // button compares against.
                checkTel=phoneNum;
                code=resp.getData();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost", ForgetPswActivity.ispost + "");
                        // Counts i from 60 down to 0, and each pass sleeps one second and then
                        // posts i. The button therefore shows 60秒 after one second and 1秒 after
                        // sixty seconds, and resets on the 61st message. When ispost is false, a
                        // pass neither sleeps nor posts.
                        for(int i=60;i>=0;i--){
                            if(ispost){
                                try {
                                    Thread.sleep(1000);
                                    // Views are not updated from this thread. The value goes
                                    // through handler, whose messages are handled on the thread
                                    // that created it.
                                    Message msg = handler.obtainMessage();
                                    msg.arg1 = i;
                                    handler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();

            } else {
                ContentUtil.makeToast(ForgetPswActivity.this,resp.getData());
            }
        }

    }

    /**
     * 60秒之后显示原来状态
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.arg1 != 0) {
                String msgString=msg.arg1 + "秒";
                sendMsgRv.setEnabled(false);
                sendMsgRv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
                timeTv.setText(msgString);
                timeTv.setTextColor(getResources().getColor(R.color.text_dark));
            }
            if (msg.arg1 == 0) {
                sendMsgRv.setEnabled(true);
                sendMsgRv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                timeTv.setText("发送验证码");
                timeTv.setTextColor(getResources().getColor(R.color.google_white));
            }
        }

        ;
    };

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag, so a running countdown thread stops sleeping and posting to
        // handler.
        ispost = false; // 停止倒计时线程
    }
}
