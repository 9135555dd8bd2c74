/*
 * Carries the title, description, image address, link and points flag for one share, with a
 * toString that prints all five.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 分享内容 */
public class ShareInfoBean extends BaseBean {

    private String title;
    private String desc;
    private String imageUri;
    private String link;
    private String addIntegral; //1 分享加积分

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAddIntegral() {
        return addIntegral;
    }

    public void setAddIntegral(String addIntegral) {
        this.addIntegral = addIntegral;
    }

    /**
     * Joins every field into one line, and null fields appear as the text null. For example, a
     * bean with only title "A" set prints title=A, desc=null, imageUri=null, link=null,
     * addIntegral=null.
     */
    @Override
    public String toString() {
        return "title=" + title + ", desc=" + desc + ", imageUri=" + imageUri + ", link=" + link + ", addIntegral=" + addIntegral;
    }
}
