/*
 * Data holder for a user's collected events: a status text and a list of entries, each with an
 * activity id, name, icon URL, start and end times and venue name. All values are plain Strings
 * with getters and setters and no parsing or checks.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 我收藏的活动 */
public class CollectEventListBean extends BaseBean {

    private String status;
    /**
     * Null until set; nothing here creates an empty list, so callers must check before iterating.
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

    /**
     * One collected event entry. Every field may be null if it was never set.
     */
    public static class DataInfo extends BaseBean {

        private String activityId;
        private String activityName;
        /**
         * Icon location stored as given; it is not validated or resolved here.
         */
        private String activityIconUrl;
        /**
         * Start and end times are raw strings; any date parsing or formatting is the caller's job,
         * and their order is not checked.
         */
        private String activityStartTime;
        private String activityEndTime;
        private String venueName;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityIconUrl() {
            return activityIconUrl;
        }

        public void setActivityIconUrl(String activityIconUrl) {
            this.activityIconUrl = activityIconUrl;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }
    }
}
