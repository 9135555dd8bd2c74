/*
 * Holds a status string, a message string and four payloads. data is a list of DataInfo entries
 * with an antique id, name, image URL and time. data1 and data2 are lists whose entries each wrap
 * a single antique or dynasty string. data3 is a plain String rather than a list. The three lists
 * are independent, so nothing here ties an entry in data1 or data2 to one in data.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class SpaceCollectBodyListBean  extends BaseBean{
    private String status;
    private String msg;
    /**
     * The three lists are package-private and null until set; their getters return the stored
     * lists themselves, not copies.
     */
    ArrayList<DataInfo> data;
    ArrayList<DataInfo1> data1;
    ArrayList<DataInfo2> data2;
    /**
     * Unlike the other data fields, data3 is a single string, so it holds no entries to iterate.
     */
    private String data3;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataInfo1> getData1() {
        return data1;
    }

    public void setData1(ArrayList<DataInfo1> data1) {
        this.data1 = data1;
    }

    public ArrayList<DataInfo2> getData2() {
        return data2;
    }

    public void setData2(ArrayList<DataInfo2> data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    /**
     * Each entry carries just one string, so getting the plain dynasty values out of data2 means
     * calling getDynasty on every element.
     */
    public static class DataInfo2 extends BaseBean {
        private String dynasty;

        public String getDynasty() {
            return dynasty;
        }

        public void setDynasty(String dynasty) {
            this.dynasty = dynasty;
        }
    }

    public static class DataInfo1 extends BaseBean {
        private  String antique;

        public String getAntique() {
            return antique;
        }

        public void setAntique(String antique) {
            this.antique = antique;
        }
    }

    public static class DataInfo extends BaseBean{
        private String antiqueId;
        private String antiqueName;
        private String antiqueImgUrl;
        private String antiqueTime;

        public String getAntiqueImgUrl() {
            return antiqueImgUrl;
        }

        public void setAntiqueImgUrl(String antiqueImgUrl) {
            this.antiqueImgUrl = antiqueImgUrl;
        }

        public String getAntiqueTime() {
            return antiqueTime;
        }

        public void setAntiqueTime(String antiqueTime) {
            this.antiqueTime = antiqueTime;
        }

        public String getAntiqueName() {
            return antiqueName;
        }

        public void setAntiqueName(String antiqueName) {
            this.antiqueName = antiqueName;
        }

        public String getAntiqueId() {
            return antiqueId;
        }
        public void setAntiqueId(String antiqueId) {
            this.antiqueId = antiqueId;
        }
    }
}
