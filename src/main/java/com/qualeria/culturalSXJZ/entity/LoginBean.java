/*
 * Wraps a code-login reply in two levels, an outer status and a nested DataInfo, each with its own
 * status string. The two are separate fields, and neither is derived from the other.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 验证码登录结果：data.status 为 success 时带 userId，否则带 errorMsg */
public class LoginBean extends BaseBean {

    private String status;
    /**
     * Null until setData runs, so reading data.status needs a null check first.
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

        /**
         * Separate from the outer status of LoginBean; both start null and are set independently.
         */
        private String status;
        private String userId;
        private String errorMsg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
