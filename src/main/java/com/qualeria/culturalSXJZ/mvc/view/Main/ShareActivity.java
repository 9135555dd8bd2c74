/*
 * A share sheet for the ShareInfoBean passed as the "bean" extra, with buttons for WeChat friends
 * and WeChat Moments plus a cancel button. A platform button resolves the platform name through
 * ShareSDK and calls showShare. showShare first loads the bean's image and writes it to the
 * external cache, and only then opens the OnekeyShare dialog with the bean's title, link,
 * description and that file. The share result comes back to OneKeyShareCallback, which shows a
 * toast and, for a logged-in user when the bean allows points, posts a score request through
 * requestNetWorkData. Cancel and the back key both close the sheet with finishHasAnim2.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.andexert.library.RippleView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.ShareInfoBean;
import com.qualeria.culturalSXJZ.mvc.model.User.AddScoreShareModel;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class ShareActivity extends BaseMvcActivity{
   private TextView mTv1;
   private CustomRippleView mWxHyRv;
   private CustomRippleView mWxPyqRv;
   private CustomRippleView mQqRv;
   private CustomRippleView mSinaRv;
   private CustomRippleView mCancelRv;
    private ShareInfoBean bean;
    private AddScoreShareModel addScoreModel;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The bean extra is needed, because showShare reads its image, link, text, title and
        // points flag.
        bean = (ShareInfoBean) getIntent().getExtras().getSerializable("bean");
        mTv1 = (TextView) findViewById(R.id.tv1);
        mWxHyRv = (CustomRippleView) findViewById(R.id.wx_hy_rv);
        mWxPyqRv = (CustomRippleView) findViewById(R.id.wx_pyq_rv);
        mQqRv = (CustomRippleView) findViewById(R.id.qq_rv);
        mSinaRv = (CustomRippleView) findViewById(R.id.sina_rv);
        mCancelRv = (CustomRippleView) findViewById(R.id.cancel_rv);

        // The score model is used only by the share callback after a completed share.
        addScoreModel = new AddScoreShareModel();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        mCancelRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });
        mWxHyRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // ShareSDK.getPlatform is used here only to get the platform name string that
                // showShare passes to OnekeyShare.
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                showShare(plat.getName());
            }
        });
        mWxPyqRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(plat.getName());
            }
        });
    }

    @Override
    public void loadDataSuccess(Object response, String TAG) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_share;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        // The layout supplies its own views, so the base header and loading view are turned off.
        return false;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the sheet closes with finishHasAnim2. Other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishHasAnim2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void showShare(String platformname){
        // The image URL is passed through BitmapUtils.checkImgUrl and loaded at a 500x500 target
        // size. The dialog is built only in onLoadingComplete, so a failed or cancelled load opens
        // nothing and shows no message.
        String localName = BitmapUtils.checkImgUrl(bean.getImageUri());
        MyApplication.imageLoader.loadImage(localName, new ImageSize(500,500),new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The cache file name is derived from the loaded URI, so sharing the same image
                // again writes to the same file.
                String filename = MD5Utils.MD5(s);
                File file = new File(getExternalCacheDir(), filename);

                // A failed save is only printed. The existence check below decides whether to go
                // on, so a file left by an earlier share of the same image still lets the share
                // proceed.
                try {
                    BitmapUtils.save(bitmap, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!file.exists()) {
                    ContentUtil.makeTestToast(ShareActivity.this, "图片未加载完，请稍候");
                    return;
                }

                String imagePath = file.getPath();
                String url = bean.getLink();
                String text = bean.getDesc();
                OnekeyShare share = new OnekeyShare();
                if (platformname !=null){
                    share.setPlatform(platformname);
                }
                share.disableSSOWhenAuthorize();
                share.setTitle(bean.getTitle());
                // The bean's link serves as both the title URL and the share URL, and it is also
                // handed to the callback for the score request.
                share.setTitleUrl(url);
                share.setText(text);
                share.setImagePath(imagePath);
                share.setUrl(url);
                share.setCallback(new OneKeyShareCallback(bean.getAddIntegral(),url));
                share.show(ShareActivity.this);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }
    /**
     * Receives the ShareSDK result for one share. It keeps the bean's points flag and link so that
     * a completed share can request points for that link.
     */
    class OneKeyShareCallback implements PlatformActionListener {
         String addIntegral;
        String link;
        public OneKeyShareCallback(String addIntegral,String link) {
            this.addIntegral=addIntegral;
            this.link=link;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            ContentUtil.makeLog("分享","成功");
            ContentUtil.makeToast(ShareActivity.this, "分享成功");
            // Points are requested only when a user is logged in and addIntegral is exactly "1".
            // With "0" or null, only the toast is shown.
            if (MyApplication.islogin()&&"1".equals(addIntegral)){
                requestNetWorkData(addScoreModel.post(MyApplication.getUserinfo().getUserId(),link),addScoreModel.TAG);
            }


        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The toast appends the throwable's message to "分享失败:".
            ContentUtil.makeToast(ShareActivity.this, "分享失败:" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancelled share is only logged and shows no toast.
            ContentUtil.makeLog("分享", "取消");
        }
    }
}
