/*
 * Holds one response as a status string plus a list of DataInfo entries, each a flat record of
 * text fields for a single antique with a getter and setter per field. No method does more than
 * read or write its own field, so there is no shared state and no call order to respect. Whatever
 * fills the object decides what every field contains.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class AntiqueDetailBean extends BaseBean
{
    /**
     * Kept as a string, so any check on it is a text comparison made by the caller.
     */
    private String status;

    /**
     * Package-private rather than private, so classes in this package can read or replace the list
     * directly as well as through getData and setData. It stays null until set.
     */
    ArrayList<DataInfo> data;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public ArrayList<DataInfo> getData()
    {
        return data;
    }

    public void setData(ArrayList<DataInfo> data)
    {
        this.data = data;
    }


    /**
     * Static nested, so instances need no enclosing AntiqueDetailBean and can be created on their
     * own.
     */
    public static class DataInfo extends BaseBean
    {

        private String antiqueId;
        private String antiqueDynastyName;

        public String getAntiqueVideoUrl() {
            return antiqueVideoUrl;
        }

        public void setAntiqueVideoUrl(String antiqueVideoUrl) {
            this.antiqueVideoUrl = antiqueVideoUrl;
        }

        private String antiqueVideoUrl;
        private String antiqueName;
        private String venueName;
        private String antiqueVoiceUrl;
        /**
         * Stored as text even though it reads as a count, so a caller that needs arithmetic must
         * parse it and handle a null or non-numeric value itself.
         */
        private String wantCount;
        private String antiqueImgUrl;
        private String antiqueRemark;
        private String isWantGo;
        /**
         * The only field here with an initial value, so getAntiqueSpectﬁcation returns an empty
         * string rather than null for an entry where it was never set.
         */
        private String antiqueSpectﬁcation="";

        public String getAntiqueSpectﬁcation() {
            return antiqueSpectﬁcation;
        }

        public void setAntiqueSpectﬁcation(String antiqueSpectﬁcation) {
            this.antiqueSpectﬁcation = antiqueSpectﬁcation;
        }

        public String getIsWantGo() {
            return isWantGo;
        }

        public void setIsWantGo(String isWantGo) {
            this.isWantGo = isWantGo;
        }

        public String getAntiqueRemark() {
            return antiqueRemark;
        }

        public void setAntiqueRemark(String antiqueRemark) {
            this.antiqueRemark = antiqueRemark;
        }

        public String getAntiqueImgUrl() {
            return antiqueImgUrl;
        }

        public void setAntiqueImgUrl(String antiqueImgUrl) {
            this.antiqueImgUrl = antiqueImgUrl;
        }

        public String getWantCount() {
            return wantCount;
        }

        public void setWantCount(String wantCount) {
            this.wantCount = wantCount;
        }


        public String getAntiqueName() {
            return antiqueName;
        }

        public void setAntiqueName(String antiqueName) {
            this.antiqueName = antiqueName;
        }

        public String getAntiqueVoiceUrl() {
            return antiqueVoiceUrl;
        }

        public void setAntiqueVoiceUrl(String antiqueVoiceUrl) {
            this.antiqueVoiceUrl = antiqueVoiceUrl;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getAntiqueDynastyName() {
            return antiqueDynastyName;
        }

        public void setAntiqueDynastyName(String antiqueDynastyName) {
            this.antiqueDynastyName = antiqueDynastyName;
        }

        public String getAntiqueId() {
            return antiqueId;
        }

        public void setAntiqueId(String antiqueId) {
            this.antiqueId = antiqueId;
        }


    }
}
