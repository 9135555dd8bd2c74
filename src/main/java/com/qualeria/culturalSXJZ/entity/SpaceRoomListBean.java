/*
 * Holds one page of rooms for a venue: a status string, a pageTotal string and a list of DataInfo
 * rooms. Each room carries an id, name, picture, fee code, reservation flag, area and capacity.
 * All are strings returned exactly as set, so paging and display logic must parse them.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 场馆的活动室 */
public class SpaceRoomListBean extends BaseBean {

    private String status;
    /**
     * A string, so paging code must parse it before comparing it with a page index. For example,
     * "3" gives three pages only after conversion.
     */
    private String pageTotal;
    private ArrayList<DataInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public ArrayList<DataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    public static class DataInfo extends BaseBean {

        private String roomId;
        private String roomName;
        private String roomPicUrl;
        /**
         * Compared as text; this class treats no value specially, including null or any value
         * other than the one noted.
         */
        private String roomFee; //2 免费
        /**
         * Kept as an unexplained code string; no meaning is attached to its values here.
         */
        private String roomIsReserve;
        private String roomArea;
        private String roomCapacity;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }

        public void setRoomPicUrl(String roomPicUrl) {
            this.roomPicUrl = roomPicUrl;
        }

        public String getRoomFee() {
            return roomFee;
        }

        public void setRoomFee(String roomFee) {
            this.roomFee = roomFee;
        }

        public String getRoomIsReserve() {
            return roomIsReserve;
        }

        public void setRoomIsReserve(String roomIsReserve) {
            this.roomIsReserve = roomIsReserve;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public void setRoomArea(String roomArea) {
            this.roomArea = roomArea;
        }

        public String getRoomCapacity() {
            return roomCapacity;
        }

        public void setRoomCapacity(String roomCapacity) {
            this.roomCapacity = roomCapacity;
        }
    }
}
