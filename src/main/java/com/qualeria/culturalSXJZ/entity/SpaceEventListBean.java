/*
 * Models a paged list response: status, msg and pageTotal strings plus a list of DataInfo records,
 * each with string attributes and a nested list of SubInfo entries. Each accessor reads or writes
 * one field without conversion, and all fields stay null until set. Unlike the inner classes of
 * SpaceDetailBean, DataInfo and SubInfo here are static nested classes. They can therefore be
 * created without an enclosing object, for example new SpaceEventListBean.DataInfo().
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class SpaceEventListBean extends BaseBean {


    private String status;
    private String msg;
    /**
     * Kept as text and not tied to the size of data. A caller comparing it with a page index must
     * parse it and handle null or non-numeric contents.
     */
    private String pageTotal;

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Has no access modifier, so code in the same package can reach it directly. Being declared
     * after the pageTotal accessors makes no difference to how it behaves.
     */
    ArrayList<DataInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list, not a copy, so edits through the result change this bean.
     */
    public ArrayList<DataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class: it holds no reference to a SpaceEventListBean, so instances can be
     * built on their own with new SpaceEventListBean.DataInfo().
     */
    public static class DataInfo extends BaseBean{

        private String activitySubject;
        private String activityLocationName;
        private String activityRecommend;
        private String activityId;
        private String activityIsReservation;
        private String activityEndTime;
        private String activityStartTime;
        private String activityIsFree;
        /**
         * sysNo and sysId are two independent strings; nothing here derives one from the other or
         * from activityId.
         */
        private String sysNo;
        private String sysId;
        private String activityName;

        /**
         * This accessor pair appears above the field it uses, declared just below. Java resolves
         * fields regardless of where they are declared, so it behaves like the other accessors.
         */
        public String getActivityUpdateTime() {
            return activityUpdateTime;
        }

        public void setActivityUpdateTime(String activityUpdateTime) {
            this.activityUpdateTime = activityUpdateTime;
        }

        private String activityUpdateTime;
        private ArrayList<SubInfo> subList;
        private String activityIconUrl;
        private String tagName;
        private String activityIsHot;
        /**
         * activityPayPrice and activityPrice are separate strings. Neither one is computed from
         * the other, from priceType or from activityIsFree, so callers that display prices choose
         * which to use.
         */
        private String activityPayPrice;
        private String activityPrice;
        private String spikeType;
        private String priceType;
        /**
         * Held as text and never checked or decremented by this class, so any arithmetic on it
         * needs parsing in caller code.
         */
        private String activityAbleCount;

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getActivityAbleCount() {
            return activityAbleCount;
        }

        public void setActivityAbleCount(String activityAbleCount) {
            this.activityAbleCount = activityAbleCount;
        }

        public String getSysNo() {
            return sysNo;
        }

        public void setSysNo(String sysNo) {
            this.sysNo = sysNo;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getActivityLocationName() {
            return activityLocationName;
        }

        public void setActivityLocationName(String activityLocationName) {
            this.activityLocationName = activityLocationName;
        }

        public String getActivitySubject() {
            return activitySubject;
        }

        public void setActivitySubject(String activitySubject) {
            this.activitySubject = activitySubject;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getActivityRecommend() {
            return activityRecommend;
        }

        public void setActivityRecommend(String activityRecommend) {
            this.activityRecommend = activityRecommend;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityIsFree() {
            return activityIsFree;
        }

        public void setActivityIsFree(String activityIsFree) {
            this.activityIsFree = activityIsFree;
        }

        public String getSpikeType() {
            return spikeType;
        }

        public void setSpikeType(String spikeType) {
            this.spikeType = spikeType;
        }

        public String getActivityPayPrice() {
            return activityPayPrice;
        }

        public void setActivityPayPrice(String activityPayPrice) {
            this.activityPayPrice = activityPayPrice;
        }

        public String getActivityIsHot() {
            return activityIsHot;
        }

        public void setActivityIsHot(String activityIsHot) {
            this.activityIsHot = activityIsHot;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getActivityIconUrl() {
            return activityIconUrl;
        }

        public void setActivityIconUrl(String activityIconUrl) {
            this.activityIconUrl = activityIconUrl;
        }

        public String getActivityIsReservation() {
            return activityIsReservation;
        }

        public void setActivityIsReservation(String activityIsReservation) {
            this.activityIsReservation = activityIsReservation;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        /**
         * Returns the stored list reference; changes made through it are visible to anything
         * holding this DataInfo.
         */
        public ArrayList<SubInfo> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<SubInfo> subList) {
            this.subList = subList;
        }

        /**
         * Static nested class with the same five field names as SpaceDetailBean's SubTagInfo, but
         * it is a distinct type, so instances of one cannot be put into a list typed for the
         * other.
         */
        public static class SubInfo extends BaseBean{

            private String tagCreateUser;
            private String tagIsDelete;
            private String tagName;
            private String tagSubId;
            private String tagUpdateUser;

            public String getTagCreateUser() {
                return tagCreateUser;
            }

            public void setTagCreateUser(String tagCreateUser) {
                this.tagCreateUser = tagCreateUser;
            }

            public String getTagIsDelete() {
                return tagIsDelete;
            }

            public void setTagIsDelete(String tagIsDelete) {
                this.tagIsDelete = tagIsDelete;
            }

            /**
             * Separate from the enclosing DataInfo's tagName; setting either one leaves the other
             * unchanged.
             */
            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagSubId() {
                return tagSubId;
            }

            public void setTagSubId(String tagSubId) {
                this.tagSubId = tagSubId;
            }

            public String getTagUpdateUser() {
                return tagUpdateUser;
            }

            public void setTagUpdateUser(String tagUpdateUser) {
                this.tagUpdateUser = tagUpdateUser;
            }
        }
    }
}
