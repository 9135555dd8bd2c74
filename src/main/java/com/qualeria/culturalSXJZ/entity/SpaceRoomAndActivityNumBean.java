/*
 * Holds a small reply with a status string and one DataInfo carrying a room count and an activity
 * count, both as strings.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 场馆的活动室数、在线活动数 */
public class SpaceRoomAndActivityNumBean extends BaseBean {

    private String status;
    /**
     * Null until setData runs.
     */
    private DataInfo data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public static class DataInfo extends BaseBean {

        /**
         * A count kept as text, so a reader needs Integer.parseInt or similar to compare or add
         * it.
         */
        private String roomNum;
        private String activityNum;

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
    }
}
