/*
 * Holds a points-history reply in three levels: the outer status, a DataInfo, and inside it a list
 * of DetailInfo records. Reaching one record goes through getData, then getUserIntegralDetails,
 * then the list. Each step may be null because nothing here creates default values.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 积分明细 */
public class ScoreBean extends BaseBean {

    private String status;
    private DataInfo data;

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

    public static class DataInfo extends BaseBean {

        /**
         * Stays null until set; an empty list and a null list are distinct states.
         */
        private ArrayList<DetailInfo> userIntegralDetails;

        public ArrayList<DetailInfo> getUserIntegralDetails() {
            return userIntegralDetails;
        }

        public void setUserIntegralDetails(ArrayList<DetailInfo> userIntegralDetails) {
            this.userIntegralDetails = userIntegralDetails;
        }

        /** 积分明细 */
        public static class DetailInfo extends BaseBean {

            /**
             * A string, so any arithmetic on it requires parsing by the reader.
             */
            private String integralChange;
            /**
             * Kept as an unexplained code string; this class attaches no meaning to its values.
             */
            private String changeType;
            private String integralFrom;
            /**
             * Stored as text; no date parsing happens here.
             */
            private String createTime;

            public String getIntegralChange() {
                return integralChange;
            }

            public void setIntegralChange(String integralChange) {
                this.integralChange = integralChange;
            }

            public String getChangeType() {
                return changeType;
            }

            public void setChangeType(String changeType) {
                this.changeType = changeType;
            }

            public String getIntegralFrom() {
                return integralFrom;
            }

            public void setIntegralFrom(String integralFrom) {
                this.integralFrom = integralFrom;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
