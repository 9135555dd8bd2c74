/*
 * Holds a payment pre-order reply: a status string plus a DataInfo carrying the partner id, prepay
 * id, nonce, timestamp, package value and signature. All six are strings passed through unchanged,
 * and the sign is only stored, never checked here.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 微信支付预下单参数 */
public class PayWxConfigInfo extends BaseBean {

    private String status;
    /**
     * Null until setData runs, so check it before reading any of the six fields.
     */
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

        private String partnerId;
        private String prepayId;
        private String noncestr;
        /**
         * Held as a string, so it keeps whatever digits were set, with no numeric conversion.
         */
        private String timestamp;
        /**
         * Named with an underscore because package is a Java reserved word and cannot be a field
         * name.
         */
        private String pack_age; //package
        private String sign;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPack_age() {
            return pack_age;
        }

        public void setPack_age(String pack_age) {
            this.pack_age = pack_age;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
