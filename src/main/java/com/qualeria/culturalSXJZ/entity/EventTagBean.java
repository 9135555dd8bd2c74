/*
 * Carries a tag-list reply: a status string and a list of DataInfo tags. Each tag has an id, a
 * name, a server-side status and a local selection flag.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 活动主题标签 */
public class EventTagBean extends BaseBean {

    private String status;
    /**
     * Null until setData runs.
     */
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

        private String tagId;
        private String tagName;
        private String status; //1 用户已选
        /**
         * Defaults to false and is independent of status: setting one never updates the other.
         * Code that wants a tag preselected when status is 1 must copy that across itself.
         */
        private boolean select; //本地选中状态

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
