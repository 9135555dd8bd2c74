/*
 * Holds a venue-on-map reply: a status string and a list of DataInfo venues, each with an id,
 * name, address, icon and a latitude and longitude pair. It shares its first four fields with
 * SpaceListBean.DataInfo but adds coordinates instead of counts.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 地图上的场馆 */
public class SpaceMapListBean extends BaseBean {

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

        private String venueId;
        private String venueName;
        private String venueAddress;
        private String venueIconUrl;
        /**
         * Stored as a string and never parsed here. Converting it to a number, for example with
         * Double.parseDouble, throws NumberFormatException on empty or malformed text.
         */
        private String venueLat;
        /**
         * Paired with venueLat, but the two are set separately and nothing checks that both are
         * present.
         */
        private String venueLon;

        public String getVenueId() {
            return venueId;
        }

        public void setVenueId(String venueId) {
            this.venueId = venueId;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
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

        public String getVenueLat() {
            return venueLat;
        }

        public void setVenueLat(String venueLat) {
            this.venueLat = venueLat;
        }

        public String getVenueLon() {
            return venueLon;
        }

        public void setVenueLon(String venueLon) {
            this.venueLon = venueLon;
        }
    }
}
