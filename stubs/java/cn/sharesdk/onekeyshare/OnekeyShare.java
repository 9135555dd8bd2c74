// Stand-in for ShareSDK's OnekeyShare: show() answers the callback on the main looper: onError(WechatClientNotExistException) when sharesdk.wechat.openid is unset (WeChat absent), else onComplete.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class OnekeyShare {
    private final HashMap<String, String> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Does nothing in this stub; in ShareSDK it turns off SSO for authorization.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shows no share interface and does not use context in this stub, unlike ShareSDK's show.
     */
    public void show(Context context) {
        final Platform plat = ShareSDK.getPlatform(platform != null ? platform : Wechat.NAME);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(System.getProperty("sharesdk.wechat.openid"))) {
                    callback.onError(plat, Platform.ACTION_SHARE, new WechatClientNotExistException());
                } else {
                    callback.onComplete(plat, Platform.ACTION_SHARE, new HashMap<String, Object>(params));
                }
            }
        });
    }
}
