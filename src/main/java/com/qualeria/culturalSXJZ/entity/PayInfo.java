/*
 * Describes one row of a payment list whose layout is chosen by the int type. The other fields
 * hold order, price and quantity text for those rows, all as strings. Nothing ties a field to a
 * type here, so any unused fields simply stay null.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 支付页列表项：type 0 订单信息 1 价格 2 支付方式 */
public class PayInfo extends BaseBean {

    /**
     * A primitive int, so an unset row reads as 0, the first of the listed kinds.
     */
    private int type;
    private String title;
    private String venueName;
    private String date;
    private String seats;
    private String linkman;
    private String ticket_price;
    private String num;
    /**
     * Stored independently and not computed from ticket_price and num, so setting those leaves it
     * unchanged.
     */
    private String total_price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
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

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
