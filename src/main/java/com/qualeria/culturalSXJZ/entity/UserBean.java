/*
 * Holds a user reply as a status string and a list of userinfo records. Each record has one user's
 * id, name, avatar, sex, phone, points, type, team count and disable flag. Every field is a
 * string, including the numeric codes, and none is checked against its listed values.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 用户信息：登录、第三方登录、按 id 查询用户 */
public class UserBean extends BaseBean {

    private String status;
    /**
     * Stays null until setData runs. Calling get(0) on a null or empty list throws, so check both
     * before reading the first user.
     */
    private ArrayList<userinfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<userinfo> getData() {
        return data;
    }

    public void setData(ArrayList<userinfo> data) {
        this.data = data;
    }

    /** 登录用户信息（MyApplication 以 json 存入 sharepref） */
    public static class userinfo extends BaseBean {

        private String userId;
        private String userName;
        private String userHeadImgUrl;
        /**
         * The codes are strings, so comparisons must use equals with "1" or "2"; any other value,
         * including null, matches neither.
         */
        private String userSex; //1男 2女
        private String userMobileNo;
        private String userIntegral; //积分
        /**
         * Four codes held as text; a value outside them is stored unchanged without complaint.
         */
        private String userType; //1未认证 2已认证 3待审核 4未通过
        private String teamUserSize; //资质认证的团体数
        /**
         * Any value other than "1", including null, is not the blacklisted state under the listed
         * code.
         */
        private String userIsDisable; //1 黑名单

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadImgUrl() {
            return userHeadImgUrl;
        }

        public void setUserHeadImgUrl(String userHeadImgUrl) {
            this.userHeadImgUrl = userHeadImgUrl;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserMobileNo() {
            return userMobileNo;
        }

        public void setUserMobileNo(String userMobileNo) {
            this.userMobileNo = userMobileNo;
        }

        public String getUserIntegral() {
            return userIntegral;
        }

        public void setUserIntegral(String userIntegral) {
            this.userIntegral = userIntegral;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getTeamUserSize() {
            return teamUserSize;
        }

        public void setTeamUserSize(String teamUserSize) {
            this.teamUserSize = teamUserSize;
        }

        public String getUserIsDisable() {
            return userIsDisable;
        }

        public void setUserIsDisable(String userIsDisable) {
            this.userIsDisable = userIsDisable;
        }
    }
}
