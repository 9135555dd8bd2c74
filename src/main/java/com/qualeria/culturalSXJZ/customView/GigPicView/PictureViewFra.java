/*
 * Full-screen image browser activity. It reads an image list and a start index from the intent,
 * shows the images in a Gallery and keeps an "n/total" counter in sync with the selected item.
 * Tapping any image finishes the activity.
 */
package com.qualeria.culturalSXJZ.customView.GigPicView;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;

import java.util.ArrayList;

/**
 * 大图浏览页：extras "ImgList"(图片地址列表)、"position"(当前张)，左右滑动切换，点击关闭
 */
public class PictureViewFra extends BaseMvcActivity {
    private Gallery gallery;
    private TextView numTv;
    private ArrayList<String> imgList;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_view;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Unchecked cast of the serializable extra. A missing extra becomes an empty list, so size
        // checks below never see null.
        imgList = (ArrayList<String>) getIntent().getSerializableExtra("ImgList");
        if (imgList == null) {
            imgList = new ArrayList<String>();
        }
        position = getIntent().getIntExtra("position", 0);
        gallery = (Gallery) findViewById(R.id.gallery);
        numTv = (TextView) findViewById(R.id.num_tv);
        gallery.setAdapter(new GalleryAdapter(this, imgList));
        // Only in-range indexes are passed to the Gallery; otherwise it keeps its default
        // selection.
        if (position >= 0 && position < imgList.size()) {
            gallery.setSelection(position);
        }
        setNum(position);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setListeners() {
        // Fires as the user swipes between images, so the counter follows the visible image.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                setNum(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                finish();
            }
        });
    }

    /**
     * Stores the index and shows it 1-based, for example 0 with 5 images gives "1/5". An empty
     * list shows blank text instead of "1/0".
     */
    private void setNum(int pos) {
        position = pos;
        numTv.setText(imgList.size() > 0 ? (pos + 1) + "/" + imgList.size() : "");
    }

    /**
     * These three overrides turn off the base class's default header, loading view and broadcast
     * receiver for this screen.
     */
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

    /**
     * The page requests nothing through the base class's data callback, so this is empty.
     */
    @Override
    public void loadDataSuccess(Object data, String tag) {

    }
}
