/*
 * Models a detail response as a status string plus a list of DataInfo records, each holding many
 * string attributes and a nested list of SubTagInfo entries. Each accessor reads or writes exactly
 * one field, with no parsing, validation or conversion. Values therefore come back exactly as they
 * were stored, and every field is null until its setter runs. DataInfo and SubTagInfo are inner
 * (non-static) classes, so creating one needs an enclosing object: a SpaceDetailBean for DataInfo,
 * and a DataInfo for SubTagInfo. Lists are kept by reference, so every holder of the same bean
 * sees changes made through a returned list.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class SpaceDetailBean extends BaseBean {

    /**
     * Stored as raw text: this class never compares or interprets it, so any check of the value
     * against an expected result has to happen in calling code.
     */
    private String status;

    /**
     * Has no access modifier, so code in the same package can read or replace the list directly
     * without going through getData or setData. It can be null as well as empty, and callers
     * iterating it must handle both.
     */
    ArrayList<DataInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public ArrayList<DataInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as given. Passing null clears the list, and later edits to the
     * caller's list also appear here because both names point at one object.
     */
    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to the SpaceDetailBean
     * that created it. Outside code must create one as bean.new DataInfo() rather than new
     * DataInfo().
     */
    public class DataInfo extends BaseBean {

         private String venueName;
         private String venueId;
         private String commentRemark;
         private String shareUrl;
         private String venuePrice;
         private String venueIconUrl;
         private String tagName;
         private String venueStars;
         private String venueRemark;
         private String venueAddress;
         /**
          * The only field of DataInfo that is not a String. Its SubTagInfo elements are inner to
          * DataInfo, so each one is tied to the particular DataInfo instance that created it.
          */
         private ArrayList<SubTagInfo> subList;
         private String venueOpenTime;
         /**
          * Yes/no style attributes such as this one, venueIsFree and venueHasRoom are kept as
          * strings, not booleans. This class defines no accepted values, so callers decide how to
          * interpret them and must also handle null.
          */
         private String venueHasBus;
         private String venueMobile;
         private String venueIsWant;
         /**
          * Coordinates are text like the other scalar fields. Callers that need numbers must
          * convert venueLat and venueLon themselves and cope with null or non-numeric contents.
          */
         private String venueLat;
         private String venueLon;
         private String venueEndTime;
         private String venueIsReserve;
         private String venueIsCollect;
         private String venueIsFree;
         private String venueVoiceUrl;
         private String collectNum;
         private String venueHasRoom;
         /**
          * Held as a single string even though venueHasRoom and roomIconUrl sit beside it; the
          * class does not split it or keep it consistent with those fields.
          */
         private String roomNames;
         private String venueHasAntique;
         private String remarkName;
         private String openNotice;
         private String dictName;
         private String venuePriceNotice;
         private String roomIconUrl;
         private String venueHasMetro;
         private String venueMemo;

        public String getVenueMemo() {
            return venueMemo;
        }

        public void setVenueMemo(String venueMemo) {
            this.venueMemo = venueMemo;
        }

        public String getVenueHasMetro() {
            return venueHasMetro;
        }

        public void setVenueHasMetro(String venueHasMetro) {
            this.venueHasMetro = venueHasMetro;
        }

        public String getVenuePriceNotice() {
            return venuePriceNotice;
        }

        public void setVenuePriceNotice(String venuePriceNotice) {
            this.venuePriceNotice = venuePriceNotice;
        }

        public String getRoomIconUrl() {
            return roomIconUrl;
        }

        public void setRoomIconUrl(String roomIconUrl) {
            this.roomIconUrl = roomIconUrl;
        }

        public String getVenueLat() {
            return venueLat;
        }

        public void setVenueLat(String venueLat) {
            this.venueLat = venueLat;
        }

        public String getVenueOpenTime() {
            return venueOpenTime;
        }

        public void setVenueOpenTime(String venueOpenTime) {
            this.venueOpenTime = venueOpenTime;
        }

        public String getVenueLon() {
            return venueLon;
        }

        public void setVenueLon(String venueLon) {
            this.venueLon = venueLon;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }

        public String getVenueIconUrl() {
            return venueIconUrl;
        }

        public void setVenueIconUrl(String venueIconUrl) {
            this.venueIconUrl = venueIconUrl;
        }

        public String getVenueIsReserve() {
            return venueIsReserve;
        }

        public void setVenueIsReserve(String venueIsReserve) {
            this.venueIsReserve = venueIsReserve;
        }

        public String getVenueIsWant() {
            return venueIsWant;
        }

        public void setVenueIsWant(String venueIsWant) {
            this.venueIsWant = venueIsWant;
        }

        public String getVenueMobile() {
            return venueMobile;
        }

        public void setVenueMobile(String venueMobile) {
            this.venueMobile = venueMobile;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getVenueId() {
            return venueId;
        }

        public void setVenueId(String venueId) {
            this.venueId = venueId;
        }

        public String getVenuePrice() {
            return venuePrice;
        }

        public void setVenuePrice(String venuePrice) {
            this.venuePrice = venuePrice;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getVenueHasRoom() {
            return venueHasRoom;
        }

        public void setVenueHasRoom(String venueHasRoom) {
            this.venueHasRoom = venueHasRoom;
        }

        public String getRoomNames() {
            return roomNames;
        }

        public void setRoomNames(String roomNames) {
            this.roomNames = roomNames;
        }

        public String getVenueHasAntique() {
            return venueHasAntique;
        }

        public void setVenueHasAntique(String venueHasAntique) {
            this.venueHasAntique = venueHasAntique;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getVenueStars() {
            return venueStars;
        }

        public void setVenueStars(String venueStars) {
            this.venueStars = venueStars;
        }

        public String getCommentRemark() {
            return commentRemark;
        }

        public void setCommentRemark(String commentRemark) {
            this.commentRemark = commentRemark;
        }

        public String getOpenNotice() {
            return openNotice;
        }

        public void setOpenNotice(String openNotice) {
            this.openNotice = openNotice;
        }

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }

        public String getVenueIsFree() {
            return venueIsFree;
        }

        public void setVenueIsFree(String venueIsFree) {
            this.venueIsFree = venueIsFree;
        }

        public String getVenueIsCollect() {
            return venueIsCollect;
        }

        public void setVenueIsCollect(String venueIsCollect) {
            this.venueIsCollect = venueIsCollect;
        }

        public String getVenueVoiceUrl() {
            return venueVoiceUrl;
        }

        public void setVenueVoiceUrl(String venueVoiceUrl) {
            this.venueVoiceUrl = venueVoiceUrl;
        }

        public String getVenueEndTime() {
            return venueEndTime;
        }

        public void setVenueEndTime(String venueEndTime) {
            this.venueEndTime = venueEndTime;
        }

        /**
         * DataInfo's own tagName is a separate field from the tagName inside each SubTagInfo, so
         * setting one never changes the other.
         */
        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getVenueRemark() {
            return venueRemark;
        }

        public void setVenueRemark(String venueRemark) {
            this.venueRemark = venueRemark;
        }

        public String getVenueHasBus() {
            return venueHasBus;
        }

        public void setVenueHasBus(String venueHasBus) {
            this.venueHasBus = venueHasBus;
        }

        /**
         * Returns the stored list reference, with the same sharing as getData: edits through the
         * result change this DataInfo.
         */
        public ArrayList<SubTagInfo> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<SubTagInfo> subList) {
            this.subList = subList;
        }

        /**
         * Inner class of an inner class, so creating one takes a DataInfo instance, as
         * dataInfo.new SubTagInfo(), and that DataInfo in turn needs a SpaceDetailBean. It carries
         * five string fields, each with a direct getter and setter.
         */
        public class SubTagInfo extends BaseBean{


            private String tagCreateUser;
            private String tagIsDelete;
            private String tagName;
            private String tagSubId;
            private String tagUpdateUser;

            public String getTagCreateUser() {
                return tagCreateUser;
            }

            public void setTagCreateUser(String tagCreateUser) {
                this.tagCreateUser = tagCreateUser;
            }

            /**
             * Returned as stored. Neither this getter nor getSubList filters entries by this
             * value, so any filtering is up to the caller.
             */
            public String getTagIsDelete() {
                return tagIsDelete;
            }

            public void setTagIsDelete(String tagIsDelete) {
                this.tagIsDelete = tagIsDelete;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTagSubId() {
                return tagSubId;
            }

            public void setTagSubId(String tagSubId) {
                this.tagSubId = tagSubId;
            }

            public String getTagUpdateUser() {
                return tagUpdateUser;
            }

            public void setTagUpdateUser(String tagUpdateUser) {
                this.tagUpdateUser = tagUpdateUser;
            }
        }
    }
}
