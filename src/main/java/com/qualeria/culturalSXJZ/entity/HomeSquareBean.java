/*
 * Models one entry of the home square feed: its type, an outside id, the poster's name and avatar,
 * publish time, text and four extra fields. It carries no status or data wrapper, and all values
 * stay strings exactly as set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 首页广场条目（接口直接返回数组） */
public class HomeSquareBean extends BaseBean {

    private String type;
    private String outId;
    private String userName;
    private String headUrl;
    private String publishTime;
    private String contextDec;
    /**
     * Stored unsplit, and readers split it on semicolons. This differs from the comma-separated
     * image field in CommentEventListBean.
     */
    private String ext0; //图片，分号分隔
    private String ext1; //标题
    /**
     * No meaning is attached to ext2 or ext3 here; they are passed through exactly as set.
     */
    private String ext2;
    private String ext3;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContextDec() {
        return contextDec;
    }

    public void setContextDec(String contextDec) {
        this.contextDec = contextDec;
    }

    public String getExt0() {
        return ext0;
    }

    public void setExt0(String ext0) {
        this.ext0 = ext0;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }
}
