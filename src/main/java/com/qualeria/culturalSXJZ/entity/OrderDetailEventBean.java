/*
 * Holds the response for a single activity order: a status and message plus one DataInfo. That
 * DataInfo describes the order (number, name, phone, prices, payment state and time, seats,
 * validation code, QR code link) and the activity and venue it belongs to. Here data is a single
 * object rather than a list. All values are Strings stored as set, with no parsing, validation or
 * derivation, and every field is null until set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

public class OrderDetailEventBean extends BaseBean{

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Package-private, so classes in this package can assign it directly and bypass setData. It is
     * null until set, so guard against null before reading order fields.
     */
    DataInfo data;
    private String msg;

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

    public static class DataInfo extends BaseBean {

        /**
         * activityOrderId and orderNumber are separate fields; neither is derived from the other.
         */
        private String activityOrderId;
        /**
         * All seats are held in one String, and this class defines no separator, so splitting it
         * into individual seats is left to the caller.
         */
        private String activitySeats;  //预约的座位
        private String activityAddress;
        /**
         * Credit total as text; parse it before any arithmetic.
         */
        private String costTotalCredit;
        /**
         * eventDate, eventEndDate, eventTime and activityEventDateTime are four independent
         * strings. None is computed from another, so each must be set on its own.
         */
        private String eventDate;    //活动确认选座时间
        private String venueAddress;
        private String activityQrcodeUrl;
        private String orderLine;
        /**
         * Stored as given; this class never fills it from the device clock.
         */
        private String now;
        private String activityIsDel;
        private String orderPhoneNo;
        private String venueName;
        private String activityIconUrl;
        /**
         * Prices are text. Double.parseDouble("12.50") gives 12.5, while parseDouble on null
         * throws NullPointerException, so check for null first.
         */
        private String orderPrice;
        private String orderNumber;
        /**
         * Paired with activityLat, which is declared further down. Both must be set and parsed
         * before the position is usable.
         */
        private String activityLon;
        /**
         * orderPayStatus and orderPaymentStatus are separate fields, and setting one leaves the
         * other unchanged.
         */
        private String orderPayStatus;
        private String orderPayTime;
        private String orderPayType; //支付方式
        private String orderName;
        private String orderTime;
        private String activityPayPrice;
        private String orderPaymentStatus;
        private String activityEventDateTime;

        public String getEventDate() {
            return eventDate;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public String getOrderPayTime() {
            return orderPayTime;
        }

        public void setOrderPayTime(String orderPayTime) {
            this.orderPayTime = orderPayTime;
        }

        public String getOrderPayType() {
            return orderPayType;
        }

        public void setOrderPayType(String orderPayType) {
            this.orderPayType = orderPayType;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getCostTotalCredit() {
            return costTotalCredit;
        }

        public void setCostTotalCredit(String costTotalCredit) {
            this.costTotalCredit = costTotalCredit;
        }

        public String getActivitySeats() {
            return activitySeats;
        }

        public void setActivitySeats(String activitySeats) {
            this.activitySeats = activitySeats;
        }

        /**
         * The eventEndDate field is declared just below this accessor, which Java permits.
         */
        public String getEventEndDate() {
            return eventEndDate;
        }

        public void setEventEndDate(String eventEndDate) {
            this.eventEndDate = eventEndDate;
        }

        private String eventEndDate;


        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getActivitySite() {
            return activitySite;
        }

        public void setActivitySite(String activitySite) {
            this.activitySite = activitySite;
        }

        public String getActivityLat() {
            return activityLat;
        }

        public void setActivityLat(String activityLat) {
            this.activityLat = activityLat;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /**
         * 活动地址
         */
        private String activitySite;
        /**
         * 活动纬度
         */
        private String activityLat;
        /**
         * 活动id
         */
        private String activityId;


        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }

        public String getActivityPayPrice() {
            return activityPayPrice;
        }

        public void setActivityPayPrice(String activityPayPrice) {
            this.activityPayPrice = activityPayPrice;
        }

        public String getOrderLine() {
            return orderLine;
        }

        public void setOrderLine(String orderLine) {
            this.orderLine = orderLine;
        }

        /**
         * The validation code is kept as text, so any leading zeros survive, unlike after a
         * numeric parse.
         */
        public String getOrderValidateCode() {
            return orderValidateCode;
        }

        public void setOrderValidateCode(String orderValidateCode) {
            this.orderValidateCode = orderValidateCode;
        }

        public String getActivitySalesOnline() {
            return activitySalesOnline;
        }

        public void setActivitySalesOnline(String activitySalesOnline) {
            this.activitySalesOnline = activitySalesOnline;
        }

        /**
         * Vote count as text; parse it before arithmetic, since "10" sorts before "9" as a string.
         */
        public String getOrderVotes() {
            return orderVotes;
        }

        public void setOrderVotes(String orderVotes) {
            this.orderVotes = orderVotes;
        }

        private String orderValidateCode;
        private String activitySalesOnline;
        private String orderVotes;

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getOrderPayStatus() {
            return orderPayStatus;
        }

        public void setOrderPayStatus(String orderPayStatus) {
            this.orderPayStatus = orderPayStatus;
        }

        public String getActivityEventDateTime() {
            return activityEventDateTime;
        }

        public void setActivityEventDateTime(String activityEventDateTime) {
            this.activityEventDateTime = activityEventDateTime;
        }

        public String getOrderPaymentStatus() {
            return orderPaymentStatus;
        }

        public void setOrderPaymentStatus(String orderPaymentStatus) {
            this.orderPaymentStatus = orderPaymentStatus;
        }

        public String getActivityOrderId() {
            return activityOrderId;
        }

        public void setActivityOrderId(String activityOrderId) {
            this.activityOrderId = activityOrderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getActivityQrcodeUrl() {
            return activityQrcodeUrl;
        }

        public void setActivityQrcodeUrl(String activityQrcodeUrl) {
            this.activityQrcodeUrl = activityQrcodeUrl;
        }

        /**
         * Returns only what was last passed to setNow, or null.
         */
        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public String getActivityIsDel() {
            return activityIsDel;
        }

        public void setActivityIsDel(String activityIsDel) {
            this.activityIsDel = activityIsDel;
        }

        public String getOrderPhoneNo() {
            return orderPhoneNo;
        }

        public void setOrderPhoneNo(String orderPhoneNo) {
            this.orderPhoneNo = orderPhoneNo;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getActivityIconUrl() {
            return activityIconUrl;
        }

        public void setActivityIconUrl(String activityIconUrl) {
            this.activityIconUrl = activityIconUrl;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getActivityLon() {
            return activityLon;
        }

        public void setActivityLon(String activityLon) {
            this.activityLon = activityLon;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        /**
         * Reservation code kept as text, so compare it with equals against the exact code rather
         * than parsing it.
         */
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

        private String eventTime;
        private String activityName;
        private String activityIsReservation;

    }
}
