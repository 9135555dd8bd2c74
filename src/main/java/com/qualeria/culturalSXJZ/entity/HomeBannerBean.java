/*
 * Holds a home banner reply: a status string and a list of DataInfo entries, one per advert, with
 * a title, image address, sort value and link settings. All values are strings returned exactly as
 * set, and the class enforces no relation between them.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/** 首页广告位 */
public class HomeBannerBean extends BaseBean {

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

        private String advertTitle;
        private String advertImgUrl;
        /**
         * A string, so callers must parse it before any range check. For example, "4" lies in 2 to
         * 7 and goes to a module, while "1" or "8" go to the top carousel.
         */
        private String advertSort; //2~7 六个模块，其余为顶部轮播
        private String advertLink; //1 外链
        private String advertLinkType; //0活动列表 1活动详情 2场馆列表 3场馆详情 4活动日历 5标签
        /**
         * Its meaning depends on advertLink and advertLinkType together; this class stores it
         * without checking that it matches them.
         */
        private String advertUrl; //外链地址、关键词或 id

        public String getAdvertTitle() {
            return advertTitle;
        }

        public void setAdvertTitle(String advertTitle) {
            this.advertTitle = advertTitle;
        }

        public String getAdvertImgUrl() {
            return advertImgUrl;
        }

        public void setAdvertImgUrl(String advertImgUrl) {
            this.advertImgUrl = advertImgUrl;
        }

        public String getAdvertSort() {
            return advertSort;
        }

        public void setAdvertSort(String advertSort) {
            this.advertSort = advertSort;
        }

        public String getAdvertLink() {
            return advertLink;
        }

        public void setAdvertLink(String advertLink) {
            this.advertLink = advertLink;
        }

        public String getAdvertLinkType() {
            return advertLinkType;
        }

        public void setAdvertLinkType(String advertLinkType) {
            this.advertLinkType = advertLinkType;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public void setAdvertUrl(String advertUrl) {
            this.advertUrl = advertUrl;
        }
    }
}
