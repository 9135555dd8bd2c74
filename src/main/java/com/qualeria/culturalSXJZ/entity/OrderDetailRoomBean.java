/*
 * Carries a status string, a message string and one nested DataInfo whose fields, all strings,
 * hold a roomOrderId, room, venue, contact, timing, price, status and tuser values. Neither class
 * checks or converts anything: each field starts as null and keeps whatever its setter last
 * received. Callers must handle null and parse any numeric or date text themselves. Both classes
 * extend BaseBean, so anything they share beyond these accessors comes from there.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

public class OrderDetailRoomBean extends BaseBean {
    private String status;
    private String msg;
    /**
     * Package-private rather than private, so other classes in this entity package can read or
     * replace it directly without going through setData; it stays null until something assigns it.
     */
    DataInfo data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored DataInfo object itself, not a copy, so changes made through it show up in
     * this bean; returns null when nothing was set.
     */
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
     * Static nested class, so it can be created on its own with new OrderDetailRoomBean.DataInfo()
     * without any outer bean instance.
     */
    public static class DataInfo extends BaseBean{
        private String roomOrderId;
        private String orderName;//联系人
        private String orderTel;//手机
        private String roomName;//场室
        private String date;//时间
        private String openPeriod;//开放时段
        private String venueName;//场馆
        /**
         * venueLat and venueLon are held as text, so a caller needing numbers must parse them.
         * Double.parseDouble("30.5") gives 30.5, throws NullPointerException on null and throws
         * NumberFormatException on non-numeric text.
         */
        private String venueLat;
        private String venueLon;
        /**
         * checkStatus, bookStatus, userType and tuserIsDisplay are free text with no allowed set
         * enforced here, so any value the setter receives is kept exactly as is.
         */
        private String checkStatus;
        /**
         * price is a String, so no rounding or currency handling happens here, and comparing two
         * prices directly is a text comparison: "10".compareTo("9") is negative even though 10 is
         * larger.
         */
        private String price;
        private String venueId;
        private String orderNumber;
        private String orderValidateCode;
        private String tuserIsDisplay;
        private String bookStatus;
        private String userType;
        private String orderTime;
        /**
         * roomQrcodeUrl and roomPicUrl hold address text only; nothing here fetches, checks or
         * builds that address.
         */
        private String roomQrcodeUrl;
        private String roomPicUrl;//图片地址
        private String roomId;
        private String venueAddress;//场馆地址

        /**
         * tuserName and tuserId are set independently of each other and of the contact fields;
         * nothing here keeps them consistent.
         */
        private String tuserName;
        private String tuserId;

        public String getTuserId() {
            return tuserId;
        }

        public void setTuserId(String tuserId) {
            this.tuserId = tuserId;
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

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getVenueLat() {
            return venueLat;
        }

        public void setVenueLat(String venueLat) {
            this.venueLat = venueLat;
        }

        public String getRoomQrcodeUrl() {
            return roomQrcodeUrl;
        }

        public void setRoomQrcodeUrl(String roomQrcodeUrl) {
            this.roomQrcodeUrl = roomQrcodeUrl;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getTuserIsDisplay() {
            return tuserIsDisplay;
        }

        public void setTuserIsDisplay(String tuserIsDisplay) {
            this.tuserIsDisplay = tuserIsDisplay;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getVenueLon() {
            return venueLon;
        }

        public void setVenueLon(String venueLon) {
            this.venueLon = venueLon;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public void setRoomPicUrl(String roomPicUrl) {
            this.roomPicUrl = roomPicUrl;
        }

        public String getOpenPeriod() {
            return openPeriod;
        }

        public void setOpenPeriod(String openPeriod) {
            this.openPeriod = openPeriod;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getBookStatus() {
            return bookStatus;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomOrderId() {
            return roomOrderId;
        }

        public void setRoomOrderId(String roomOrderId) {
            this.roomOrderId = roomOrderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getOrderValidateCode() {
            return orderValidateCode;
        }

        public void setOrderValidateCode(String orderValidateCode) {
            this.orderValidateCode = orderValidateCode;
        }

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

        public String getOrderTel() {
            return orderTel;
        }

        public void setOrderTel(String orderTel) {
            this.orderTel = orderTel;
        }
    }
}
