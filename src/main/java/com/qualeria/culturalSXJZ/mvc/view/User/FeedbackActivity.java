/*
 * Collects written feedback plus up to three pictures and posts them. Pictures come from a bottom
 * popup offering the camera or the gallery. takeSuccess shrinks each picture, writes it to the
 * cache and uploads it through UploadImgModel. Each successful upload adds the returned URL to
 * mainUrlsList, which backs the grid adapter, and setGridView then resizes the grid.
 * readyUploadNum counts pending uploads so the shared loading dialog stays up until the last one
 * ends. Submitting joins the URLs with semicolons and sends them with the user id and text through
 * FeedBackModel.
 */
package com.qualeria.culturalSXJZ.mvc.view.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.andexert.library.RippleView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcTakePhotoActivity;
import com.qualeria.culturalSXJZ.customView.CommitRippleView;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.PicBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.User.FeedBackModel;
import com.qualeria.culturalSXJZ.mvc.model.User.UploadImgModel;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.FeedbackAddPicGvAdapter;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DataCleanManager;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.io.File;
import java.util.ArrayList;

public class FeedbackActivity extends BaseMvcTakePhotoActivity {

    private RelativeLayout mMainRl;
    private RelativeLayout mHelpRl;
    private EditText mCommentEt;
    private GridView mRelaseCommentGrid;
    private PopupWindow popwin;
    private View popView;
    private LayoutInflater inflater;
    private UploadImgModel uploadImgModel;
    private CustomRippleView cameraRv,photoRv,cancelRv;
    private CommitRippleView mNextCrv;
    private FeedbackAddPicGvAdapter adapter;
    private FeedBackModel feedBackModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleTv.setText("意见反馈");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        mMainRl = (RelativeLayout) findViewById(R.id.main_rl);
        mHelpRl = (RelativeLayout) findViewById(R.id.help_rl);
        mCommentEt = (EditText) findViewById(R.id.comment_et);
        mRelaseCommentGrid = (GridView) findViewById(R.id.relase_comment_grid);
        mNextCrv = (CommitRippleView) findViewById(R.id.next_crv);

        // The adapter is given mainUrlsList itself, and every later change to the list is followed
        // by notifyDateChange so the grid stays in step.
        adapter = new FeedbackAddPicGvAdapter(this, mainUrlsList,mRelaseCommentGrid);
        mRelaseCommentGrid.setAdapter(adapter);
        inflater = LayoutInflater.from(this);
        popView = inflater.inflate(R.layout.popwin_upload_iv, null);
        //参数为1.弹出View 2.宽度 3.高度 4.是否获取焦点
        popwin = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
        // The empty background, together with setOutsideTouchable, lets a touch outside the
        // content dismiss the popup.
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        // Made focusable after construction, so the popup takes key input such as back while it is
        // shown.
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style_bottom);//设置动画

        cameraRv = (CustomRippleView) popView.findViewById(R.id.camera_rl);
        photoRv = (CustomRippleView) popView.findViewById(R.id.photo_rl);
        cancelRv = (CustomRippleView) popView.findViewById(R.id.cancel_rl);

        uploadImgModel=new UploadImgModel();
        feedBackModel=new FeedBackModel();
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        mHelpRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FeedbackActivity.this, NativeWebViewActivity.class);
                intent.putExtra("title","帮助中心");
                intent.putExtra("url","http://culture.example//wechat/help.do?type=app");
                startActivityHasAnim(intent);
            }
        });



        //照片
        photoRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popwin.dismiss();
                        // The gallery limit is what is left of three, so with one picture already
                        // uploaded the picker allows two. Only finished uploads are in the list,
                        // so pictures still uploading are not subtracted.
                        getTakePhoto().onPickMultiple(3-mainUrlsList.size());
                    }
                }, 100);
            }
        });
        //取消
        cancelRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popwin.dismiss();
                    }
                }, 100);
            }
        });
        //拍照
        cameraRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popwin.dismiss();
                        // Each capture gets its own timestamped file in the temp folder of the
                        // external cache, and the folder is created on first use. That file's Uri
                        // is handed to the capture call as the output.
                        File file = new File(getExternalCacheDir(),
                                "/temp/"+System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(imageUri);
                    }
                }, 100);
            }
        });
        //GridView
        mRelaseCommentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private PicBean picbean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is used as the index, and a null item marks the add-picture cell,
                // which opens the source popup unless it is already showing.
                picbean=adapter.getItem((int)id);
                if(picbean==null){
                    if (!popwin.isShowing()) {
                        popwin.showAtLocation(findViewById(R.id.main_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }else {
                    // Otherwise the viewer gets the URLs of every uploaded picture, rebuilt from
                    // mainUrlsList on each tap, and starts at the tapped position.
                    if (mainUrlsList.size() == 0) {
                        return;
                    }else{
                        bigIvList.clear();
                        for (PicBean bean:mainUrlsList){
                            bigIvList.add(bean.getPictureUrl());
                        }
                        Intent intent = new Intent(FeedbackActivity.this, PictureViewFra.class);
                        intent.putExtra("ImgList", bigIvList);
                        intent.putExtra("position", position);
                        startActivityHasAnim3(intent);
                    }
                }
            }
        });

        //下一步
        mNextCrv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String userId=MyApplication.getUserinfo().getUserId();
                String content=mCommentEt.getText().toString();
                // Submission stops with the empty-content toast whenever MyUtil.isEmpty(content)
                // returns false.
                if (!(MyUtil.isEmpty(content))){
                    ContentUtil.makeToast(FeedbackActivity.this,"内容不能为空");
                    return;
                }

                // URLs are joined with ";" and the trailing separator is dropped. Two pictures a
                // and b give "a;b;" and then "a;b", and no pictures give an empty string.
                StringBuffer buffer=new StringBuffer();
                for (int i = 0; i < mainUrlsList.size(); i++) {
                    buffer.append(mainUrlsList.get(i).getPictureUrl());
                    buffer.append(";");
                }
                String pictureUrls="";
                if (buffer.length()>0){
                    pictureUrls=buffer.substring(0,buffer.length()-1);
                }
                // The reply arrives in loadDataSuccess under feedBackModel.TAG.
                requestNetWorkData(feedBackModel.post(userId,content,pictureUrls),feedBackModel.TAG);
            }
        });
    }


    /**
     * Holds only pictures whose upload succeeded, in upload order. The adapter, the viewer, the
     * gallery limit and the submitted URL string all read this list.
     */
    public ArrayList<PicBean> mainUrlsList = new ArrayList<PicBean>();
    /**
     * Uploads from the current pick still to finish. It is set in takeSuccess and counted down on
     * a processing failure, on an upload error and on each hideProgress for the upload tag.
     */
    int readyUploadNum=0;

    @Override
    public void loadDataSuccess(Object info, String TAG) {
        if (TAG.equals(uploadImgModel.TAG)) {
            ResultBean bean=(ResultBean)info;
            // A picture is kept only when the status is "0", and the response data is stored as
            // its URL. The grid is then refreshed and resized for the new count.
            if ("0".equals(bean.getStatus())){
                PicBean picInfo = new PicBean();
                picInfo.setPictureUrl(bean.getData());
                mainUrlsList.add(picInfo);
                adapter.notifyDateChange(mainUrlsList);
                setGridView();
            }
        }
        if (TAG.equals(feedBackModel.TAG)){
            ResultBean bean= (ResultBean) info;
            // On status "0", the server message is shown, StaticBean.isNeedUpdata_comment is
            // raised and the screen closes. Any other status shows the message and keeps the form
            // open.
            if ("0".equals(bean.getStatus())){
                ContentUtil.makeToast(FeedbackActivity.this,bean.getData()+"");
                StaticBean.isNeedUpdata_comment = true;
                finishHasAnim();
            }
            else {
                ContentUtil.makeToast(FeedbackActivity.this,bean.getData()+"");
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String TAG) {
        super.loadDataError(error, TAG);
        if (TAG.equals(uploadImgModel.TAG)) {
            // A failed upload still counts as finished for readyUploadNum.
            readyUploadNum--;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // The count starts at the number of picked images before any request is sent, so
        // hideProgress can wait for all of them.
        readyUploadNum=images.size();
        for (int i = 0; i < images.size(); i++) {
            TImage image = images.get(i);
            // Every image goes into cacheImg under the internal cache dir, named file0.jpg,
            // file1.jpg and so on by index, so each new pick reuses the same names.
            File file= new File(getCacheDir(), "cacheImg");
            //如果缓存路径不存在
            if (!file.exists()){
                file.mkdir();
            }
            File tempImg = new File(file, "file"+i+".jpg");
            ContentUtil.makeLog(getLocalClassName() + " 图片返回", image.getCompressPath());
            ContentUtil.makeLog(getLocalClassName() + " 保存地址", tempImg.getAbsolutePath());
            try {
                Bitmap bitmap = BitmapUtils.loadLocationBitmap(image.getCompressPath());
                // The compressed image is loaded, passed to BitmapUtils.ResizeBitmap with 500 by
                // 500, and saved to the temp file before the upload request.
                Bitmap resizeBitmap = BitmapUtils.ResizeBitmap(bitmap, 500, 500);
                BitmapUtils.save(resizeBitmap, tempImg);
                ContentUtil.makeLog(getLocalClassName() + " 文件大小", DataCleanManager.getFileSize(tempImg) + "");
                //上传
                String userIdStr = MyApplication.getUserinfo().getUserId();
                requestNetWorkData(uploadImgModel.post(userIdStr, "", "1", "3", tempImg), uploadImgModel.TAG);
            } catch (Exception e) {
                // A failure in loading, resizing, saving or requesting skips this image, removes
                // it from the pending count and shows a toast.
                e.printStackTrace();
                readyUploadNum--;
                ContentUtil.makeToast(FeedbackActivity.this, "图片处理失败");
            }
        }
    }



    public void showDelDialog(final int position){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除图片?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position indexes mainUrlsList, so the picture leaves both the grid and the
                // submitted URL set; the grid is then refreshed and resized.
                mainUrlsList.remove(position);
                adapter.notifyDateChange(mainUrlsList);
                setGridView();
                dialog.dismiss();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    private ArrayList<String> bigIvList=new ArrayList<String>();

    private void setGridView(){
        int countHeight = 0;
        // Height is summed once per row of three, so only items 0, 3, 6 and so on add their
        // measured height plus 10dp. For example, four items count items 0 and 3, giving two rows.
        for(int i=0;i<adapter.getCount();i++){
            View view=adapter.getView(i,null, mRelaseCommentGrid);
            // measure(0, 0) passes an unspecified spec in both directions, so each cell reports
            // its natural height.
            view.measure(0, 0);
            //每三个子项累加高度
            if ((i % 3==0)){
                ContentUtil.makeLog("item高度", view.getMeasuredHeight() + "");
                countHeight += view.getMeasuredHeight() + BitmapUtils.dip2px(this, 10);
            }
        }
        ContentUtil.makeLog("gridview高度", countHeight + "");
        ViewGroup.LayoutParams layoutParams = mRelaseCommentGrid.getLayoutParams();
        // This fixed height lets the grid lay out every row at once.
        layoutParams.height = countHeight;
        mRelaseCommentGrid.setLayoutParams(layoutParams);
    }

    @Override
    public void hideProgress(String TAG) {
        // For the upload tag, the dialog hides only when the pending count reaches 0: with three
        // pictures it counts down 2, 1, 0 and hides on the third. Other tags hide it at once.
        if (TAG.equals(uploadImgModel.TAG)){
            readyUploadNum--;
            if (readyUploadNum==0){
                super.hideProgress(TAG);
            }
        }else {
            super.hideProgress(TAG);
        }
    }
}
