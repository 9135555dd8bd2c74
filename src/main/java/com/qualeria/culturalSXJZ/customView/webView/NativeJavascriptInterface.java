/*
 * Bridge object whose @JavascriptInterface methods can be called from page script in a WebView.
 * Through it the page can change the host activity's title and share button, and start sharing or
 * payment. It can also open native screens by numeric page type and read login, user, location,
 * network and device data. WebView calls these methods off the UI thread, so the methods that
 * touch views post their work with runOnUiThread. Methods that start activities or read
 * application state run directly. Results go back to the page as primitives or as JSON strings
 * built with org.json.
 */
package com.qualeria.culturalSXJZ.customView.webView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalSXJZ.entity.ShareInfoBean;
import com.qualeria.culturalSXJZ.mvc.view.User.PayActivity;
import com.qualeria.culturalSXJZ.network.NetUtil;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeJavascriptInterface {

    private WebView web_view;
    private BaseMvcActivity context;
    private String TAG = "JavascriptInterface_new";

    /**
     * Keeps both references as given. context is typed as the app's base activity so that its
     * title view, action views and animated navigation helpers can be reached.
     */
    public NativeJavascriptInterface(BaseMvcActivity context, WebView web_view) {
        this.context = context;
        this.web_view = web_view;
    }

    /**
     * H5修改标题
     *
     * @param navTitle
     */
    @JavascriptInterface
    public void changeNavTitle(final String navTitle) {
        Log.i(TAG, "changeNavTitle==  " + navTitle);
        // Skipped silently when there is no activity or it has no title view. The text is set on
        // the UI thread because the bridge call arrives on another thread.
        if (context != null) {
            if (context.titleTv != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.titleTv.setText(navTitle);
                    }
                });
            }
        }
    }

    /**
     * H5设置分享是否显示
     *
     * @param isShow
     */
    @JavascriptInterface
    public void setAppShareButtonStatus(final boolean isShow) {
        // All view changes run on the UI thread. The button is hidden when the page asks to hide
        // it, or when the host is not NativeWebViewActivity, because only that activity exposes
        // the webview used to fetch the share data.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isShow || !(context instanceof NativeWebViewActivity)) {
                    context.commitRv.setVisibility(View.GONE);
                    return;
                }
                context.commitRv.setVisibility(View.VISIBLE);
                context.commitIv.setVisibility(View.GONE);
                context.commitTv.setVisibility(View.VISIBLE);
                context.commitTv.setText("分享");
                // Tapping the button runs the page's getShareInfo() and handles its result in the
                // callback below.
                context.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        ((NativeWebViewActivity) context).webview.evaluateJavascript("javascript:getShareInfo()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String result) {
                                if (MyUtil.isEmpty(result)) {
                                    // evaluateJavascript returns a JSON-encoded value, so a
                                    // returned string arrives quoted with escaped characters.
                                    // Removing the backslashes and then the first and last
                                    // characters turns "{\"title\":\"a\"}" into {"title":"a"},
                                    // which is what shareByApp parses.
                                    String string = result.replaceAll("\\\\", "");
                                    String shareInfo = string.substring(1, string.length() - 1);
                                    ContentUtil.makeLog("webview", "" + shareInfo);
                                    shareByApp(shareInfo);
                                } else {
                                    ContentUtil.makeToast(context, "当前手机版本不支持分享");
                                }
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * H5分享
     *
     * @param result
     */
    @JavascriptInterface
    public void shareByApp(String result) {

        // title, desc, imgUrl and link are read with getString, so a missing key throws
        // JSONException. The exception is only printed and no share starts. addIntegral is
        // optional.
        try {
            JSONObject object = new JSONObject(result);
            ShareInfoBean info = new ShareInfoBean();
            info.setTitle(object.getString("title"));
            info.setDesc(object.getString("desc"));
            info.setImageUri(object.getString("imgUrl"));
            if(object.has("addIntegral")) {
                info.setAddIntegral(object.getString("addIntegral"));
            }
            if (MyUtil.isEmpty(object.getString("link"))) {
                info.setLink(object.getString("link"));
            } else {
                // When the link branch is not taken, the share link falls back to the URL loaded
                // by NativeWebViewActivity. For any other host type the link stays unset.
                if (context instanceof NativeWebViewActivity) {
                    info.setLink(((NativeWebViewActivity) context).url);
                }
            }
            ContentUtil.makeLog("分享字段", info.toString());
            // Passes the filled bean, together with this activity, to the app's shared share flow.
            JumpMethod.jumpShare(context, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //订单支付
    @JavascriptInterface
    public void appOrderPay(final String ids) {
        // ids is passed unchanged as the "id" extra. The web page's activity is finished right
        // after payment starts, so going back from payment does not return to this page.
        Intent payIntent = new Intent(context, PayActivity.class);
        payIntent.putExtra("id", ids);
        context.startActivityHasAnim(payIntent);
        context.finishHasAnim();
    }

    /**
     * 获取当前网络状态
     * 返回值: 1:WIFI;2:流量;0:无网络
     */
    @JavascriptInterface
    public int currentNetworkState() {
        // The wifi check comes first. If both checks would be true the result is 1, only the
        // second being true gives 2, and neither gives 0.
        int stateInt=0;
        if(NetUtil.isWifiConnected()){
            stateInt = 1;
        }else if(NetUtil.isNetworkConnected()){
            stateInt = 2;
        }
        Log.i(TAG, "currentNetworkState==  "+ stateInt);
        return stateInt;
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String appsdk_getUserInfo() {
        // A logged-out user gets an empty string, not a JSON object, so the page has to handle
        // both shapes.
        if (!MyApplication.islogin()) {
            return "";
        }
        Log.i(TAG, "appsdk_getUserInfo==  ");
        JSONObject object = new JSONObject();
        try {
            object.put("userId", MyApplication.getUserinfo().getUserId());
            object.put("userName", MyApplication.getUserinfo().getUserName());
            // Location keys are left out when no location is held. Latitude, longitude and app
            // version are concatenated into strings here, so the page receives them as JSON
            // strings.
            if (MyApplication.locationInfo != null) {
                object.put("userLat", "" + MyApplication.locationInfo.getLatitude());
                object.put("userLon", "" + MyApplication.locationInfo.getLongitude());
            }
            object.put("platform", "android");
            object.put("appVersion", "" + MyApplication.getVersion());
            object.put("sysVersion", "" + Build.VERSION.SDK_INT);
            Log.i(TAG, "appsdk_getUserInfo  ==  " + object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Same logged-out result and fields as appsdk_getUserInfo. Here latitude, longitude and
        // version are put as their own values, so the coordinates reach the page as JSON numbers.
        if(!MyApplication.islogin()){
            return "";
        }
        Log.i(TAG, "getUserInfo  ==  ");
        JSONObject object = new JSONObject();
        try {
            object.put("userId", MyApplication.getUserinfo().getUserId());
            object.put("userName", MyApplication.getUserinfo().getUserName());
            if (MyApplication.locationInfo != null) {
                object.put("userLat", MyApplication.locationInfo.getLatitude());
                object.put("userLon", MyApplication.locationInfo.getLongitude());
            }
            object.put("platform", "android");
            object.put("appVersion", MyApplication.getVersion());
            object.put("sysVersion", "" + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged outside the try, so the result is logged even when filling fails partway.
        Log.i(TAG, "getUserInfo  ==  " + object.toString());
        return object.toString();
    }

    /**
     * webview跳网页
     */
    @JavascriptInterface
    public void accessDetailPageByApp(final String url) {
        // Opens a new web activity with the given url under the "url" bundle key. The current page
        // is not finished and stays below it.
        Intent intent = new Intent();
        intent.setClass(context, NativeWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void appPageJumpAfterBooking(int operType) {
        // Every operType, including 1 and 2, ends by closing the current page with animation. The
        // cases differ only in their comments.
        switch (operType) {
            // 跳转至订单详情页   1
            case 1:
                context.finishHasAnim();
                break;
            // 跳转至订单列表页   2
            case 2:
            default:
                context.finishHasAnim();
                break;
        }
    }

    @JavascriptInterface
    public int accessAppPage(int pageType) {
        // Single-argument form for pages that need no parameter; it delegates with an empty
        // string.
        return accessAppPage(pageType, "");
    }

    /**
     * 页面种类： 1. 活动详情 2. 场馆详情 3. 空间预定详情 4. 活动列表 5. 场馆列表 6. 用户中心 7. 订单列表 8. 活动订单详情 9.
     * 空间订单详情 10.登录 11. 跳转广场首页 12. 跳转排期页面 13. 活动筛选结果页
     * <p>
     * 页面参数： 1. 活动ID 2. 场馆ID 3. 空间ID 7. 订单状态： 0-全部， 1-待支付，2-待参与， 3-待评论，4-已完成（已退款)
     * 8. 订单ID 9. 空间订单ID 10. 登录传入参数为空 11. 跳转广场首页传入参数为空 13. {"category":"10",
     * "type":"10","starTime":"2015-11-10","endTime":"2015-12-25", "isCharge":"0",
     * "isReservation":"1", "city":"南宁"}
     *
     * @param pageType
     * @param param
     */
    @JavascriptInterface
    public int accessAppPage(int pageType, String param) {
        // Returns 1 once a known page type has been handled; 14 does nothing and still returns 1.
        // It returns 0 for unknown types, and in cases 3, 4, 5 and 9 when the MyUtil.isEmpty check
        // on param returns false.
        switch (pageType) {
            case 1://进入活动详情页
                JumpMethod.jumpEventDetail(context, param);
                break;
            case 2://进入场馆详情页
                JumpMethod.jumpSpaceDetail(context, param);
                break;
            case 3://3. 空间预定详情
                if (!MyUtil.isEmpty(param))
                    return 0;
                JumpMethod.jumpRoomDetail(context, param);
                break;
            case 4:
                if (!MyUtil.isEmpty(param))
                    return 0;
                JumpMethod.jumpEventList(context, param);
                break;
            case 5: //场馆列表
                if (!MyUtil.isEmpty(param))
                    return 0;
                JumpMethod.jumpSpaceList(context, param);
                break;
            case 6:
                JumpMethod.jumpUserPage(context);
                break;
            case 7: //7. 订单列表
                JumpMethod.jumpOrderList(context);
                break;
            case 8://订单活动详情
                JumpMethod.jumpEventOrderDetail(context, param);
                break;
            case 9://订单空间详情
                if (!MyUtil.isEmpty(param))
                    return 0;
                JumpMethod.jumpRoomOrderDetail(context, param);
                break;
            case 10:
                // Goes to login only through isloginAndToLogin. Its result is not used, and the
                // method still returns 1.
                MyApplication.isloginAndToLogin(context);
                break;
            case 11://跳转默认首页
                JumpMethod.jumpSquare(context);
                break;
            case 12://跳转排期
                JumpMethod.jumpCalendar(context);
                break;
            case 13://活动筛选结果页
                JumpMethod.jumpFilterEventList(context, param , "文化活动");
                break;
            case 14:
                break;
            case 100: //app页面退出
                // Plain finish, not the animated variant used elsewhere in this class.
                context.finish();
                break;
            default:
                return 0;
        }
        return 1;
    }

    @JavascriptInterface
    public String getUserGeoLocation() {
        // authStatus is "1" when a location is held and "0" otherwise. Coordinates are written as
        // strings. Any exception is printed, and the object built so far is returned.
        JSONObject object = new JSONObject();
        try {
            if (MyApplication.locationInfo != null) {
                object.put("authStatus", "1");
            } else {
                object.put("authStatus", "0");
            }
            object.put("userLat", "" + MyApplication.locationInfo.getLatitude());
            object.put("userLon", "" + MyApplication.locationInfo.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // appVersion gets a leading "v". sysVersion here is the release string, not the SDK number
        // sent by the user-info methods.
        JSONObject object = new JSONObject();
        try {
            object.put("platform", "android");
            object.put("appVersion", "v" + MyApplication.getVersion());
            object.put("sysVersion", Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * This and appsdk_UserIsLogin return the same application login flag under two names the page
     * may call.
     */
    @JavascriptInterface
    public boolean userIsLogin() {
        return MyApplication.islogin();
    }

    @JavascriptInterface
    public boolean appsdk_UserIsLogin() {
        return MyApplication.islogin();
    }

    //打开图片浏览页
    //string imgList         图片列表,用英文分号分隔
    //string selectImgUrl    点击当前要查看和操作的列表里面的某个图片
    @JavascriptInterface
    public boolean appPhotoBrowser(String selectImgUrl, String imgList) {

        // imgList is split on semicolons, so "a.jpg;b.jpg" gives two paths. String.split drops
        // trailing empty strings, so the length check fires only when imgList holds nothing but
        // semicolons. An empty imgList gives one empty path and passes the check.
        String photoUrls[] = imgList.split(";");
        if (photoUrls.length==0){
            return false;
        }
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(photoUrls));
        // When selectImgUrl is not in the list, indexOf gives -1 and the viewer opens at the first
        // image. Selecting b.jpg from the list above gives position 1.
        int position = paths.indexOf(selectImgUrl);
        Intent imgIntent = new Intent(context,PictureViewFra.class);
        imgIntent.putExtra("ImgList",paths);
        if (position >= 0){
            imgIntent.putExtra("position",position);
        }else {
            imgIntent.putExtra("position",0);
        }

        // Returns true once the viewer activity has been started.
        context.startActivityHasAnim3(imgIntent);
        return true;
    }
}
