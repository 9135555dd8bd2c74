/*
 * Holds a status string plus two lists. data holds DataInfo entries describing a room and its
 * venue. data1 holds DataInfo1 entries, each pairing a curDate and openPeriod with a bookId and
 * two status strings. Nothing here links a DataInfo1 entry to a particular DataInfo by index or
 * id, so any pairing is up to callers. All values are strings, and the classes only store and
 * return them.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class RoomDetailBean extends BaseBean {
    private String status;
    /**
     * data and data1 are package-private, so classes in this package can set them directly; the
     * getters return the stored lists themselves, not copies.
     */
    ArrayList<DataInfo> data;
    ArrayList<DataInfo1> data1;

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

    public ArrayList<DataInfo1> getData1() {
        return data1;
    }

    public void setData1(ArrayList<DataInfo1> data1) {
        this.data1 = data1;
    }

    /**
     * DataInfo1 is static, so it can be created on its own, unlike DataInfo below, which needs an
     * enclosing RoomDetailBean.
     */
    public static class DataInfo1 extends BaseBean{
        private String curDate;
        private String bookId;
        private String openPeriod;

        /**
         * This status belongs to each DataInfo1 entry and is separate from the outer
         * RoomDetailBean status; bookStatus is a further independent field, and setting any one of
         * them never changes another.
         */
        private String status;
        private String bookStatus;

        public String getBookStatus() {
            return bookStatus;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getOpenPeriod() {
            return openPeriod;
        }

        public void setOpenPeriod(String openPeriod) {
            this.openPeriod = openPeriod;
        }
    }
    /**
     * Inner (non-static) class: each DataInfo keeps a reference to its RoomDetailBean, and outside
     * code must write detail.new DataInfo() to create one.
     */
    public class DataInfo extends BaseBean {

        private String sysNo;
        private String roomTagName;
        private String roomRemark;
        private String facility;
        private String roomPicUrl;
        private String roomName;
        private String venueName;
        private String roomTel;
        private String roomConsultTel;
        private String venueAddress;
        /**
         * roomCapacity, roomArea and roomFee are text, so arithmetic needs parsing first. For
         * instance, Integer.parseInt("50") yields 50, while an empty or null value throws.
         */
        private String roomCapacity;
        private String roomArea;
        private String roomFee;
        private String roomId;
        /**
         * roomIsFree is a String, not a boolean; no values are defined here, so callers must
         * compare it against the exact text they expect.
         */
        private String roomIsFree;
        /**
         * subList is package-private and null until set; roomTagName is a separate single string
         * and is not derived from the tag names in this list.
         */
        ArrayList<TagInfo> subList;

        public String getRoomConsultTel() {
            return roomConsultTel;
        }

        public void setRoomConsultTel(String roomConsultTel) {
            this.roomConsultTel = roomConsultTel;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public void setRoomArea(String roomArea) {
            this.roomArea = roomArea;
        }

        public String getRoomTel() {
            return roomTel;
        }

        public void setRoomTel(String roomTel) {
            this.roomTel = roomTel;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomIsFree() {
            return roomIsFree;
        }

        public void setRoomIsFree(String roomIsFree) {
            this.roomIsFree = roomIsFree;
        }

        public String getRoomCapacity() {
            return roomCapacity;
        }

        public void setRoomCapacity(String roomCapacity) {
            this.roomCapacity = roomCapacity;
        }

        public String getSysNo() {
            return sysNo;
        }

        public void setSysNo(String sysNo) {
            this.sysNo = sysNo;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public void setRoomPicUrl(String roomPicUrl) {
            this.roomPicUrl = roomPicUrl;
        }

        public String getRoomTagName() {
            return roomTagName;
        }

        public void setRoomTagName(String roomTagName) {
            this.roomTagName = roomTagName;
        }

        public String getRoomRemark() {
            return roomRemark;
        }

        public void setRoomRemark(String roomRemark) {
            this.roomRemark = roomRemark;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }

        public String getRoomFee() {
            return roomFee;
        }

        public void setRoomFee(String roomFee) {
            this.roomFee = roomFee;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public ArrayList<TagInfo> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<TagInfo> subList) {
            this.subList = subList;
        }

        /**
         * TagInfo is an inner class of the inner DataInfo, so creating one needs a DataInfo, which
         * in turn needs a RoomDetailBean: detail.new DataInfo().new TagInfo().
         */
        public class TagInfo extends BaseBean{
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
