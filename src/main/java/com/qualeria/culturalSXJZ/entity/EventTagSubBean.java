/*
 * Holds a sub-tag list reply: a status string and a list of DataInfo entries, each pairing a
 * sub-tag id with its display title, both stored as plain strings.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 活动子标签 */
public class EventTagSubBean extends BaseBean {

    private String status;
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

        /**
         * Kept as a string, so any numeric comparison needs parsing by the caller.
         */
        private String tagSubId;
        private String title;

        public String getTagSubId() {
            return tagSubId;
        }

        public void setTagSubId(String tagSubId) {
            this.tagSubId = tagSubId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
