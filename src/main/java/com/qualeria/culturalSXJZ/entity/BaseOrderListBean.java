/*
 * Holds one order row as flat text fields covering both activity orders and room orders, plus an
 * int type defaulting to 0, with a getter and setter for each. Its only logic is compareTo, which
 * parses orderTime as a long. Sorting a list of these, for example with Collections.sort,
 * therefore puts larger orderTime values first. Every sorted element must have orderTime set to a
 * string Long.parseLong accepts before any sort runs, while other fields may stay null.
 */
package com.qualeria.culturalSXJZ.entity;

import android.support.annotation.NonNull;

import com.qualeria.culturalSXJZ.base.BaseBean;

/**
 * Implementing Comparable lets a List of these be sorted without a separate Comparator. The
 * ordering depends on orderTime alone, so two orders with the same time compare as 0 even when
 * their other fields differ.
 */
public class BaseOrderListBean extends BaseBean implements Comparable<BaseOrderListBean> {

    /**
     * Fields are package-private, so code in this package can set them without the setters.
     */
    String activityId;
    /**
     * validCode and orderValidateCode are separate fields, and each setter writes only its own.
     */
    String validCode;
    String checkStatus;
    String roomOrderNo;
    String tuserTeamName;
    String tuserIsDisplay;
    String roomName;
    String orderStatus;
    String venueName;
    /**
     * Read as a number only by compareTo. It must hold a whole number within long range, such as
     * "20"; a null, empty, decimal or out-of-range string makes Long.parseLong throw
     * NumberFormatException during sorting.
     */
    String orderTime;
    String activityName;
    String activityAddress;
    String roomTime;
    String activityIsReservation;
    String activitySeats;
    String activityOrderId;
    String venueAddress;
    /**
     * price and orderPrice are separate text fields with nothing here linking them, so which one a
     * screen shows is decided by the reader.
     */
    String price;
    String roomId;
    /**
     * orderPayStatus and orderPaymentStatus are two distinct fields with their own accessors, so
     * setting one leaves the other unchanged.
     */
    String orderPayStatus;
    String roomOrderId;
    String activityEventDateTime;
    String orderPaymentStatus;
    String orderLine;
    String activityIconUrl;
    String orderNumber;
    String roomPicUrl;
    String orderValidateCode;
    String orderPrice;
    String orderVotes;
    String activitySalesOnline;
    /**
     * The only primitive field. It starts at 0 rather than null, so getType always returns a
     * number, and a default 0 cannot be told apart from an explicit setType(0).
     */
    int type = 0;
    String tuserId;
    public String getOrderPayStatus() {
        return orderPayStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderPayStatus(String orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(String orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public String getActivityEventDateTime() {
        return activityEventDateTime;
    }

    public void setActivityEventDateTime(String activityEventDateTime) {
        this.activityEventDateTime = activityEventDateTime;
    }

    public String getActivitySeats() {
        return activitySeats;
    }

    public void setActivitySeats(String activitySeats) {
        this.activitySeats = activitySeats;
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

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }


    public String getActivityIconUrl() {
        return activityIconUrl;
    }

    public void setActivityIconUrl(String activityIconUrl) {
        this.activityIconUrl = activityIconUrl;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderLine() {
        return orderLine;
    }

    public void setOrderLine(String orderLine) {
        this.orderLine = orderLine;
    }

    public String getActivitySalesOnline() {
        return activitySalesOnline;
    }

    public void setActivitySalesOnline(String activitySalesOnline) {
        this.activitySalesOnline = activitySalesOnline;
    }


    public String getOrderValidateCode() {
        return orderValidateCode;
    }

    public void setOrderValidateCode(String orderValidateCode) {
        this.orderValidateCode = orderValidateCode;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderVotes() {
        return orderVotes;
    }

    public void setOrderVotes(String orderVotes) {
        this.orderVotes = orderVotes;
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

    public String getTuserId() {
        return tuserId;
    }

    public void setTuserId(String tuserId) {
        this.tuserId = tuserId;
    }


    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTuserTeamName() {
        return tuserTeamName;
    }

    public void setTuserTeamName(String tuserTeamName) {
        this.tuserTeamName = tuserTeamName;
    }

    public String getTuserIsDisplay() {
        return tuserIsDisplay;
    }

    public void setTuserIsDisplay(String tuserIsDisplay) {
        this.tuserIsDisplay = tuserIsDisplay;
    }

    public String getRoomOrderNo() {
        return roomOrderNo;
    }

    public void setRoomOrderNo(String roomOrderNo) {
        this.roomOrderNo = roomOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRoomPicUrl() {
        return roomPicUrl;
    }

    public void setRoomPicUrl(String roomPicUrl) {
        this.roomPicUrl = roomPicUrl;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }

    public String getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(String roomTime) {
        this.roomTime = roomTime;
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

    public String getRoomOrderId() {
        return roomOrderId;
    }

    public void setRoomOrderId(String roomOrderId) {
        this.roomOrderId = roomOrderId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    @Override
    public int compareTo(@NonNull BaseOrderListBean o) {

        // newest order first
        return Long.compare(Long.parseLong(o.getOrderTime()), Long.parseLong(getOrderTime()));
    }
}
