/*
 * Wraps a status string, a message string and one nested DataInfo whose string fields hold
 * cmsRoomOrderId, room and venue names, date, open period, the order contact's name and phone, a
 * tuserName, and tuserIsDisplay and userType values. Every field starts as null and changes only
 * through its setter; neither class parses or checks anything.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

public class RoomBookInfoBean extends BaseBean {
    private String status;
    private String msg;
    /**
     * Package-private, so classes in the same package can assign it directly; getData returns this
     * same object, not a copy.
     */
    DataInfo data;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built without a RoomBookInfoBean; the outer bean links to it
     * only through data.
     */
    public static class DataInfo extends BaseBean{
        private String cmsRoomOrderId;
        private String roomName;
        private String orderName;//订单联系人
        private String tuserName;
        private String date;
        /**
         * tuserIsDisplay and userType are free text with no allowed values enforced here, so
         * callers comparing them must match the exact strings they receive.
         */
        private String tuserIsDisplay;
        private String venueName;
        private String openPeriod;
        private String userType;
        private String orderTel;

        public String getCmsRoomOrderId() {
            return cmsRoomOrderId;
        }

        public void setCmsRoomOrderId(String cmsRoomOrderId) {
            this.cmsRoomOrderId = cmsRoomOrderId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getTuserName() {
            return tuserName;
        }

        public void setTuserName(String tuserName) {
            this.tuserName = tuserName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTuserIsDisplay() {
            return tuserIsDisplay;
        }

        public void setTuserIsDisplay(String tuserIsDisplay) {
            this.tuserIsDisplay = tuserIsDisplay;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getOrderTel() {
            return orderTel;
        }

        public void setOrderTel(String orderTel) {
            this.orderTel = orderTel;
        }

        public String getOpenPeriod() {
            return openPeriod;
        }

        public void setOpenPeriod(String openPeriod) {
            this.openPeriod = openPeriod;
        }
    }
}
