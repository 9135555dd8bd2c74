/*
 * Holds a suggestion reply as a status string and a list of plain strings.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 搜索联想词 */
public class SearchAutoBean extends BaseBean {

    private String status;
    /**
     * Null until setData runs; each entry is a bare string with no id.
     */
    private ArrayList<String> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
