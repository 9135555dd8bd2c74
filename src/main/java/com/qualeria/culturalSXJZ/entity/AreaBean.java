/*
 * Data holder for an area list: a status text and a list of areas, each with a code, a name and
 * its own list of business districts (id and name). There is no logic beyond getters and setters.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 区域列表（含各区商圈） */
public class AreaBean extends BaseBean {

    private String status;
    /**
     * Null until set; nothing here creates an empty list, so callers must check.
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

    /**
     * One area: dictCode and dictName identify it, and dictList holds the districts inside it.
     */
    public static class DataInfo extends BaseBean {

        private String dictCode;
        private String dictName;
        /**
         * Nested districts; like data, this may be null when never set.
         */
        private ArrayList<BusinessInfo> dictList;

        public String getDictCode() {
            return dictCode;
        }

        public void setDictCode(String dictCode) {
            this.dictCode = dictCode;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public ArrayList<BusinessInfo> getDictList() {
            return dictList;
        }

        public void setDictList(ArrayList<BusinessInfo> dictList) {
            this.dictList = dictList;
        }

        /** 商圈 */
        public static class BusinessInfo extends BaseBean {

            /**
             * The id is kept as a String, not a number, so any conversion is the caller's job.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
