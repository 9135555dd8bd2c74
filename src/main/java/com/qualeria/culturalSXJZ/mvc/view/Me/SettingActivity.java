/*
 * Settings screen for the logged-in user. It fills editable fields from the stored user info and
 * lets the user pick a new avatar from the camera or gallery through a bottom popup, choose a sex
 * from a wheel dialog, clear the external cache, open the password change screen, or log out. The
 * commit button sends the nickname and sex through FixUserInfoModel and, when a cropped image has
 * been picked, uploads that image through UploadImgModel. loadDataSuccess tells the two responses
 * apart by model TAG and writes accepted changes back into the stored user info. The state the
 * callbacks share is selsex, an index into sexlist whose server code is index plus one, and
 * readyUploadFile, which takeSuccess sets and which later governs both upload and avatar
 * reloading.
 */
package com.qualeria.culturalSXJZ.mvc.view.Me;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcTakePhotoActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.WheelView.WheelDialog;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.User.FixUserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.User.UploadImgModel;
import com.qualeria.culturalSXJZ.mvc.view.Account.FixPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DataCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 个人设置
 */
public class SettingActivity extends BaseMvcTakePhotoActivity {
    /**
     * Popup offering camera, gallery and cancel; built once in setupViews and shown when the head
     * row is clicked.
     */
    private PopupWindow popwin;
    private View popView;
    private LayoutInflater inflater;
    private RelativeLayout mMainRl;
    private RelativeLayout mHeadRl;
    private ImageView mHeadIv;
    private RelativeLayout mNickRl;
    private EditText mNickEt;
    private RelativeLayout mSexRl;
    private TextView mSexTv;
    private RelativeLayout mPhoneRl;
    private TextView mPhoneTv;
    private RelativeLayout mMeClearRl;
    private TextView mMeClearTv;
    private RelativeLayout mMeFixpswRl;
    private TextView mMeFixpswTv;
    private RelativeLayout mMeQuitRl;
    /**
     * Last picked photo after square cropping and corner rounding, as displayed in mHeadIv.
     */
    private Bitmap loadedImage;
    private CustomRippleView cameraRv;
    private CustomRippleView photoRv;
    private CustomRippleView cancelRv;
    private FixUserInfoModel fixUserInfoModel;
    private UploadImgModel uploadImgModel;
    /**
     * Null until takeSuccess runs; once set, commit also uploads this file and setUserInfo stops
     * reloading the server avatar over the local preview.
     */
    private File readyUploadFile;
    /**
     * Index 0 is male and 1 is female; the server code is index + 1, so "1" means male and "2"
     * female, matching setUserInfo and the commit request.
     */
    String[] sexlist={"男","女"};

    private WheelDialog sexWd;
    /**
     * Current sex index into sexlist; starts at 0 and is overwritten by setUserInfo and by the
     * wheel dialog.
     */
    private int selsex=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_usersetting;
    }

    /**
     * Together with the two hooks below, returning true opts into the base activity's default
     * handling; titleTv, backRv, commitRv and commitTv used later are inherited from the base
     * class.
     */
    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return true;
    }
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mMainRl = (RelativeLayout) findViewById(R.id.main_rl);
        mHeadRl = (RelativeLayout) findViewById(R.id.head_rl);
        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mNickRl = (RelativeLayout) findViewById(R.id.nick_rl);
        mNickEt = (EditText) findViewById(R.id.nick_et);
        mSexRl = (RelativeLayout) findViewById(R.id.sex_rl);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mPhoneRl = (RelativeLayout) findViewById(R.id.phone_rl);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mMeClearRl = (RelativeLayout) findViewById(R.id.me_claer_rl);
        mMeClearTv = (TextView) findViewById(R.id.me_claer_tv);
        mMeFixpswRl = (RelativeLayout) findViewById(R.id.me_fixpsw_rl);
        mMeFixpswTv = (TextView) findViewById(R.id.me_fixpsw_tv);
        mMeQuitRl = (RelativeLayout) findViewById(R.id.me_quit_rl);

        titleTv.setText("个人设置");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("提交");



        inflater= LayoutInflater.from(this);
        popView=inflater.inflate(R.layout.popwin_upload_iv,null);
        // The popup fills the whole screen; outside touches and focus are enabled so it can be
        // dismissed without choosing an option.
        popwin=new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        // A non-null background is what lets a PopupWindow react to outside touches on older
        // Android releases.
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style_bottom);
        cameraRv= (CustomRippleView) popView.findViewById(R.id.camera_rl);
        photoRv= (CustomRippleView) popView.findViewById(R.id.photo_rl);
        cancelRv= (CustomRippleView) popView.findViewById(R.id.cancel_rl);

        // Created once; their TAG values are the keys that loadDataSuccess uses to route
        // responses.
        fixUserInfoModel=new FixUserInfoModel();
        uploadImgModel=new UploadImgModel();

    }

    @Override
    protected void initialized() {
        // Fields are filled only for a logged-in user; otherwise they keep their layout defaults.
        if(MyApplication.islogin())
            setUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // "0" is shown whenever measuring the cache throws.
        String cachesize="0";
        try {
            // Re-measured on every resume so the label reflects cache written meanwhile, such as
            // camera temp files placed under getExternalCacheDir.
            cachesize = DataCleanManager.getCacheSize(getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMeClearTv.setText(cachesize);
         }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        mHeadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Guard keeps a second click from showing the popup again while it is open.
            if (!popwin.isShowing())
                         popwin.showAtLocation(findViewById(R.id.main_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        photoRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                //==============图片方式=====================
                popwin.dismiss();
                // Crop to a 500 by 500 output at a 1:1 aspect using the library's own cropper; the
                // count of 1 limits the gallery pick to one image, and the result arrives in
                // takeSuccess.
                CropOptions cropOptions=new CropOptions.Builder().setOutputX(500).setOutputY(500).setAspectX(500).setAspectY(500).setWithOwnCrop(true).create();
                getTakePhoto().onPickMultipleWithCrop(1,cropOptions);
            }
        });
        cancelRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 popwin.dismiss();
            }
        });
        cameraRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                popwin.dismiss();
                CropOptions cropOptions=new CropOptions.Builder().setOutputX(500).setOutputY(500).setAspectX(500).setAspectY(500).setWithOwnCrop(true).create();
                // Timestamped name gives each capture its own file inside a temp folder of the
                // external cache.
                File file=new File(getExternalCacheDir(),"/temp/"+System.currentTimeMillis()+".jpg");
                // Creates the temp folder on the first capture.
                if(!file.getParentFile().exists()){
                    file.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromCaptureWithCrop(imageUri,cropOptions);
            }
        });
        mSexRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list and dialog are built on each click.
                final ArrayList<String> sexist=new ArrayList<String>(Arrays.asList(sexlist));
                sexWd=new WheelDialog(SettingActivity.this,new ArrayList<String>(sexist));
                // Preselects the current choice in the wheel.
                sexWd.setvalue(sexlist[selsex]);
                sexWd.show();
                sexWd.setSexListener(new WheelDialog.OnSexCListener() {
                    public void onClick(String value) {
                        mSexTv.setText(value);
                        // Stores the index of the chosen value, which commit later sends as selsex
                        // + 1.
                        selsex=sexWd.getProvinceItem(value);
                    }
                });
            }
        });
        mMeQuitRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CustomDialog.Builder builder = new CustomDialog.Builder(SettingActivity.this);
                builder.setTitle("退出登录");
                builder.setMessage("确认登出您的帐号吗");
                builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout clears stored preferences, broadcasts "hasQuit" for other
                        // listening screens, opens the login screen, then finishes this one.
                        MyApplication.clearPref();
                        Intent intent = new Intent("hasQuit");
                        sendBroadcast(intent);
                        intent=new Intent(SettingActivity.this,LoginPswActivity.class);
                        startActivityHasAnim2(intent);
                        finishHasAnim2();

                    }
                });

                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        mMeClearRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After clearing, the cache is measured again so the label shows what remains, or
                // "0" if measuring throws.
                DataCleanManager.cleanExternalCache(SettingActivity.this);
                String cachesize="0";
                try {
                    cachesize = DataCleanManager.getCacheSize(getExternalCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMeClearTv.setText(cachesize);
            }
        });

        mMeFixpswRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SettingActivity.this,FixPswActivity.class);
                startActivityHasAnim(intent);
            }
        });


        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
               // getText().toString() does not return null here, so the length check is the test
               // that rejects an empty nickname.
               String nick=mNickEt.getText().toString();
                if(nick==null||nick.length()==0){
                    ContentUtil.makeToast(SettingActivity.this,"昵称不能为空");
                    return;
                }
                // User id comes from shared preferences, defaulting to "" when absent.
                String userid=MyApplication.sharepref.getString("userid", "");
                // Sex is sent as an index-based code; for example, choosing female gives selsex 1,
                // which is sent as "2". Each request answers separately into loadDataSuccess under
                // its model's TAG.
                requestNetWorkData(fixUserInfoModel.post(userid,""+(selsex+1),nick),fixUserInfoModel.TAG);
                if(readyUploadFile!=null){
                    // The upload runs only when a photo has been picked since this screen opened.
                    requestNetWorkData(uploadImgModel.post(userid,"","2","2",readyUploadFile),uploadImgModel.TAG);
                }
            }
        });
    }

    @Override
    public void loadDataSuccess(Object response, String TAG) {
        // Status "0" marks success; any other status leaves the stored info unchanged and shows no
        // message.
        if(TAG.equals(fixUserInfoModel.TAG)){
            ResultBean resultBean=(ResultBean)response;
        if("0".equals(resultBean.getStatus())&&resultBean!=null){
            // The stored info is updated from the values currently on screen rather than from the
            // response, then saved, broadcast as "hasLogin" so listening screens can refresh, and
            // reloaded into the fields.
            UserBean.userinfo userinfo=MyApplication.getUserinfo();
            userinfo.setUserName(mNickEt.getText().toString());
            userinfo.setUserSex(""+(selsex+1));
            MyApplication.putPref(userinfo);
            Intent intent=new Intent("hasLogin");
            sendBroadcast(intent);
            setUserInfo();
            ContentUtil.makeToast(SettingActivity.this,"信息修改成功");
            }
         }
        if(TAG.equals(uploadImgModel.TAG)){
            ResultBean resultBean=(ResultBean)response;
            if("0".equals(resultBean.getStatus())){
                UserBean.userinfo userinfo=MyApplication.getUserinfo();
                // The response data is stored as the new head image URL, so later loads of the
                // user info point to the uploaded image.
                userinfo.setUserHeadImgUrl(resultBean.getData());
                MyApplication.putPref(userinfo);
            ContentUtil.makeToast(SettingActivity.this,"设置成功");
            }
          }
    }

    @Override
    public void takeSuccess(TResult result) {
        final TImage img=result.getImage();
        ContentUtil.makeLog(getLocalClassName() + " 图片返回",img.getCompressPath());
        // Decodes the compressed file and takes a centered square of the shorter side; for
        // example, 500 by 400 gives newSize 400 and a 400 by 400 bitmap, which is then rounded.
        loadedImage = BitmapUtils.loadLocationBitmap(img.getCompressPath());
       int  newSize=loadedImage.getWidth()>loadedImage.getHeight()?loadedImage.getHeight():loadedImage.getWidth();
        loadedImage = BitmapUtils.centerSquareScaleBitmap(loadedImage, newSize);
        loadedImage = BitmapUtils.getRoundedCornerBitmap(loadedImage);
        // Field and view updates are posted to the UI thread; setting readyUploadFile here is what
        // makes the next commit upload the image.
        runOnUiThread(new Runnable() {
            @Override
                 public void run() {
                readyUploadFile=new File(img.getCompressPath());
                mHeadIv.setImageBitmap(loadedImage);
                ContentUtil.makeLog("图片",loadedImage.toString());
                }
            });
        }

    /**
     * Copies the stored user info into the avatar, nickname, sex and phone fields.
     */
    private void setUserInfo(){
        String  userid=MyApplication.sharepref.getString("userid", "");
        UserBean.userinfo userinfo=MyApplication.getUserinfo();
        if(readyUploadFile==null){
            // The remote avatar, requested at 500 by 500, is loaded only when no local pick is
            // pending, so the refresh after a successful commit keeps the local preview.
            showHeadIMG(BitmapUtils.checkImgUrl(BitmapUtils.checkImgSizeUrl(userinfo.getUserHeadImgUrl()+"", 500, 500)));
        }
        mNickEt.setText(userinfo.getUserName()!=null?userinfo.getUserName():"");
        if(userinfo.getUserSex()!=null&&userinfo.getUserSex().length()>0){
            // "1" shows 男 and sets index 0; any other non-empty code shows 女 and sets index 1. A
            // null or empty code clears the label and leaves selsex unchanged.
            mSexTv.setText("1".equals(userinfo.getUserSex())?"男":"女");
            selsex="1".equals(userinfo.getUserSex())?0:1;
        }else{
            mSexTv.setText("");
        }
        // A null mobile number is shown as an empty label.
        mPhoneTv.setText(userinfo.getUserMobileNo()!=null?userinfo.getUserMobileNo():"");
    }

    public void showHeadIMG(String imgurl){
        // Loads asynchronously with the shared head image options; the default head image is shown
        // when loading starts, fails or is cancelled.
        MyApplication.imageLoader.loadImage(imgurl, MyApplication.headImgOptions, new ImageLoadingListener() {
           @Override
           public void onLoadingStarted(String s, View view) {
                mHeadIv.setImageResource(R.mipmap.default_head);
           }

         @Override
         public void onLoadingFailed(String s, View view, FailReason failReason) {
                mHeadIv.setImageResource(R.mipmap.default_head);
         }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
             if (loadedImage != null) {
                              // Applies the same square crop and rounding as takeSuccess to the
                              // downloaded bitmap; a null bitmap leaves the default image in
                              // place.
                              int  newSize=loadedImage.getWidth()>loadedImage.getHeight()?loadedImage.getHeight():loadedImage.getWidth();
                                 loadedImage = BitmapUtils.centerSquareScaleBitmap(loadedImage, newSize);
                                 loadedImage = BitmapUtils.getRoundedCornerBitmap(loadedImage);

                                 mHeadIv.setImageBitmap(loadedImage);
                             }
                     }

             @Override public void onLoadingCancelled(String s, View view)
                     {
                         mHeadIv.setImageResource(R.mipmap.default_head);
                     }
                 });
             }
}
