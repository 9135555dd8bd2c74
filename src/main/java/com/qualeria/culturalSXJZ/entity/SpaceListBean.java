/*
 * Holds a venue list reply: a status string and a list of DataInfo venues, each with an id, name,
 * address, icon and two counts. The counts can be filled after the list arrives, and hasloadNum
 * records on each item whether that has happened.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 场馆列表 */
public class SpaceListBean extends BaseBean {

    private String status;
    /**
     * Null until setData runs.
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

        private String venueId;
        private String venueName;
        private String venueAddress;
        private String venueIconUrl;
        /**
         * Uses the same names as the two fields of SpaceRoomAndActivityNumBean.DataInfo; both are
         * strings here as there.
         */
        private String roomNum;
        private String activityNum;
        /**
         * A primitive boolean, so every venue starts false. It is not reset when roomNum or
         * activityNum change, so whoever fills those counts must also set it.
         */
        private boolean hasloadNum; //本地：已取活动室、活动数

        public String getVenueId() {
            return venueId;
        }

        public void setVenueId(String venueId) {
            this.venueId = venueId;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }

        public String getVenueIconUrl() {
            return venueIconUrl;
        }

        public void setVenueIconUrl(String venueIconUrl) {
            this.venueIconUrl = venueIconUrl;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getActivityNum() {
            return activityNum;
        }

        public void setActivityNum(String activityNum) {
            this.activityNum = activityNum;
        }

        public boolean isHasloadNum() {
            return hasloadNum;
        }

        public void setHasloadNum(boolean hasloadNum) {
            this.hasloadNum = hasloadNum;
        }
    }
}
