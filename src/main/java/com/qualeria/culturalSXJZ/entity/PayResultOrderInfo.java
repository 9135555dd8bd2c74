/*
 * Holds the order details shown after payment: title, venue, date, seats, QR code, ticket code and
 * contact, each a plain string returned as set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 支付结果页的订单信息 */
public class PayResultOrderInfo extends BaseBean {

    private String title;
    /**
     * Spelled venuename in lower case, unlike venueName in PayInfo. Code moving values between the
     * two classes must use the matching getters and setters.
     */
    private String venuename;
    private String date;
    private String seats;
    /**
     * Kept as a string exactly as set; this class does not produce or render the QR image.
     */
    private String qrCode;
    private String ticketCode;
    private String linkman;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenuename() {
        return venuename;
    }

    public void setVenuename(String venuename) {
        this.venuename = venuename;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
