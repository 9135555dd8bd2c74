/*
 * Sets up process-wide state when the app starts and exposes it through static members: shared
 * preferences, the image loader and its display options, a font, and location updates. Login state
 * lives in preferences as a user id plus the user object serialised with Gson. putPref writes it,
 * islogin and getUserinfo read it, and clearPref removes it. The static members that use context
 * or sharepref rely on onCreate having run first.
 */
package com.qualeria.culturalSXJZ.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalSXJZ.util.ContentUtil;

/**
 * 应用：全局设置、登录状态、图片加载与定位
 */
public class MyApplication extends Application {
    private static Context context;
    public static SharedPreferences sharepref;
    public static ImageLoader imageLoader;
    public static DisplayImageOptions imgOptions;
    public static DisplayImageOptions headImgOptions;
    public static Typeface newFont;
    public static StaticBean staticBean = new StaticBean();
    public static AMapLocation locationInfo;
    private static AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so static helpers such as getVersion and initLocation can reach a
        // context.
        context = getApplicationContext();
        sharepref = getSharedPreferences("culturalSXJZ", MODE_PRIVATE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen size is saved under windowWidth and windowHeight. commit writes synchronously.
        sharepref.edit().putInt("windowWidth", dm.widthPixels).putInt("windowHeight", dm.heightPixels).commit();
        imageLoader = ImageLoader.getInstance();
        // The loader's default options and imgOptions come from separate getImageOptions calls,
        // but have the same placeholder image and memory and disk caching.
        imageLoader.init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(getImageOptions()).build());
        imgOptions = getImageOptions();
        // Same caching as the default options, but with a default avatar for loading, failure and
        // empty URIs.
        headImgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.default_head)
                .showImageOnFail(R.mipmap.default_head).showImageForEmptyUri(R.mipmap.default_head)
                .cacheInMemory(true).cacheOnDisk(true).build();
        newFont = Typeface.DEFAULT_BOLD;
        initLocation();
    }

    public static Context getContext() {
        return context;
    }

    public static DisplayImageOptions getImageOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.app_default_image)
                .showImageOnFail(R.mipmap.app_default_image).showImageForEmptyUri(R.mipmap.app_default_image)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields an empty string instead of an exception.
            return "";
        }
    }

    /** 定位，结果存入 locationInfo 和 lastLat / lastLon */
    public static void initLocation() {
        // The client and its listener are created once; later calls only start location again.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Only fixes with error code 0 are kept, so a failed fix leaves the previous
                    // values in place.
                    if (location != null && location.getErrorCode() == 0) {
                        locationInfo = location;
                        // Coordinates are stored as strings by appending them to an empty string.
                        sharepref.edit().putString("lastLat", location.getLatitude() + "")
                                .putString("lastLon", location.getLongitude() + "").commit();
                    }
                }
            });
        }
        locationClient.startLocation();
    }

    // 登录状态
    public static void putPref(UserBean.userinfo userinfo) {
        sharepref.edit().putString("userid", userinfo.getUserId())
                .putString("userinfo", new Gson().toJson(userinfo)).commit();
    }

    public static UserBean.userinfo getUserinfo() {
        String json = sharepref.getString("userinfo", "");
        // Returns null when no user has been saved.
        return json.isEmpty() ? null : new Gson().fromJson(json, UserBean.userinfo.class);
    }

    public static boolean islogin() {
        // Login is judged only by a non-empty userid, not by the stored user object.
        return !sharepref.getString("userid", "").isEmpty();
    }

    /** 已登录返回 true，否则打开登录页 */
    public static boolean isloginAndToLogin(Context from) {
        if (islogin()) {
            return true;
        }
        Intent intent = new Intent(from, LoginPswActivity.class);
        if (!(from instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return false;
    }

    /** 用户被列入黑名单时提示并返回 true */
    public static boolean isInBlackList(Context from) {
        UserBean.userinfo userinfo = getUserinfo();
        // Only the exact string 1 counts as disabled. With no saved user, this returns false.
        if (userinfo != null && "1".equals(userinfo.getUserIsDisable())) {
            ContentUtil.makeToast(from, "您已被列入黑名单，暂不能操作");
            return true;
        }
        return false;
    }

    public static void clearPref() {
        sharepref.edit().remove("userid").remove("userinfo").commit();
    }
}
