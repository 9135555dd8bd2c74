/*
 * Shows a web page as a tab of HomeActivity inside a pull-to-refresh layout, and loads it only the
 * first time the tab becomes visible. setViews runs from onActivityCreated, finds the views and
 * configures the WebView. The first visible call to setUserVisibleHint then posts a short delayed
 * task that wires the refresh listener and loads the page. Link taps go first to WebViewUtil, and
 * remaining links to other sites go to an external app. Page load progress drives the base
 * fragment's loading dialog.
 */
package com.qualeria.culturalSXJZ.mvc.view.Square.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseFragment;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.customView.webView.NativeJavascriptInterface;
import com.qualeria.culturalSXJZ.customView.webView.WebViewUtil;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.io.UnsupportedEncodingException;

/**
 * Fragment - 广场
 */

public class SquareFragment extends BaseFragment {

    private View mView;
    private CustomSwipeLoadLayout swipeList;
    private WebView webView;
    private HomeActivity activity;
    /**
     * Set on the first visible call so the page loads only once, however often the tab is shown
     * again.
     */
    private boolean hasload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_square_list, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();
    }

    @Override
    public void loadDataSuccess(Object info, String TAG) {
    }

    @Override
    public void loadDataError(Throwable error, String TAG) {
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    //初始化视图
    private void setViews() {
        activity = (HomeActivity) getActivity();
        swipeList = (CustomSwipeLoadLayout) mView.findViewById(R.id.swipeToLoadLayout);
        swipeList.setLoadMoreEnabled(true);
        webView = (WebView) mView.findViewById(R.id.swipe_target);
        initWebView();
    }

    private void setListeners() {
        swipeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once; progress during the reload is shown by the
                // dialog driven from onProgressChanged.
                swipeList.setRefreshing(false);
                webView.reload();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&!hasload) {//可见&&没有初始化过
            hasload = true;
            //先加载监听器，后加载数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both calls use swipeList and webView, which setViews assigns from
                    // onActivityCreated.
                    setListeners();
                    setData();
                }
            }, 100);
        }
        if (isVisibleToUser && hasload) {
        }
    }

    @Override
    public void setData() {
        webView.loadUrl("https://culture.example//wechatStatic/cultureSquare.do");
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持javascript脚本、Android支持js代码。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);   // 允许js弹窗
        //设置缩放级别，站位控制排版
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false); // 不支持缩放
        settings.setUseWideViewPort(true);  // 将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);   // 不使用缓存
        String ua = settings.getUserAgentString();
        // The default user agent is kept, with the app marker, the version from MyApplication and
        // the platform appended to it.
        settings.setUserAgentString(ua + ";  Shanghai/wenhuayun/" + MyApplication.getVersion() + " platform/android/");
        webView.addJavascriptInterface(new NativeJavascriptInterface(activity, webView), "injs");// 添加js交互接口类，并起别名 injs
        webView.setWebViewClient(new WebViewClient() {
            SharedPreferences pref;//偏好设置
            String imgPath;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ContentUtil.makeLog("拦截URL", url);
                // If WebViewUtil.getUrltoDo handles the URL, it returns true and the WebView does
                // not load it. An encoding failure is only logged, and the URL falls through to
                // the checks below.
                try {
                    if (WebViewUtil.getUrltoDo(activity, url)) {
                        return true;
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                if (url.startsWith("http") && !url.startsWith("https://culture.example/")) {// 别的网站与明文页面不在带 injs 接口的广场里打开，交给浏览器
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Falls back to the default handling, which lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Values up to 99 keep the dialog up, creating it through showProgress the first
                // time and reshowing it if it was dismissed; at 100 it is hidden.
                if (newProgress <= 99) {
                    if (dialog == null) {
                        showProgress(null);
                    } else if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    hideProgress(null);
                }
            }
        });
    }
}
