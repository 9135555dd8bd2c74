// Stand-in for ShareSDK's Platform (WeChat sign-in): showUser/authorize answer on the main looper with the identity from system properties sharesdk.wechat.openid/.nickname/.icon/.gender, or onError(WechatClientNotExistException) when openid is unset.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformDb db;
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        if (db == null) {
            db = new PlatformDb(getName());
        }
        return db;
    }

    public boolean isAuthValid() {
        return !TextUtils.isEmpty(getDb().getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; in ShareSDK, true turns off single sign-on through the client app.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account argument is ignored in this stub.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // This stub takes the identity from system properties instead of authorizing
                // through the WeChat client as ShareSDK does.
                String openid = System.getProperty("sharesdk.wechat.openid");
                if (TextUtils.isEmpty(openid)) {
                    listener.onError(Platform.this, action, new WechatClientNotExistException());
                    return;
                }
                PlatformDb db = getDb();
                db.put("userID", openid);
                db.put("unionid", openid);
                db.put("nickname", System.getProperty("sharesdk.wechat.nickname", ""));
                db.put("icon", System.getProperty("sharesdk.wechat.icon", ""));
                db.put("gender", System.getProperty("sharesdk.wechat.gender", "m"));
                HashMap<String, Object> info = new HashMap<>();
                info.put("openid", openid);
                info.put("unionid", openid);
                info.put("nickname", db.getUserName());
                info.put("headimgurl", db.getUserIcon());
                info.put("sex", "m".equals(db.getUserGender()) ? 1 : 2);
                listener.onComplete(Platform.this, action, info);
            }
        });
    }
}
