/*
 * Thin feedback helpers. makeToast shows a short toast, while makeLog and makeTestToast only write
 * info-level log lines under the shared LOG_TAG, prefixed by their own tag.
 */
package com.qualeria.culturalSXJZ.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示与日志
 */
public class ContentUtil {
    public static final String LOG_TAG = "culturalSXJZ";

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 测试用提示，只写日志 */
    public static void makeTestToast(Context context, String text) {
        makeLog("TestToast", text);
    }

    public static void makeLog(String tag, String msg) {
        Log.i(LOG_TAG, tag + ": " + msg);
    }
}
