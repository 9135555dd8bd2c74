/*
 * Represents one image slot holding a decoded Bitmap, an address, or both. The two fields are
 * independent, and either may be null.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import android.graphics.Bitmap;

/** 待上传图片：本地位图或已上传的地址 */
public class PicBean extends BaseBean {

    private Bitmap bm;
    private String pictureUrl;

    public Bitmap getBm() {
        return bm;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
