/*
 * Routes links tapped in in-app WebViews and formats rich text for display. setRichWebView
 * installs a WebViewClient that passes each URL to getUrltoDo. getUrltoDo dials tel: links and
 * hands URLs containing the package name to JumpMethod. Inside NativeWebViewActivity it also turns
 * activity and venue detail and search page links into native network requests, using parameters
 * parsed by splitStr. initRichContent wraps an HTML fragment in a mobile page, while subString and
 * getTextFromHtml reduce HTML to plain text for previews.
 */
package com.qualeria.culturalSXJZ.customView.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * WebView 工具：拦截 App 链接、解析链接参数、详情页富文本
 */
public class WebViewUtil {

    /**
     * 处理 WebView 里要由 App 自己打开的链接，处理了返回 true
     */
    public static boolean getUrltoDo(BaseMvcActivity activity, String url) throws UnsupportedEncodingException {
        // A null URL is reported as not handled, so the WebView treats it normally.
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:")) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }
        // A URL containing the package name anywhere counts as an in-app link, and this check runs
        // before the page patterns below.
        if (url.contains(activity.getPackageName())) {
            JumpMethod.AppUrlJumping(url, activity);
            return true;
        }
        // The page patterns only apply in NativeWebViewActivity; in any other activity such links
        // load as ordinary pages.
        if (activity instanceof NativeWebViewActivity) {
            // 网页里的活动/场馆详情与搜索页：取数据后用原生页面打开
            NativeWebViewActivity web = (NativeWebViewActivity) activity;
            HashMap<String, String> data = splitStr(url);
            // Falls back to an empty user id when none is stored.
            String userId = MyApplication.sharepref.getString("userid", "");
            // Each pattern needs both the page name and its parameter; e.g. a URL with
            // preActivityDetail.do?activityId=12 posts id 12, while one lacking activityId falls
            // through and loads as a page.
            if (url.contains("preActivityDetail.do") && data.containsKey("activityId")) {
                web.requestNetWorkData(web.eventDetailModel.post(data.get("activityId"), userId), web.eventDetailModel.TAG);
                return true;
            }
            if (url.contains("preVenueDetail.do") && data.containsKey("venueId")) {
                web.requestNetWorkData(web.spaceDetailModel.post(data.get("venueId"), userId), web.spaceDetailModel.TAG);
                return true;
            }
            if (url.contains("preActivityList.do") && data.containsKey("keyword")) {
                web.requestNetWorkData(web.searchEventModel.post(data.get("keyword")), web.searchEventModel.TAG);
                return true;
            }
            if (url.contains("preVenueList.do") && data.containsKey("keyword")) {
                web.requestNetWorkData(web.searchSpaceModel.post(data.get("keyword")), web.searchSpaceModel.TAG);
                return true;
            }
        }
        return false;
    }

    /**
     * 取链接 ? 后面的参数（值已按 UTF-8 解码，解不了的保留原值）
     */
    public static HashMap<String, String> splitStr(String url) throws UnsupportedEncodingException {
        HashMap<String, String> map = new HashMap<String, String>();
        // A URL without '?' gives an empty map rather than null, so callers can call containsKey
        // directly.
        if (url == null || url.indexOf('?') < 0) {
            return map;
        }
        // Splits at the first '?' and drops any '#' fragment so it does not stick to the last
        // value; e.g. "a=1&b=x%20y#top" yields a=1 and b="x y".
        String query = url.substring(url.indexOf('?') + 1);
        if (query.indexOf('#') >= 0) {
            query = query.substring(0, query.indexOf('#'));
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            // i > 0 skips pieces that start with '=' (empty key); a bare key such as "flag" maps
            // to an empty string; empty pieces from "&&" are ignored; a repeated key keeps its
            // last value.
            if (i > 0) {
                try {
                    // URLDecoder also turns '+' into a space.
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (IllegalArgumentException e) {// % 后不是两位十六进制数时保留原值
                    map.put(pair.substring(0, i), pair.substring(i + 1));
                }
            } else if (pair.length() > 0) {
                map.put(pair, "");
            }
        }
        return map;
    }

    /**
     * 详情页富文本 WebView 的设置，正文里的 App 链接交给 getUrltoDo
     */
    public static void setRichWebView(WebView webView, final BaseMvcActivity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(false);
        settings.setDefaultFontSize(15);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Links getUrltoDo handles are consumed; all others, and the case where
                    // decoding throws, go to the default WebViewClient handling.
                    if (getUrltoDo(activity, url)) {
                        return true;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * 把富文本片段包成适合手机显示的完整 HTML（图片不超过屏宽）
     */
    public static String initRichContent(String content, Context context) {
        // Masks off the alpha byte so the color prints as six hex digits, e.g. 0xFF333333 becomes
        // #333333.
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, R.color.text_normal));
        // The viewport meta tag and img max-width keep wide images inside the screen; null content
        // gives an empty body.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;color:" + color + ";font-size:15px;line-height:1.6;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    /**
     * 富文本截取：isAll 为 true 或未给长度时原样返回，否则取前 length 个字的纯文本
     */
    public static String subString(String content, boolean isAll, Integer length) {
        if (content == null) {
            return "";
        }
        if (isAll || length == null) {
            return content;
        }
        // Length counts characters of the plain text, not of the HTML; e.g. length 5 on
        // "<p>abcdefg</p>" gives "abcde...", while text of exactly length characters gets no
        // ellipsis.
        String text = getTextFromHtml(content);
        return text.length() > length ? text.substring(0, length) + "..." : text;
    }

    /**
     * HTML 转纯文本（分享描述用）
     */
    public static String getTextFromHtml(String html) {
        if (html == null) {
            return "";
        }
        // Html.fromHtml leaves U+FFFC object-replacement characters where images were; they are
        // removed before trimming.
        return Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }
}
