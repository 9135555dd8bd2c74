/*
 * Holds one response that can carry places two ways: data as a single DataInfo and data1 as a list
 * of the same type, each read and written through its own accessors. Every DataInfo field is a
 * string with a plain getter and setter, so any sorting, grading or link choice is left to the
 * caller.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class AreaListBean extends BaseBean
{
    private String status;

    /**
     * Package-private, like data1, and null until set.
     */
    DataInfo data;


    /**
     * Reuses DataInfo, so a single place and a list entry have exactly the same fields.
     */
    ArrayList<DataInfo>  data1;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public DataInfo getData()
    {
        return data;
    }

    public void setData(DataInfo data)
    {
        this.data = data;
    }

    public ArrayList<DataInfo> getData1() {
        return data1;
    }

    public void setData1(ArrayList<DataInfo> data1) {
        this.data1 = data1;
    }

    public static class DataInfo extends BaseBean
    {

        /**
         * Each entry stores its parent's id, code and name next to its own, so a parent's name can
         * be shown without first finding the parent entry.
         */
        private String placeParentId;
        /**
         * placeSort is text, so sorting on it without parsing orders "10" before "2", because the
         * first characters '1' and '2' decide the comparison.
         */
        private String placeSort;
        /**
         * Three separate link fields for iOS, Android and wap sit side by side, so a caller picks
         * the one for its own platform.
         */
        private String placeIosUrl;
        private String placeParentCode;
        private String placeParentName;
        private String placeName;
        private String placeId;
        private String placeAndroidUrl;
        private String placeCode;
        /**
         * Also text, so comparing grades numerically needs parsing first.
         */
        private String placeGrade;
        private String placeImgUrl;
        private String placeWapUrl;

        public String getPlaceAndroidUrl() {
            return placeAndroidUrl;
        }

        public void setPlaceAndroidUrl(String placeAndroidUrl) {
            this.placeAndroidUrl = placeAndroidUrl;
        }

        public String getPlaceCode() {
            return placeCode;
        }

        public void setPlaceCode(String placeCode) {
            this.placeCode = placeCode;
        }

        public String getPlaceGrade() {
            return placeGrade;
        }

        public void setPlaceGrade(String placeGrade) {
            this.placeGrade = placeGrade;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getPlaceImgUrl() {
            return placeImgUrl;
        }

        public void setPlaceImgUrl(String placeImgUrl) {
            this.placeImgUrl = placeImgUrl;
        }

        public String getPlaceIosUrl() {
            return placeIosUrl;
        }

        public void setPlaceIosUrl(String placeIosUrl) {
            this.placeIosUrl = placeIosUrl;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public String getPlaceParentCode() {
            return placeParentCode;
        }

        public void setPlaceParentCode(String placeParentCode) {
            this.placeParentCode = placeParentCode;
        }

        public String getPlaceParentId() {
            return placeParentId;
        }

        public void setPlaceParentId(String placeParentId) {
            this.placeParentId = placeParentId;
        }

        public String getPlaceParentName() {
            return placeParentName;
        }

        public void setPlaceParentName(String placeParentName) {
            this.placeParentName = placeParentName;
        }

        public String getPlaceSort() {
            return placeSort;
        }

        public void setPlaceSort(String placeSort) {
            this.placeSort = placeSort;
        }

        public String getPlaceWapUrl() {
            return placeWapUrl;
        }

        public void setPlaceWapUrl(String placeWapUrl) {
            this.placeWapUrl = placeWapUrl;
        }
    }
}
