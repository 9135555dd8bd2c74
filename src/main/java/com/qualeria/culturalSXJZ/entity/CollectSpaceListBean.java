/*
 * Data holder for a user's collected venues: a status text and a list of entries, each with a
 * venue id, name, icon URL and address. All are plain Strings with getters and setters and no
 * checks.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 我收藏的场馆 */
public class CollectSpaceListBean extends BaseBean {

    private String status;
    /**
     * Null until set; callers must check before iterating.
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
     * One collected venue. Every field may be null if it was never set; the icon URL and address
     * are stored as given.
     */
    public static class DataInfo extends BaseBean {

        private String venueId;
        private String venueName;
        private String venueIconUrl;
        private String venueAddress;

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

        public String getVenueIconUrl() {
            return venueIconUrl;
        }

        public void setVenueIconUrl(String venueIconUrl) {
            this.venueIconUrl = venueIconUrl;
        }

        public String getVenueAddress() {
            return venueAddress;
        }

        public void setVenueAddress(String venueAddress) {
            this.venueAddress = venueAddress;
        }
    }
}
