/*
 * Gives fragments a shared way to run an RxJava Flowable request with a loading dialog.
 * requestNetWorkData shows the dialog, runs the work on the IO scheduler and delivers each result
 * to loadDataSuccess on the main thread. Completion hides the dialog, and an error goes to
 * loadDataError, which also hides it. Subscriptions are held until onDestroy clears them.
 */
package com.qualeria.culturalSXJZ.base;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.qualeria.culturalSXJZ.util.ContentUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment 基类：网络请求与加载框
 */
public abstract class BaseFragment extends Fragment {
    public Dialog dialog;
    /**
     * Holds every request subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** 刷新数据 */
    public abstract void setData();

    public abstract void loadDataSuccess(Object data, String tag);

    protected boolean isUseDefaultLoading() {
        return true;
    }

    public <T> void requestNetWorkData(Flowable<T> flowable, final String tag) {
        showProgress(tag);
        disposables.add(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) {
                        // Results that arrive after the fragment is detached are dropped.
                        if (isAdded()) {
                            loadDataSuccess(data, tag);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // An error ends the stream without running the completion action, so
                        // loadDataError is where the dialog gets closed; an override should close
                        // it too.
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
        ContentUtil.makeLog(getClass().getSimpleName() + " 请求失败 " + tag, String.valueOf(error));
        hideProgress(tag);
    }

    public void showProgress(String tag) {
        // No dialog is shown when a subclass opts out, or when the host activity is gone or
        // finishing.
        if (isUseDefaultLoading() && getActivity() != null && !getActivity().isFinishing()) {
            if (dialog == null) {
                // Created once against the current host activity and then reused.
                dialog = BaseMvcActivity.createLoadingDialog(getActivity());
            }
            dialog.show();
        }
    }

    public void hideProgress(String tag) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        hideProgress(null);
        super.onDestroy();
    }
}
