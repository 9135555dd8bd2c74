/*
 * Runs the launch screen, firing a version check and an advert image request together and moving
 * on only after every pending piece of work ends. The waiting counter starts at two for the two
 * requests. It is raised for each extra step a response starts, such as the update dialog or the
 * image download. hideProgress, loadDataError and the dialog's dismissal each lower it through
 * done(). When it reaches zero, the next screen is picked from the first-open flag and this
 * activity finishes.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.entity.AppVersionBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.App.CheckVersionModel;
import com.qualeria.culturalSXJZ.mvc.model.App.GetAdverImgModel;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * 启动页：检查版本、缓存下次的广告图，然后进入引导页（首次打开）或广告页
 */
public class LauncherActivity extends BaseMvcActivity {
    public static final String ADVER_IMG_TAG = "adverImg";
    private CheckVersionModel versionModel;
    private GetAdverImgModel adverImgModel;
    /** 未完成的请求与对话框数 */
    private int waiting = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_launcher;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        versionModel = new CheckVersionModel();
        adverImgModel = new GetAdverImgModel();
    }

    @Override
    protected void initialized() {
        // Set before either request is sent, so an early completion cannot bring the count to
        // zero.
        waiting = 2;
        requestNetWorkData(versionModel.post("android", MyApplication.getVersion()), versionModel.TAG);
        // Screen width and height come from stored preferences and are 0 if never saved.
        requestNetWorkData(adverImgModel.post(MyApplication.getVersion(), MyApplication.sharepref.getInt("windowWidth", 0) + "",
                MyApplication.sharepref.getInt("windowHeight", 0) + "", ""), adverImgModel.TAG);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        if (versionModel.TAG.equals(tag)) {
            final AppVersionBean.DataInfo info = ((AppVersionBean) data).getData();
            // The dialog appears only for status "1" with data; otherwise nothing is added, and
            // only the request's own completion is counted.
            if ("1".equals(((AppVersionBean) data).getStatus()) && info != null) {
                // Counts the dialog so navigation waits until the user closes it.
                waiting++;
                CustomDialog dialog = new CustomDialog.Builder(this)
                        .setTitle("发现新版本 " + info.getUpdateVersion())
                        .setMessage(info.getUpdateDescription())
                        .setPositiveButton("去更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the update link in an external viewer, then dismisses,
                                // which also runs done().
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUpdateLink())));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("以后再说", null).create();
                // Any way the dialog closes goes through onDismiss, so done() runs once per dialog
                // whichever button is used.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        done();
                    }
                });
                dialog.show();
            }
        } else if (adverImgModel.TAG.equals(tag)) {
            final ResultBean bean = (ResultBean) data;
            if ("1".equals(bean.getStatus()) && MyUtil.isEmpty(bean.getData())) {
                // Counts the download so the next screen waits for it.
                waiting++;
                // The download is wrapped in a Flowable so it goes through the same
                // requestNetWorkData path, under ADVER_IMG_TAG.
                requestNetWorkData(Flowable.fromCallable(new Callable<File>() {
                    @Override
                    public File call() throws Exception {
                        // The image goes into the external cache directory under a fixed name, so
                        // each run writes the same file for a later launch.
                        return download(bean.getData(), new File(getExternalCacheDir(), "fileName" + "_adverImg"));
                    }
                }), ADVER_IMG_TAG);
            }
        }
    }

    /** 下载图片到 file（先写临时文件，完整后替换） */
    private static File download(String url, File file) throws Exception {
        // Writing to a .tmp sibling first means the target file only ever receives a completed
        // copy, which is renamed over it.
        File temp = new File(file.getPath() + ".tmp");
        InputStream in = new URL(url).openStream();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even if reading or writing throws, and the exception still
            // propagates to the caller.
            in.close();
            if (out != null) {
                out.close();
            }
        }
        temp.renameTo(file);
        return file;
    }

    @Override
    public void hideProgress(String tag) {
        super.hideProgress(tag);
        done();
    }

    @Override
    public void loadDataError(Throwable error, String tag) {
        super.loadDataError(error, tag);
        done();
    }

    private void done() {
        // Pre-decrement: with waiting at 2, the first call leaves 1 and returns, and the second
        // reaches 0 and navigates.
        if (--waiting == 0) {
            // A missing flag counts as a first open, so the guide pages are shown.
            boolean firstOpen = MyApplication.sharepref.getBoolean("UserInfo_IsFirstOpen", true);
            startActivity(new Intent(this, firstOpen ? NovicePageActivity.class : AdverPageActivity.class));
            // Finishing removes the launcher, so Back does not return to it.
            finish();
        }
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }
}
