/*
 * Shows a web page inside the app, with a native toolbar, a JavaScript bridge and native screens
 * for event, space and search data. setupViews reads the URL and an optional title and origin from
 * the intent, then configures the WebView, its clients and the back listener. Navigations the page
 * starts are first offered to WebViewUtil, and only URLs it does not consume load normally. A
 * Timer-driven bar creeps toward each reported load percentage. File requests from the page are
 * parked in a callback field until onActivityResult answers them, and model results arriving in
 * loadDataSuccess open the matching detail or search screens.
 */
package com.qualeria.culturalSXJZ.customView.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomChangeAnimImageView;
import com.qualeria.culturalSXJZ.customView.CustomChangeAnimTextView;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.AreaListBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.mvc.model.App.SearchEventListModel;
import com.qualeria.culturalSXJZ.mvc.model.App.SearchSpaceListModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.AreaListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.StatusBarUtil;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class NativeWebViewActivity extends BaseMvcActivity{
    private Intent intent;
    public WebView webview;
    public String url;
    private ProgressBar progressbar;
    private String title;
    private String from;
    private AreaListBean.DataInfo areainfo;
    /**
     * Drives the progress-bar animation; it is replaced on every progress report and cancelled in
     * onDestroy.
     */
    private Timer timetask;

    /**
     * Points at the most recently created instance; onDestroy clears it only while it still refers
     * to the instance being destroyed, so a newer page keeps its reference.
     */
    public static Activity instance=null;

    //新版兼容模型
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that routes the Uri[] callback result back in onActivityResult; paired with
     * uploadMessage.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * Public models whose results come back through loadDataSuccess, matched by each model's TAG;
     * they are all created in setModel.
     */
    public EventDetailModel eventDetailModel;
    public SpaceDetailModel  spaceDetailModel;
    public SearchEventListModel searchEventModel;
    public SearchSpaceListModel searchSpaceModel;
    //旧版兼容model
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Request code for the single-Uri callback held in mUploadMessage.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;



    @Override
    protected void initialized() {
    }

    @Override
    protected int getLayoutId() {
        // Sets the keyboard to resize the layout and stay hidden on entry, before the layout id is
        // handed back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.applayout_webview_native;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimaryDark);
        ContentUtil.makeLog("状态","创建");
        // Must run before any titleTv or back-view access below, because it looks up all toolbar
        // views.
        setToolbarView();
        instance=this;
        intent = getIntent();
        // The url extra is required: getExtras() is dereferenced directly, so an intent without
        // extras fails here.
        url = intent.getExtras().getString("url");
        if (intent.hasExtra("title")) {
            title = intent.getExtras().getString("title");
        }
        if (intent.hasExtra("from")) {
            from = intent.getExtras().getString("from");
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        timetask = new Timer();

        if (title != null) {
            titleTv.setText(title);
        }
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        // A page opened with this exact title gets no commit text in the toolbar.
        if ("直播预览".equals(title)) {
            commitTv.setVisibility(View.GONE);
        }
        if("area".equals(from)){
            // For the area origin a serializable bean is required; its place name replaces any
            // title extra, and its parent name labels the back control with a down arrow.
            areainfo = (AreaListBean.DataInfo)getIntent().getExtras().getSerializable("bean");
            titleTv.setText(areainfo.getPlaceName());
            backTv.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.VISIBLE);
            backTv.setText(""+areainfo.getPlaceParentName());
            backIv.setImageResource(R.mipmap.arrow_down);
        }

        // Models are built before the page loads so bridge or URL handlers can use them from the
        // first request.
        setModel();

        // The WebView has to be found before setPregress, which adds the progress bar as a child
        // of this view.
        webview = (WebView) findViewById(R.id.swipe_target);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 将图片调整到适合webview的大小
        settings.setSupportZoom(false);          // 不支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //开启应用缓存
        settings.setAppCacheEnabled(true);
        //开启本地DOM存储
        settings.setDomStorageEnabled(true);
        //开启数据库存储
        settings.setDatabaseEnabled(true);
        //设置最大缓存
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The original agent string is captured once, so the area branch replaces the suffix
        // instead of stacking a second one on top of the first.
        String UserAgent = settings.getUserAgentString();
        settings.setUserAgentString(UserAgent + ";  Shanghai/wenhuayun/" + MyApplication.getVersion() +" platform/android/");

        if("area".equals(from)){
            settings.setUserAgentString(UserAgent + ";  Shanghai/OpenWhySDK/" + MyApplication.getVersion() +" platform/android/");
        }
        setPregress();
        ContentUtil.makeLog("loadUrl", url);

        // Exposes NativeJavascriptInterface to page scripts under the name injs; it is registered
        // before loadUrl so the first page already sees it.
        webview.addJavascriptInterface(new NativeJavascriptInterface(this,webview), "injs");
        webview.loadUrl(url);

        /**
         * 重写shouldOverrideUrlLoading()
         * ，
         * 在这个方法里写接口
         * ，Native和H5交互
         */
        webview.setWebViewClient(new WebViewClient() {
            private SharedPreferences pref;
            private String imgPath;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ContentUtil.makeLog("拦截URL", url);
                try {
                    // A true result means WebViewUtil handled the URL natively and the WebView
                    // must not navigate; an encoding failure is only logged and the URL then loads
                    // as usual.
                    if (WebViewUtil.getUrltoDo(NativeWebViewActivity.this, url)) {
                        return true;
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        /**
         * 进度条、标题和文件选择的回调
         */
        webview.setWebChromeClient(new WebChromeClient() {
            // 设置网页加载的进度条
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {

                super.onProgressChanged(view, newProgress);
                // A finished load hides the bar, so a new load (for example a link click) shows it
                // again.
                if(progressbar.getVisibility() == View.GONE) {
                    progressbar.setVisibility(View.VISIBLE);
                }

                // A cancelled Timer cannot be scheduled again, so each report cancels the running
                // animation and starts a new Timer for the new target.
                timetask.cancel();

                timetask = new Timer();

                // Every 15 ms the bar advances by one until it reaches newProgress. For example,
                // from 20 toward 50 this takes 30 ticks, about 450 ms. On reaching 100 it resets
                // to 0 and hides on the UI thread, and below 100 the task just stops and waits for
                // the next report.
                timetask.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final int progress = progressbar.getProgress();
                        if (progress >= newProgress) {
                            if (progress == 100) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressbar.setProgress(0);
                                        progressbar.setVisibility(View.GONE);
                                    }
                                });
                            }
                            this.cancel();
                            return;
                        }
                        progressbar.setProgress(progress+1);
                    }
                }, 0, 15);

            }

            // 设置应用程序的标题title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles and titles longer than 20 characters are ignored, so the toolbar
                // keeps its intent or area title; otherwise the WebView's current title is shown.
                if(title==null||title.length()>20){
                }else{
                    titleTv.setText(view.getTitle());
                }
            }

            // These openFileChooser overloads carry no @Override. Each stores the single-Uri
            // callback and opens a system chooser: the two-argument form accepts any type, the
            // other two images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                NativeWebViewActivity.this.startActivityForResult(Intent.createChooser(i,"File Chooser"),FILECHOOSER_RESULTCODE );
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = (ValueCallback<Uri>) valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                NativeWebViewActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                NativeWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }
            //for android 5.0
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending earlier request is answered with null first, so the page is not
                // left waiting when a new request replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // With no activity able to handle the chooser, the callback is dropped and
                    // false tells the WebView no chooser was shown.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });


        setListeners();

    }

    /**
     * Creates the four models used for native lookups; their results are dispatched in
     * loadDataSuccess.
     */
    private void setModel() {
        eventDetailModel = new EventDetailModel();
        spaceDetailModel = new SpaceDetailModel();
        searchEventModel=new SearchEventListModel();
        searchSpaceModel=new SearchSpaceListModel();

    }

    @Override
    public void setToolbarView() {
        // Binds the inherited toolbar fields from this layout; setupViews and setListeners rely on
        // them being non-null.
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        titleTv = (CustomChangeAnimTextView)findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView)findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView)findViewById(R.id.toolbar_commit_rv);
        backIv = (CustomChangeAnimImageView)findViewById(R.id.toolbar_back_iv);
        commitIv = (CustomChangeAnimImageView)findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView)findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView)findViewById(R.id.toolbar_commit_tv);
    }
    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // When the page came from the area list, back reopens AreaListActivity at the
                // parent place id before closing; otherwise it just closes.
                if("area".equals(from)){
                    Intent intent = new Intent(NativeWebViewActivity.this,AreaListActivity.class);
                    intent.putExtra("id",areainfo.getPlaceParentId());
                    startActivityHasAnim2(intent);
                    finishHasAnim();
                }else{
                    finishHasAnim();
                }
            }
        });

    }



    @Override
    protected boolean isUseDefaultHeader() {
        // Returns false because the toolbar is bound by hand in setToolbarView.
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }

    //按返回键触发
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下，webview当前页面能回退则回退，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(webview.canGoBack()){
                webview.goBack();// 返回前一个页面
            }else{
                finishHasAnim();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @SuppressWarnings("deprecation")
    private void setPregress() {
        // The horizontal bar is 10 px high and as wide as its parent, and is drawn with the app's
        // custom progress drawable.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                10));
        Drawable drawable = this.getResources().getDrawable(
                R.drawable.webview_progress_bar_statesl);
        progressbar.setProgressDrawable(drawable);
        webview.addView(progressbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any animation still ticking after the activity is gone.
        timetask.cancel();
        if (instance == this) {
            instance = null;
        }

        if (webview != null) {
            // Loading a blank page halts scripts and media of the current page as the activity is
            // torn down.
            webview.loadUrl("about:blank");
        }
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        /**
         * 成功获取数据的 回调函数
         * @Param data 返回的数据
         */
        if (tag.equals(eventDetailModel.TAG)) {
            EventDetailBean eventDetailBean=(EventDetailBean)data;
            Intent intent = new Intent(NativeWebViewActivity.this, EventDetailActivity.class);
            intent.putExtra("bean", eventDetailBean);
            startActivityHasAnim(intent);
        }

        if (tag.equals(spaceDetailModel.TAG)) {
            SpaceDetailBean spaceDetailBean=(SpaceDetailBean)data;
            Intent intent = new Intent(NativeWebViewActivity.this, SpaceDetailActivity.class);
            intent.putExtra("bean", spaceDetailBean);
            startActivityHasAnim(intent);
        }
        if (tag.equals(searchEventModel.TAG)) {
            EventListBean eventListBean=(EventListBean)data;
            // Search results open a list screen only when the status is "1" and the data list is
            // non-null and non-empty; any other result does nothing.
            if(("1").equals(eventListBean.getStatus())
                    &&eventListBean.getData()!=null
                    &&eventListBean.getData().size()>0){
                Intent intent = new Intent(NativeWebViewActivity.this, SearchEventActivity.class);
                intent.putExtra("list", eventListBean.getData());
                startActivityHasAnim(intent);
            }
        }
        if (tag.equals(searchSpaceModel.TAG)) {
            SpaceListBean spaceListBean=(SpaceListBean)data;
            if(("1").equals(spaceListBean.getStatus())
                    &&spaceListBean.getData()!=null
                    &&spaceListBean.getData().size()>0){
                Intent intent = new Intent(NativeWebViewActivity.this, SearchSpaceActivity.class);
                intent.putExtra("list", spaceListBean.getData());
                startActivityHasAnim(intent);
            }
        }


    }

    /**
     * 进度条
     */
    @Override
    public void showProgress(String message) {
        /**
         * 显示进度条的 回调函数
         * @Param message 对应显示信息
         */
    }

    @Override
    public void hideProgress(String message) {
        /**
         * 隐藏进度条的 回调函数
         * @Param message 对应显示信息
         */
    }
    @Override
    public void onResume() {
        super.onResume();




    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            // Calls a script function the loaded page is expected to define, so its audio stops
            // while the activity is in the background.
            webview.loadUrl("javascript:stopMusicFun()");
        }
    }

    /**
     * Lets other code replace the toolbar title directly.
     */
    public void setTitle(String titleStr) {
        titleTv.setText(titleStr);
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code picks which callback to answer: the single-Uri one gets the intent's
        // data, or null when the chooser was cancelled or returned no intent.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null: intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            // parseResult turns the result code and intent into a Uri array, or null on cancel.
            // Clearing the field afterward lets the next request start without the null-answer
            // step in onShowFileChooser.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }

    }



}
