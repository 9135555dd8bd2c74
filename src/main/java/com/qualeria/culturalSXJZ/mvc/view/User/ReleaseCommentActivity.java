/*
 * Lets the user write a comment, attach up to nine pictures and publish it. setupViews reads the
 * target's type and id from the launching intent, then builds the picture grid and a bottom popup
 * offering camera, gallery or cancel. Picked images come back through takeSuccess, where each is
 * shrunk to a cache file and uploaded in its own request. Each successful upload adds its returned
 * URL to mainUrlsList and the grid is resized. readyUploadNum keeps the shared loading indicator
 * up until the batch ends, and publishing posts the text together with the URLs joined by
 * semicolons.
 */
package com.qualeria.culturalSXJZ.mvc.view.User;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.andexert.library.RippleView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.base.BaseMvcTakePhotoActivity;
import com.qualeria.culturalSXJZ.customView.CustomDialog;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalSXJZ.entity.PicBean;
import com.qualeria.culturalSXJZ.entity.ResultBean;
import com.qualeria.culturalSXJZ.mvc.model.User.ReleaseCommentModel;
import com.qualeria.culturalSXJZ.mvc.model.User.UploadImgModel;
import com.qualeria.culturalSXJZ.mvc.view.User.adapter.AddPicGvAdapter;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;
import com.qualeria.culturalSXJZ.util.DataCleanManager;

import java.io.File;
import java.util.ArrayList;

public class ReleaseCommentActivity  extends BaseMvcTakePhotoActivity {


    private LayoutInflater inflater;

    private PopupWindow popwin;

    private View popView;
    private CustomRippleView cameraRv;
    private CustomRippleView photoRv;
    private CustomRippleView cancelRv;
    private EditText et;
    private GridView gv;
    private AddPicGvAdapter adapter;
    /**
     * Server URLs of uploaded pictures, in display order; the same list instance is handed to the
     * adapter, and its size limits how many more pictures may be picked.
     */
    public ArrayList<PicBean> mainUrlsList =new ArrayList<>();
    /**
     * Scratch list rebuilt from mainUrlsList on every picture tap and passed to the full-screen
     * viewer.
     */
    private ArrayList<String> bigIvList=new ArrayList<>();

    /**
     * Read from the "type" extra and sent as a string with the published comment.
     */
    private int type;
    /**
     * Read from the "id" extra; sent with both the comment and every picture upload.
     */
    private String fid;
    private UploadImgModel uploadImgModel;
    private ReleaseCommentModel releaseCommentModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_releasecomment;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line throws.
        type=getIntent().getExtras().getInt("type");
        fid=getIntent().getExtras().getString("id");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.icon_close);
        commitRv.setVisibility(View.VISIBLE);
        commitTv.setVisibility(View.VISIBLE);
        commitTv.setText("发布");
        et= (EditText) findViewById(R.id.comment_et);
        gv= (GridView) findViewById(R.id.relase_comment_grid);
        adapter=new AddPicGvAdapter(this,mainUrlsList,gv);
        gv.setAdapter(adapter);
        inflater = LayoutInflater.from(this);
        popView= inflater.inflate(R.layout.popwin_upload_iv,null);
        // Full-screen popup; the background drawable set below is what lets outside touches
        // dismiss it on older Android versions, and focusable lets it take the back key.
        popwin=new PopupWindow(popView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,false);
        popwin.setBackgroundDrawable(new ColorDrawable());
        popwin.setOutsideTouchable(true);
        popwin.setFocusable(true);
        popwin.setAnimationStyle(R.style.popwin_anim_style_bottom);
        cameraRv= (CustomRippleView) popView.findViewById(R.id.camera_rl);
        photoRv= (CustomRippleView) popView.findViewById(R.id.photo_rl);
        cancelRv= (CustomRippleView) popView.findViewById(R.id.cancel_rl);

        titleTv.setText("发表评论");
        et.setHint("您的评论...");
        uploadImgModel=new UploadImgModel();
        releaseCommentModel=new ReleaseCommentModel();

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim2();
            }
        });


        photoRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        popwin.dismiss();
                        // Caps the gallery pick at the remaining slots; with 4 pictures already
                        // attached, at most 5 more can be chosen.
                        getTakePhoto().onPickMultiple(9-mainUrlsList.size());
                    }
                }, 100);

            }
        });


        cancelRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        popwin.dismiss();
                    }
                }, 100);
            }
        });

        cameraRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        popwin.dismiss();
                        // A timestamped name in the external cache's temp folder gives each
                        // capture a fresh file; the parent folder is created first so the camera
                        // has somewhere to write.
                        File file = new File(getExternalCacheDir(), "/temp/"+System.currentTimeMillis()+".jpg");
                        if (!file.getParentFile().exists()){
                            file.getParentFile().mkdirs();
                        }
                        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                    }
                }, 100);
            }
        });

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private PicBean picbean;
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item is looked up by the row id cast to int; a null item is treated as the
                // add cell and opens the popup unless it is already showing.
                picbean=adapter.getItem((int) l);
                if(picbean==null){
                    if(!popwin.isShowing()){
                        popwin.showAtLocation(findViewById(R.id.main_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }else{
                    // With no uploaded pictures there is nothing to show in the viewer.
                    if(mainUrlsList.size()==0){
                        return;
                    }
                    bigIvList.clear();
                    for(PicBean bean:mainUrlsList){
                        bigIvList.add(bean.getPictureUrl());
                    }
                    Intent intent=new Intent(ReleaseCommentActivity.this,PictureViewFra.class);
                    intent.putExtra("ImgList",bigIvList);
                    // The tapped position tells the viewer which picture to open first.
                    intent.putExtra("position",position);
                    startActivityHasAnim3(intent);

                }

            }
        });

        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String userID= MyApplication.getUserinfo().getUserId();
                String content=et.getText().toString();
                // Only empty text is rejected; whitespace-only text still gets published.
                if(content==null||content.length()==0){
                    ContentUtil.makeToast(ReleaseCommentActivity.this,"内容不能为空");
                }else{
                    StringBuffer picUrl=new StringBuffer();
                    for(int i=0;i<mainUrlsList.size();i++){
                        picUrl.append(mainUrlsList.get(i).getPictureUrl());
                        picUrl.append(";");
                    }
                    // Strips the trailing separator, so URLs a and b become "a;b;" and then "a;b";
                    // with no pictures the value stays an empty string.
                    String pic="";
                    if(picUrl.length()>0){
                        pic=picUrl.substring(0,picUrl.length()-1);
                    }
                    // The type is sent as a string and the last argument is always "0".
                    requestNetWorkData(releaseCommentModel.post(userID,type+"",fid,content,pic,"0"),releaseCommentModel.TAG);
                }
            }
        });

    }

    @Override
    protected void initialized() {

    }

    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }


    @Override
    public void loadDataSuccess(Object data, String TAG) {
        if(TAG.equals(releaseCommentModel.TAG)){
            ResultBean bean = (ResultBean) data;
            // Status "0" means success: the shared static flag isNeedUpdata_comment is set before
            // the screen closes.
            if("0".equals(bean.getStatus())){
                ContentUtil.makeToast(this,"发布成功");
                StaticBean.isNeedUpdata_comment = true;
                finishHasAnim2();
            }else {
                // Any other status shows the returned data as the message and keeps the screen
                // open so the user can retry.
                ContentUtil.makeToast(this, bean.getData() + "");
            }
        }


        if(TAG.equals(uploadImgModel.TAG)){
            ResultBean bean = (ResultBean) data;
            // An upload answered with a non-"0" status adds no picture and shows no message.
            if("0".equals(bean.getStatus())){
                PicBean picbean=new PicBean();
                picbean.setPictureUrl(bean.getData());
                mainUrlsList.add(picbean);
                // The grid height is recomputed after every change because the grid is sized by
                // setGridView rather than by its content.
                adapter.notifyDateChange(mainUrlsList);
                setGridView();
            }
        }
    }

    @Override
    public void loadDataError(Throwable error, String TAG) {
        super.loadDataError(error, TAG);
        if (TAG.equals(uploadImgModel.TAG)) {
            // A failed upload also counts down the pending batch.
            readyUploadNum--;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        // Starts the pending counter at the batch size, replacing whatever value was left from an
        // earlier batch.
        readyUploadNum = images.size();
        for (int i = 0; i < images.size(); i++) {
            TImage timage = images.get(i);

            File cacheFile = new File(getCacheDir(), "cacheImg");
            if (!cacheFile.exists()) {
                cacheFile.mkdir();
            }

            // Names restart at file0.jpg for each batch, so files saved by an earlier batch are
            // overwritten.
            File file = new File(cacheFile, "file"+i+".jpg");
            ContentUtil.makeLog(getLocalClassName() + " 图片返回", timage.getCompressPath());
            ContentUtil.makeLog(getLocalClassName() + " 保存地址", file.getAbsolutePath());
            try {
                // Loads the picker's compressed image, resizes it with bounds 500 and 500, and
                // saves it to the cache file; any exception in this chain counts the image as done
                // and shows a toast.
                BitmapUtils.save(BitmapUtils.ResizeBitmap(BitmapUtils.loadLocationBitmap(timage.getCompressPath()), 500, 500), file);
                ContentUtil.makeLog(getLocalClassName() + " 文件大小", DataCleanManager.getFileSize(file) + "");
                //上传图片
                String userId = MyApplication.getUserinfo().getUserId();
                // Both branches send the same upload request with the fixed arguments "1" and "3".
                if (type == 2) {
                    requestNetWorkData(uploadImgModel.post(userId, fid, "1", "3", file),
                            uploadImgModel.TAG);
                } else {
                    requestNetWorkData(uploadImgModel.post(userId, fid, "1", "3", file), uploadImgModel.TAG);
                }
            } catch (Exception e) {
                e.printStackTrace();
                readyUploadNum--;
                ContentUtil.makeToast(this, "图片处理失败");
            }
        }
    }


    /**
     * The position is an index into mainUrlsList; confirming removes that picture and re-measures
     * the grid, while cancelling only closes the dialog.
     */
    public void showDelDialog(final int position){
        CustomDialog.Builder builder=new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除图片?");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mainUrlsList.remove(position);
                adapter.notifyDateChange(mainUrlsList);
                setGridView();
                dialogInterface.dismiss();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }



    private void setGridView(){
        View view;
        int totalHeight = 0;

        // Only every third item, the first of each row, is measured, so this assumes three
        // columns. For example, a count of 4 measures items 0 and 3, giving 2 rows of item height
        // plus 10 dp each.
        for (int i =0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, null, gv);
            view.measure(0,0);
            if(i%3==0){
                ContentUtil.makeLog("item高度", view.getMeasuredHeight() + "");
                totalHeight += view.getMeasuredHeight()+BitmapUtils.dip2px(this,10);
            }
        }

        ContentUtil.makeLog("gridview高度", totalHeight + "");

        ViewGroup.LayoutParams params = gv.getLayoutParams();
        params.height = totalHeight ;
        gv.setLayoutParams(params);
    }


    /**
     * Uploads still expected in the current batch; set in takeSuccess and counted down in
     * hideProgress, loadDataError and the failure path of takeSuccess.
     */
    int readyUploadNum = 0;


    @Override
    public void hideProgress(String TAG) {
        // Upload requests hide the shared loading indicator only when the last one in the batch
        // finishes; every other request hides it right away.
        if(TAG.equals(uploadImgModel.TAG)){
            readyUploadNum--;
            if (readyUploadNum == 0) {
                super.hideProgress(TAG);
            }
        }else{
            super.hideProgress(TAG);
        }
    }


    @Override
    protected boolean isUseDefaultLoading() {
        // Opts into the base class's default loading indicator, which hideProgress above controls.
        return true;
    }
}
