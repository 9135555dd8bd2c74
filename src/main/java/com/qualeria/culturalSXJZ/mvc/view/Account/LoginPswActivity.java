/*
 * Signs a user in either with an account and password or through WeChat authorization, then
 * fetches the full user profile before storing it. Password login posts the account and an MD5 of
 * the password through loginModel. A WeChat login goes through authorize, the SDK callbacks and
 * login, which posts through thirdModel. Both paths end in loadDataSuccess, which on status "0"
 * requests the profile by the returned user id. Only that second success stores the first user
 * entry in preferences, broadcasts "hasLogin" and closes the screen; SDK progress is routed as
 * message codes through UIHandler into handleMessage.
 */
package com.qualeria.culturalSXJZ.mvc.view.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.andexert.library.RippleView;
import com.mob.tools.utils.UIHandler;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.LoginPswModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.LoginThirdModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MD5Utils;
import com.qualeria.culturalSXJZ.util.MyUtil;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

import java.util.HashMap;

public class LoginPswActivity extends BaseMvcActivity implements Handler.Callback, PlatformActionListener {
    EditText telEt;
    EditText pswEt;
    TextView forgetTv;
    CommitRippleView commitCrv;
    TextView phoneLoginTv;
    private LoginPswModel loginModel;
    private UserInfoModel userInfoModel;
    CustomRippleView wxRv;
    CustomRippleView sinaRv;
    CustomRippleView qqRv;
    private LoginThirdModel thirdModel;
    /**
     * Message codes passed to UIHandler with this activity as the callback; handleMessage switches
     * on these values to show auth toasts and log lines.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Besides naming the layout, this styles the status bar as light mode with the gray window
     * color, so it matches the toolbar tint set in setupViews.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusBarColor(this,R.color.windowBackground_gray);
        return R.layout.activity_account_login;
    }

    /**
     * Reconfigures the shared header with a close icon on the back button, the title and a
     * register action on the commit button. It then binds the form views and creates one instance
     * of each model, whose TAG values later route responses in loadDataSuccess and loadDataError.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.windowBackground_gray));
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.close);

        titleTv.setText("帐号登录");
        titleTv.setTextColor(getResources().getColor(R.color.text_dark));
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("注册");
        commitTv.setTextColor(getResources().getColor(R.color.text_dark));

        telEt = (EditText) findViewById(R.id.et1);
        pswEt = (EditText) findViewById(R.id.et2);
        forgetTv = (TextView) findViewById(R.id.forgetpsw_tv);
        commitCrv = (CommitRippleView) findViewById(R.id.tocommit_rv);
        phoneLoginTv = (TextView) findViewById(R.id.tel_login_tv);
        wxRv =(CustomRippleView)findViewById(R.id.wx_rv);
        sinaRv =(CustomRippleView)findViewById(R.id.sina_rv);
        qqRv =(CustomRippleView)findViewById(R.id.qq_rv);

        loginModel = new LoginPswModel();
        userInfoModel = new UserInfoModel();
        thirdModel = new LoginThirdModel();
    }

    /**
     * Prefills the account field with the number RegisterActivity stores under CacheAccount after
     * a successful registration; with no stored value the field is set to the empty string.
     */
    @Override
    protected void initialized() {
        String cacheAccount= MyApplication.sharepref.getString("CacheAccount","");
        telEt.setText(cacheAccount);

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
        // Register and this screen each start the other and then finish themselves, so the screen
        // left behind is closed.
        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(LoginPswActivity.this, RegisterActivity.class);
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });
        commitCrv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String phoneNum = telEt.getText().toString();
                String phonePsw = pswEt.getText().toString();
                // MyUtil.isEmpty returns true when the text is filled in
                if(!MyUtil.isEmpty(phoneNum)){
                    ContentUtil.makeToast(LoginPswActivity.this,"请输入帐号");
                }else {
                    if(MyUtil.isEmpty(phonePsw)){
                        // Only the MD5 of the password is sent; the reply arrives in
                        // loadDataSuccess or loadDataError under loginModel.TAG.
                        requestNetWorkData(loginModel.post(phoneNum, MD5Utils.MD5(phonePsw)),loginModel.TAG);
                    }else {
                        ContentUtil.makeToast(LoginPswActivity.this,"请输入密码");
                    }
                }

            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPswActivity.this, ForgetPswActivity.class);
                startActivityHasAnim(intent);
            }
        });
        phoneLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the code-based phone login and closes this screen.
                Intent intent = new Intent(LoginPswActivity.this, LoginCheckNumActivity.class);
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        });
        wxRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // "4" is the type code that login sends for WeChat, the same value onComplete
                // derives when the stored platform name is WeChat.
                authorize(new Wechat(),"4");
            }
        });


    }

    /**
     * Responses are told apart by model TAG. The password and third-party replies both chain into
     * a profile request using the user id of the first data entry, and only the profile step
     * persists the login.
     */
    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if (TAG.equals(loginModel.TAG)) {
            UserBean bean  = (UserBean)data;
            if ("0".equals(bean.getStatus())) {
                requestNetWorkData(userInfoModel.post(bean.getData().get(0).getUserId()),userInfoModel.TAG);
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
            }
        } else if (TAG.equals(userInfoModel.TAG)) {
            UserBean bean  = (UserBean)data;
            if ("0".equals(bean.getStatus())) {
                ContentUtil.makeToast(LoginPswActivity.this, "登录成功");
                // Stores the first profile entry through MyApplication.putPref and announces the
                // login by broadcasting the "hasLogin" action before closing.
                MyApplication.putPref(bean.getData().get(0));
                sendBroadcast(new Intent("hasLogin"));
                finishHasAnim2();
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
            }

        }
        // This check sits outside the else-if chain above, so a third-party reply is matched here
        // on its own TAG and follows the same profile step.
        if (TAG.equals(thirdModel.TAG)) {
            UserBean bean  = (UserBean)data;
            if ("0".equals(bean.getStatus())) {
                requestNetWorkData(userInfoModel.post(bean.getData().get(0).getUserId()),userInfoModel.TAG);
            } else {
                ContentUtil.makeToast(LoginPswActivity.this, "登录失败");
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String TAG) {
        // The base class handles the error first; only a failed password request adds the
        // wrong-account-or-password toast.
        super.loadDataError(error, TAG);
        if (TAG.equals(loginModel.TAG)) {
            ContentUtil.makeToast(LoginPswActivity.this, "帐号或密码错误");
        }
    }

    // 执行授权,获取用户信息
    private void authorize(Platform plat,String platid) {
        // When the platform already holds valid auth, the login id is read from the SDK store:
        // unionid for WeChat, the user id otherwise. A non-empty id skips authorization and goes
        // straight to login with the caller's type code. Otherwise this activity becomes the
        // listener and showUser starts authorization, whose result arrives in onComplete, onError
        // or onCancel.
        if(plat.isAuthValid()) {
            String username = Wechat.NAME.equals(plat.getName()) ? plat.getDb().get("unionid") : plat.getDb().getUserId();
            if (!TextUtils.isEmpty(username)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), username, null ,plat,platid);
                return;
            }
        }
        ContentUtil.makeToast(LoginPswActivity.this, "正在发起授权");
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    /**
     * Posts MSG_LOGIN carrying the platform name, then sends the third-party login. The request
     * carries the id, the type code, an empty field, the nickname and avatar from the SDK store,
     * and a gender that maps "m" to "1" and anything else, including a missing value, to "2".
     */
    private void login(String plat, String uid, HashMap<String, Object> userInfo, Platform platform, String type) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
        requestNetWorkData(thirdModel.post(uid,type,"",""+platform.getDb().getUserName(),""+platform.getDb().getUserIcon(),"m".equals(platform.getDb().getUserGender())?"1":"2"),thirdModel.TAG);
    }



    /**
     * Runs each message posted through UIHandler: cancel and error show a toast, while complete
     * and login only log. Returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_AUTH_CANCEL: {
                //取消授权
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            } break;
            case MSG_AUTH_ERROR: {
                //授权失败
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
            } break;
            case MSG_AUTH_COMPLETE: {
                //授权成功
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            } break;
            case MSG_LOGIN: {
                //登录中
                String text = getString(R.string.logining, msg.obj);
                System.out.println("---------------");
            } break;
        }
        return false;
    }

    /**
     * SDK success callback: only a user-info action posts MSG_AUTH_COMPLETE, but the login below
     * runs for any action. The login is moved onto the UI thread with runOnUiThread. thirdType is
     * "4" when the stored platform name is WeChat and stays null otherwise, and the id follows the
     * same unionid rule as authorize.
     */
    @Override
    public void onComplete(final Platform platform, int action, final HashMap<String, Object> userInfo) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
        }
        System.out.println(userInfo);
        System.out.println("------User Name ---------"+platform.getDb().getUserName());
        System.out.println("------User ID ---------"+platform.getDb().getUserId());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String thirdType = null;
                if (Wechat.NAME.equals(platform.getDb().getPlatformNname())) {
                    thirdType = "4";
                }
                String username = Wechat.NAME.equals(platform.getName()) ? platform.getDb().get("unionid") : platform.getDb().getUserId();
                login(platform.getDb().getPlatformNname(), username, userInfo, platform,thirdType);

            }
        });
    }

    /**
     * Only user-info failures post MSG_AUTH_ERROR, while the toast is shown for every action. Both
     * WeChat client exceptions map to the same client-unavailable string, and any other error maps
     * to an empty message.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        String err = t instanceof WechatClientNotExistException? getResources().getString(R.string.ssdk_wechat_client_inavailable):
                t instanceof WechatTimelineNotSupportedException ? getResources().getString(R.string.ssdk_wechat_client_inavailable) : "";
        ContentUtil.makeToast(LoginPswActivity.this, err);
        t.printStackTrace();

    }

    /**
     * Cancellation is reported only for the user-info action; other actions end without a message.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Opts into the base class's default receiver, header and loading view; setupViews configures
     * the default header's toolbar, back and commit views.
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
}
