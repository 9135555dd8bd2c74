/*
 * Carries the server's list of flash-sale sessions for an event. It holds a status string and
 * DataInfo rows with the session type, start time, seconds remaining and available count, all kept
 * as strings, plus a local int status. Both classes are Serializable through BaseBean.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 活动场次（秒杀） */
public class KillListBean extends BaseBean {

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

    /**
     * The rows extend BaseBean so the whole list can be serialized with the outer bean.
     */
    public static class DataInfo extends BaseBean {

        private String eventId;
        private String spikeType; //1 秒杀
        private String spikeTime; //开始时间，秒
        private String spikeDifference; //距开始的秒数
        private String availableCount;
        /**
         * As an int this defaults to 0, which by the listed codes reads as sold out, so it has to
         * be assigned before the row is shown.
         */
        private int status; //本地：0已订完 1正在秒杀 2尚未开始 3即将开始

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getSpikeType() {
            return spikeType;
        }

        public void setSpikeType(String spikeType) {
            this.spikeType = spikeType;
        }

        public String getSpikeTime() {
            return spikeTime;
        }

        public void setSpikeTime(String spikeTime) {
            this.spikeTime = spikeTime;
        }

        public String getSpikeDifference() {
            return spikeDifference;
        }

        public void setSpikeDifference(String spikeDifference) {
            this.spikeDifference = spikeDifference;
        }

        public String getAvailableCount() {
            return availableCount;
        }

        public void setAvailableCount(String availableCount) {
            this.availableCount = availableCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
