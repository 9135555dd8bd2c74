/*
 * Defines a fixed startup order for activities. onCreate sets the layout from getLayoutId, binds
 * the default toolbar views if asked, finds an empty view, and listens for login broadcasts if
 * asked. It then calls setupViews, initialized and setListeners in that order. Network calls go
 * through requestNetWorkData, which pairs an RxJava Flowable with a shared loading dialog and
 * routes results to loadDataSuccess or loadDataError. There are also transition helpers, a
 * transparent status bar, a press-back-twice exit and a permission check. onDestroy cancels
 * requests, closes the dialog and unregisters the receiver.
 */
package com.qualeria.culturalSXJZ.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity 基类：布局、默认标题栏、加载框、登录广播、网络请求、切换动画、连按两次退出
 */
public abstract class BaseMvcActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView titleTv;
    public CustomRippleView backRv;
    public CustomRippleView commitRv;
    public ImageView backIv;
    public ImageView commitIv;
    public TextView backTv;
    public TextView commitTv;
    public View emptyView;
    /**
     * Set to true when a hasLogin or hasQuit broadcast arrives, just before initialized runs
     * again.
     */
    public boolean isReadyUpdata = false;

    private Dialog loadingDialog;
    private BroadcastReceiver receiver;
    /**
     * When true, back must be pressed twice within 2000 ms to leave.
     */
    private boolean canExit = false;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long lastBackTime = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract void initialized();

    protected abstract void setListeners();

    protected abstract boolean isUseDefaultHeader();

    protected abstract boolean isUseDefaultLoading();

    protected abstract boolean isUseDefaultBroadCastReceiver();

    public abstract void loadDataSuccess(Object data, String tag);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setToolbarView and findViewById, which look up views in this layout.
        setContentView(getLayoutId());
        if (isUseDefaultHeader()) {
            setToolbarView();
        }
        // Null when the layout has no view with this id.
        emptyView = findViewById(R.id.empty_view);
        if (isUseDefaultBroadCastReceiver()) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    isReadyUpdata = true;
                    // initialized runs again on each login or logout broadcast, so it must cope
                    // with being called more than once.
                    initialized();
                }
            };
            IntentFilter filter = new IntentFilter("hasLogin");
            filter.addAction("hasQuit");
            // The receiver is unregistered in onDestroy only when it was created here.
            registerReceiver(receiver, filter);
        }
        // Views are set up before initialized loads data and before setListeners attaches
        // handlers.
        setupViews(savedInstanceState);
        initialized();
        setListeners();
    }

    public void setToolbarView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        backRv = (CustomRippleView) findViewById(R.id.toolbar_back_rv);
        commitRv = (CustomRippleView) findViewById(R.id.toolbar_commit_rv);
        backIv = (ImageView) findViewById(R.id.toolbar_back_iv);
        commitIv = (ImageView) findViewById(R.id.toolbar_commit_iv);
        backTv = (TextView) findViewById(R.id.toolbar_back_tv);
        commitTv = (TextView) findViewById(R.id.toolbar_commit_tv);
    }

    /** 请求网络数据：先 showProgress，成功 loadDataSuccess，完成 hideProgress，失败 loadDataError */
    public <T> void requestNetWorkData(Flowable<T> flowable, final String tag) {
        showProgress(tag);
        disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) {
                        // Delivered on the main thread until onDestroy clears the disposables.
                        loadDataSuccess(data, tag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors skip the completion action, so loadDataError is where the dialog
                        // gets closed.
                        loadDataError(e, tag);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        hideProgress(tag);
                    }
                }));
    }

    public void loadDataError(Throwable error, String tag) {
        ContentUtil.makeLog(getLocalClassName() + " 请求失败 " + tag, String.valueOf(error));
        // Calls closeLoading directly, so an override of hideProgress plays no part on the error
        // path.
        closeLoading();
    }

    public void showProgress(String tag) {
        if (isUseDefaultLoading() && !isFinishing()) {
            if (loadingDialog == null) {
                // Created on the first request and reused for later ones.
                loadingDialog = createLoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    public void hideProgress(String tag) {
        closeLoading();
    }

    private void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 加载中对话框 */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void startActivityHasAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void startActivityHasAnim2(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    public void startActivityHasAnim3(Intent intent) {
        startActivity(intent);
        // Passing 0 for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    public void finishHasAnim() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void finishHasAnim2() {
        finish();
        overridePendingTransition(R.anim.activity_alphafrom, R.anim.activity_alphato);
    }

    /** 透明状态栏 */
    public void initTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is laid out behind the status bar, which is then painted transparent. Below
            // API 21, nothing changes.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** 连按两次返回键退出 */
    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    @Override
    public void onBackPressed() {
        // A press at time T shows the hint and records T. Another press by T+2000 ms falls through
        // and leaves, while one at T+2500 ms shows the hint again.
        if (canExit && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ContentUtil.makeToast(this, "再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }

    /** 有该权限返回 true，否则申请并返回 false */
    public boolean checkPermissions(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives in onRequestPermissionsResult with request code 1, where the caller
        // can act on it.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes all pending requests, so no callbacks reach a destroyed activity.
        disposables.clear();
        closeLoading();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
