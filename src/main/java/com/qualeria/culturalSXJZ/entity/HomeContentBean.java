/*
 * Holds one piece of home-page content: its title, subtitle, cover and image links, and
 * introduction. It also records the shop that published it, the entity it points to, and fields
 * for status, sort order, pinning, publish and update details, and a display window. Every field
 * is a String kept exactly as set. Getters return it and setters replace it; nothing is validated
 * or derived, and every field is null until set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/**
 * Accessors come before the field block; Java resolves the fields regardless of declaration order.
 */
public class HomeContentBean extends BaseBean {

    /**
     * Identifies this content entry itself, separate from entityId, which names the item the
     * content links to.
     */
    private String personalizeContentId;

    public String getPersonalizeContentId() {
        return personalizeContentId;
    }

    public void setPersonalizeContentId(String personalizeContentId) {
        this.personalizeContentId = personalizeContentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentSecondTitle() {
        return contentSecondTitle;
    }

    public void setContentSecondTitle(String contentSecondTitle) {
        this.contentSecondTitle = contentSecondTitle;
    }

    public String getContentCoverImg() {
        return contentCoverImg;
    }

    public void setContentCoverImg(String contentCoverImg) {
        this.contentCoverImg = contentCoverImg;
    }

    public String getContentIntroduction() {
        return contentIntroduction;
    }

    public void setContentIntroduction(String contentIntroduction) {
        this.contentIntroduction = contentIntroduction;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopHeadImg() {
        return shopHeadImg;
    }

    public void setShopHeadImg(String shopHeadImg) {
        this.shopHeadImg = shopHeadImg;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * entityType and entityId together describe the linked item; the bean does not check that they
     * belong together.
     */
    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityStatus() {
        return entityStatus;
    }

    public void setEntityStatus(String entityStatus) {
        this.entityStatus = entityStatus;
    }

    public String getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(String contentStatus) {
        this.contentStatus = contentStatus;
    }

    /**
     * Sort key as text, so sorting on the raw string puts "10" before "2". Parse it to an integer
     * first when ordering entries.
     */
    public String getContentSort() {
        return contentSort;
    }

    public void setContentSort(String contentSort) {
        this.contentSort = contentSort;
    }

    public String getContentPublishTime() {
        return contentPublishTime;
    }

    public void setContentPublishTime(String contentPublishTime) {
        this.contentPublishTime = contentPublishTime;
    }

    public String getContentPublishUser() {
        return contentPublishUser;
    }

    public void setContentPublishUser(String contentPublishUser) {
        this.contentPublishUser = contentPublishUser;
    }

    public String getContentUpdateTime() {
        return contentUpdateTime;
    }

    public void setContentUpdateTime(String contentUpdateTime) {
        this.contentUpdateTime = contentUpdateTime;
    }

    public String getContentUpdateUser() {
        return contentUpdateUser;
    }

    public void setContentUpdateUser(String contentUpdateUser) {
        this.contentUpdateUser = contentUpdateUser;
    }

    public String getContentIsTop() {
        return contentIsTop;
    }

    public void setContentIsTop(String contentIsTop) {
        this.contentIsTop = contentIsTop;
    }

    /**
     * Start and end times are strings with no check that start precedes end. Comparing them as
     * strings orders them correctly only when both use the same fixed-width format.
     */
    public String getContentStartTime() {
        return contentStartTime;
    }

    public void setContentStartTime(String contentStartTime) {
        this.contentStartTime = contentStartTime;
    }

    public String getContentEndTime() {
        return contentEndTime;
    }

    public void setContentEndTime(String contentEndTime) {
        this.contentEndTime = contentEndTime;
    }

    /**
     * contentImgUrl and contentCoverImg are separate fields; neither falls back to the other when
     * one is null.
     */
    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    private String shopHeadImg;
    private String entityType;
    private String entityStatus;
    private String contentStatus;
    private String contentSort;
    private String contentPublishTime;
    private String contentPublishUser;
    private String contentUpdateTime;
    private String contentUpdateUser;
    private String contentIsTop;
    private String contentStartTime;
    private String contentEndTime;
    private String contentImgUrl;
    private String contentTitle;
    private String contentSecondTitle;
    private String contentCoverImg;
    private String contentIntroduction;
    private String shopId;
    private String shopName;
    private String entityId;
    private String liveActivityTimeStatus;
    private String likeSum;

    /**
     * Like count as text. To update it, parse, change and store back: "41" becomes 41 + 1 = 42,
     * saved as "42" through setLikeSum.
     */
    public String getLikeSum() {
        return likeSum;
    }

    public void setLikeSum(String likeSum) {
        this.likeSum = likeSum;
    }

    /**
     * Stored as given; this class defines no set of allowed values for it.
     */
    public String getLiveActivityTimeStatus() {
        return liveActivityTimeStatus;
    }

    public void setLiveActivityTimeStatus(String liveActivityTimeStatus) {
        this.liveActivityTimeStatus = liveActivityTimeStatus;
    }

}
