/*
 * Holds a status string and two separate lists, data and data1, of BaseOrderListBean. The lists
 * are public fields, and their getters and setters return and store those very same list
 * references, so both lists are null until assigned.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class OrderListHistoryBean extends BaseBean {
    private String status;
    public ArrayList<BaseOrderListBean> data;
    public ArrayList<BaseOrderListBean> data1;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<BaseOrderListBean> getData() {
        return data;
    }

    public void setData(ArrayList<BaseOrderListBean> data) {
        this.data = data;
    }

    public ArrayList<BaseOrderListBean> getData1() {
        return data1;
    }

    public void setData1(ArrayList<BaseOrderListBean> data1) {
        this.data1 = data1;
    }
}
