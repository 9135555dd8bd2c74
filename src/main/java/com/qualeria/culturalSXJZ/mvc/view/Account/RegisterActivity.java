/*
 * Registers a new user with a phone number, SMS code, nickname and password. Tapping send requests
 * a code for the typed number. On success the number is remembered in checkTel, and a background
 * thread drives a 60-second countdown through handler that disables the send button until it
 * reaches zero. Submit checks the fields in order and posts only when the phone still equals
 * checkTel and the password passes the pattern; a successful reply caches the number for
 * LoginPswActivity and returns there. The static ispost flag is shared by the countdown thread and
 * onDestroy.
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
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.RegisterModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.SendCheckMsgRegisterModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MD5Utils;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseMvcActivity {
    private EditText telEt;
    private EditText msgEt;
    private CustomRippleView sendMsgRv;
    private EditText nickEt;
    private EditText pswEt1;
    private EditText pswEt2;
    private CommitRippleView toCommitRv;
    private TextView timeTv;
    private SendCheckMsgRegisterModel sendCheckNumModel;
    /**
     * Rewritten on every send and submit tap; the send-success handler copies it into checkTel, so
     * it holds whatever was typed at the latest tap.
     */
    private String phoneNum;
    private RegisterModel registerModel;
    /**
     * Static, so it is shared by every instance and by the countdown thread. It is set when a code
     * is requested and cleared in onDestroy, and each countdown step sleeps and posts only while
     * it is true.
     */
    public static boolean ispost=false;
    /**
     * The number that last received a code successfully; submit refuses any other number, and it
     * is the value cached for the login screen.
     */
    private String checkTel;
    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this,R.color.windowBackground_gray);
        return R.layout.activity_account_register;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.left_arrow_black);
        titleTv.setText("新用户注册");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("登录");
        commitTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        msgEt = (EditText) findViewById(R.id.et2);
        nickEt = (EditText) findViewById(R.id.et3);
        pswEt1 = (EditText) findViewById(R.id.et4);
        pswEt2 = (EditText) findViewById(R.id.et5);
        sendMsgRv = (CustomRippleView) findViewById(R.id.send_msg_rv);
        timeTv = (TextView) findViewById(R.id.send_time_tv);
        toCommitRv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        sendCheckNumModel = new SendCheckMsgRegisterModel();
        registerModel = new RegisterModel();


    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        // Back and the login action both open LoginPswActivity and close this screen.
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent2 = new Intent(RegisterActivity.this, LoginPswActivity.class);
                startActivityHasAnim2(intent2);
                finishHasAnim2();

            }
        });
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent2 = new Intent(RegisterActivity.this, LoginPswActivity.class);
                startActivityHasAnim2(intent2);
                finishHasAnim2();
            }
        });
        sendMsgRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Any non-empty text is accepted as a number; the flag is raised before the
                // request so that the countdown started on success will run.
                phoneNum = telEt.getText().toString();
                if (phoneNum != null&&phoneNum.length()!=0) {
                    ispost=true;
                    requestNetWorkData(sendCheckNumModel.post(phoneNum), sendCheckNumModel.TAG);
                } else {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                }
            }
        });
        toCommitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String nick = nickEt.getText().toString();
                phoneNum = telEt.getText().toString();
                String msgCode = msgEt.getText().toString();
                String psw1 = pswEt1.getText().toString();
                String psw2 = pswEt2.getText().toString();
                // Checks run in a fixed order and stop at the first failing field: nickname
                // present and at least two characters, phone present and equal to checkTel, code
                // present, password present, both passwords equal, then the pattern.
                if (nick != null&&nick.length()!=0) {
                    if(nick.length()<2){
                        ContentUtil.makeToast(RegisterActivity.this, "用户名不能少于两位");
                        return;
                    }
                    if (phoneNum != null&&phoneNum.length()!=0) {
                        if(checkTel!=null&&checkTel.equals(phoneNum)) {
                            if (msgCode != null && msgCode.length() != 0) {
                                if (psw1 != null && psw2 != null && psw1.length() != 0) {
                                    if (!psw1.equals(psw2)) {
                                        ContentUtil.makeToast(RegisterActivity.this, "两次输入的密码不一致");
                                        return;
                                    } else {
                                        // Requires six to twenty letters or digits, not all digits
                                        // and not all letters. "abc123" passes, "123456" and
                                        // "abcdef" fail the lookaheads, and "abc_12" fails the
                                        // character class.
                                        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
                                        Matcher matcher = pattern.matcher(psw1);
                                        if(!matcher.matches()){
                                            ContentUtil.makeToast(RegisterActivity.this, "密码必须包含字母和数字，长度6-20位");
                                        }else{
                                            // Sends the MD5 of the password together with the
                                            // phone, nickname and code.
                                            requestNetWorkData(registerModel.post(phoneNum, nick, MD5Utils.MD5(psw1), msgCode), registerModel.TAG);
                                        }
                                        return;
                                    }
                                } else {
                                    ContentUtil.makeToast(RegisterActivity.this, "请输入密码");
                                    return;
                                }
                            } else {
                                ContentUtil.makeToast(RegisterActivity.this, "请输入验证码");
                                return;
                            }
                        }else {
                            ContentUtil.makeToast(RegisterActivity.this, "该手机号未获取验证码");
                            return;
                        }
                    } else {
                        ContentUtil.makeToast(RegisterActivity.this, "请输入手机号");
                        return;
                    }
                } else {
                    ContentUtil.makeToast(RegisterActivity.this, "请输入用户名");
                    return;
                }

            }
        });
    }

    @Override
    public void loadDataSuccess(Object data, String TAG) {
        // Replies are told apart by model TAG; a status other than "0" shows the server's data
        // text as the message.
        if (sendCheckNumModel.TAG.equals(TAG)) {
            ResultBean result = (ResultBean) data;
            if ("0".equals(result.getStatus())) {
                ContentUtil.makeToast(RegisterActivity.this, "短信发送成功，请查收");
                // Records which number received the code, so a later submit with a changed phone
                // is rejected.
                checkTel=phoneNum;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ContentUtil.makeLog("ispost",ispost+"");
                        // Counts from 60 down to 0 with a one-second sleep before each post, so
                        // the label shows 60 seconds after the first second, and the zero message
                        // about 61 seconds after the start re-enables the button. While ispost is
                        // false a turn neither sleeps nor posts, so clearing it lets the loop run
                        // out at once.
                        for (int i = 60; i >= 0; i--) {
                            if (ispost) {
                                try {
                                    Thread.sleep(1000);
                                    Message message = handler.obtainMessage();   // 创建一个Msg实例对象
                                    message.arg1 = i;
                                    handler.sendMessage(message);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
            } else {
                ContentUtil.makeToast(RegisterActivity.this, result.getData());
            }
        }else if (registerModel.TAG.equals(TAG)) {
            ResultBean result = (ResultBean) data;
            if ("0".equals(result.getStatus())) {
                ContentUtil.makeToast(RegisterActivity.this, result.getData());
                // Caches the verified number under CacheAccount, which LoginPswActivity reads to
                // prefill its account field; commit writes synchronously before the screen
                // switches.
                MyApplication.sharepref.edit().putString("CacheAccount",checkTel).commit();
                Intent intent = new Intent(RegisterActivity.this, LoginPswActivity.class);
                startActivityHasAnim2(intent);
                finishHasAnim2();
            } else {
                ContentUtil.makeToast(RegisterActivity.this,  result.getData());
            }
        }
    }

    /**
     * Created as a field with the default constructor, so it is bound to the main thread's looper
     * and its updates to the send button and label run on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){   // 定义一个Handler，用于处理倒计时线程与UI间通讯
            // arg1 holds the remaining seconds. A non-zero value keeps the button disabled and
            // gray with the count shown, and 0 restores the enabled button, its label and the
            // white text.
            if (msg.arg1!=0) {
                String ms=msg.arg1 + "秒";
                sendMsgRv.setEnabled(false);
                sendMsgRv.setBackgroundResource(R.drawable.corner_gray_4dp_bt);
                timeTv.setText(ms);
                timeTv.setTextColor(getResources().getColor(R.color.text_dark));
            } else {
                sendMsgRv.setEnabled(true);
                sendMsgRv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
                timeTv.setText("发送验证码");
                timeTv.setTextColor(getResources().getColor(R.color.google_white));
            }
        }
    };

    /**
     * Uses the base class's default receiver, header and loading view; setupViews configures the
     * default header's toolbar, back and commit views.
     */
    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    /**
     * Because ispost is static, clearing it here also ends a countdown started by any other
     * instance of this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ispost = false; // 停止倒计时线程
    }
}
