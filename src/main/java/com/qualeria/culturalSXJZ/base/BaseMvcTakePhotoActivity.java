/*
 * Base activity for screens that pick or shoot photos. It creates one TakePhoto on first use, with
 * itself as the result listener, and passes onCreate, onSaveInstanceState and onActivityResult to
 * it before the superclass handles each. Results come back through takeSuccess, takeFail and
 * takeCancel. Only a failure does something by default: it shows the message as a toast, so
 * subclasses override takeSuccess to use the images.
 */
package com.qualeria.culturalSXJZ.base;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.qualeria.culturalSXJZ.util.ContentUtil;

/**
 * 需要选图/拍照的 Activity 基类：持有 TakePhoto，转交 onActivityResult 与状态保存，回调选图结果
 */
public abstract class BaseMvcTakePhotoActivity extends BaseMvcActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its saved state before the base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the library never sees the results of the camera or gallery
        // intents it starts, so no take callback would fire.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built lazily, so the first caller, even onCreate, gets the same instance as later callers.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ContentUtil.makeToast(this, msg);
    }

    @Override
    public void takeCancel() {
    }
}
