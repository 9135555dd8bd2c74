/*
 * Wraps a status string, a message string and one nested DataInfo. That DataInfo gathers a room's
 * name and picture URL, cmsVenueName, venueLat and venueLon, date, open period, price, the order
 * contact's name and phone, and a cmsRoomBookId. It also holds a teamList of TeamInfo entries,
 * each carrying a tuserName and a tuserId. All three classes are plain holders: fields start null,
 * setters store values as given and getters return them unchanged, including the list reference
 * itself.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class RoomOrderBean extends BaseBean {
    private String status;
    private String msg;
    /**
     * Package-private, so code in this package may set it without calling setData; it stays null
     * until assigned.
     */
    DataInfo data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so DataInfo and its TeamInfo can be created without an outer RoomOrderBean.
     */
    public static class DataInfo extends BaseBean{
        private String cmsRoomBookId;
        private String orderName;//订单联系人
        private String roomName;
        private String date;
        /**
         * price is kept as text, and converting it is the caller's job. For example, new
         * BigDecimal("12.50") gives 12.50 but fails on null or non-numeric input.
         */
        private String price;
        private String roomPicUrl;//场室图片
        private String cmsVenueName;//场馆名称
        private String venueLat;
        private String venueLon;
        private String openPeriod;
        private String orderTel;
        /**
         * teamList is null until set, and an empty list is stored as given; each TeamInfo's
         * tuserId and tuserName are independent strings, so nothing here rules out duplicate
         * entries.
         */
        private ArrayList<TeamInfo> teamList;

        public String getCmsVenueName() {
            return cmsVenueName;
        }

        public void setCmsVenueName(String cmsVenueName) {
            this.cmsVenueName = cmsVenueName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getVenueLat() {
            return venueLat;
        }

        public void setVenueLat(String venueLat) {
            this.venueLat = venueLat;
        }

        public String getCmsRoomBookId() {
            return cmsRoomBookId;
        }

        public void setCmsRoomBookId(String cmsRoomBookId) {
            this.cmsRoomBookId = cmsRoomBookId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public void setRoomPicUrl(String roomPicUrl) {
            this.roomPicUrl = roomPicUrl;
        }

        public String getVenueLon() {
            return venueLon;
        }

        public void setVenueLon(String venueLon) {
            this.venueLon = venueLon;
        }

        public String getOrderTel() {
            return orderTel;
        }

        public void setOrderTel(String orderTel) {
            this.orderTel = orderTel;
        }

        public String getOpenPeriod() {
            return openPeriod;
        }

        public void setOpenPeriod(String openPeriod) {
            this.openPeriod = openPeriod;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean's teamList.
         */
        public ArrayList<TeamInfo> getTeamList() {
            return teamList;
        }

        public void setTeamList(ArrayList<TeamInfo> teamList) {
            this.teamList = teamList;
        }

        public static class TeamInfo extends BaseBean{
            private String tuserName;
            private String tuserId;

            public String getTuserId() {
                return tuserId;
            }

            public void setTuserId(String tuserId) {
                this.tuserId = tuserId;
            }

            public String getTuserName() {
                return tuserName;
            }

            public void setTuserName(String tuserName) {
                this.tuserName = tuserName;
            }
        }
    }
}
