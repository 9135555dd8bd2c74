/*
 * Holds a list-of-comments reply: a status string plus a list of DataInfo rows. Each row describes
 * one comment with its activity, venue, text, time and image addresses. Every value is kept as a
 * plain string and returned exactly as set; nothing here parses or validates it.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 我对活动的评论 */
public class CommentEventListBean extends BaseBean {

    private String status;
    /**
     * Stays null until setData is called, so readers should check for null before iterating.
     */
    private ArrayList<DataInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<DataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    public static class DataInfo extends BaseBean {

        private String activityName;
        private String venueName;
        private String commentRemark;
        private String commentTime;
        /**
         * Kept as one unsplit string exactly as set. This class never splits it, so each reader
         * must split on commas itself.
         */
        private String commentImgUrl; //逗号分隔

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getCommentRemark() {
            return commentRemark;
        }

        public void setCommentRemark(String commentRemark) {
            this.commentRemark = commentRemark;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public String getCommentImgUrl() {
            return commentImgUrl;
        }

        public void setCommentImgUrl(String commentImgUrl) {
            this.commentImgUrl = commentImgUrl;
        }
    }
}
