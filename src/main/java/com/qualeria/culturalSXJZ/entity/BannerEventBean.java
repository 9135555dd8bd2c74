/*
 * Holds one response with a status, a msg string and a list of DataInfo entries. Each DataInfo
 * carries three parallel banner slots, F, S and L, with the same four fields each. It also holds a
 * nested list of BannerInfo adverts, each with an image URL, a target URL and a sort value.
 * Everything is stored as text behind plain accessors, so which slot is shown and whether its link
 * is followed is decided by whoever reads these values.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

public class BannerEventBean extends BaseBean
{
    private String status;
    /**
     * Package-private and null until set, while the other two fields are private.
     */
    ArrayList<DataInfo> data;
    /**
     * Sits beside status at the top level, not inside any DataInfo, so one message covers the
     * whole response.
     */
    private String msg;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public ArrayList<DataInfo> getData()
    {
        return data;
    }

    public void setData(ArrayList<DataInfo> data)
    {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataInfo extends BaseBean
    {
        /**
         * The F slot has four fields: IsLink, ImgUrl, Url and LinkType. They are set
         * independently, so a reader checks IsLink and LinkType before acting on Url rather than
         * relying on the setters to keep them consistent.
         */
        private String advBannerFIsLink;
        private String advBannerFImgUrl;
        private String advBannerFUrl;
        private String advBannerFLinkType;

        /**
         * Same four-field layout as the F slot. Keeping the names in step matters because each
         * slot is read field by field, not as a unit.
         */
        private String advBannerSIsLink;
        private String advBannerSImgUrl;
        private String advBannerSUrl;
        private String advBannerSLinkType;

        /**
         * Third slot with the identical layout. Adding a slot means four more fields and eight
         * accessors, since there is no shared slot type.
         */
        private String advBannerLIsLink;
        private String advBannerLImgUrl;
        private String advBannerLUrl;
        private String advBannerLLinkType;
        /**
         * A list within each DataInfo, so a response with several DataInfo entries holds several
         * independent advert lists.
         */
        private ArrayList<BannerInfo> dataList;

        public ArrayList<BannerInfo> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<BannerInfo> dataList) {
            this.dataList = dataList;
        }

        public String getAdvBannerFIsLink() {
            return advBannerFIsLink;
        }

        public void setAdvBannerFIsLink(String advBannerFIsLink) {
            this.advBannerFIsLink = advBannerFIsLink;
        }

        public String getAdvBannerFImgUrl() {
            return advBannerFImgUrl;
        }

        public void setAdvBannerFImgUrl(String advBannerFImgUrl) {
            this.advBannerFImgUrl = advBannerFImgUrl;
        }

        public String getAdvBannerFUrl() {
            return advBannerFUrl;
        }

        public void setAdvBannerFUrl(String advBannerFUrl) {
            this.advBannerFUrl = advBannerFUrl;
        }

        public String getAdvBannerFLinkType() {
            return advBannerFLinkType;
        }

        public void setAdvBannerFLinkType(String advBannerFLinkType) {
            this.advBannerFLinkType = advBannerFLinkType;
        }

        public String getAdvBannerSIsLink() {
            return advBannerSIsLink;
        }

        public void setAdvBannerSIsLink(String advBannerSIsLink) {
            this.advBannerSIsLink = advBannerSIsLink;
        }

        public String getAdvBannerSImgUrl() {
            return advBannerSImgUrl;
        }

        public void setAdvBannerSImgUrl(String advBannerSImgUrl) {
            this.advBannerSImgUrl = advBannerSImgUrl;
        }

        public String getAdvBannerSUrl() {
            return advBannerSUrl;
        }

        public void setAdvBannerSUrl(String advBannerSUrl) {
            this.advBannerSUrl = advBannerSUrl;
        }

        public String getAdvBannerSLinkType() {
            return advBannerSLinkType;
        }

        public void setAdvBannerSLinkType(String advBannerSLinkType) {
            this.advBannerSLinkType = advBannerSLinkType;
        }

        public String getAdvBannerLIsLink() {
            return advBannerLIsLink;
        }

        public void setAdvBannerLIsLink(String advBannerLIsLink) {
            this.advBannerLIsLink = advBannerLIsLink;
        }

        public String getAdvBannerLImgUrl() {
            return advBannerLImgUrl;
        }

        public void setAdvBannerLImgUrl(String advBannerLImgUrl) {
            this.advBannerLImgUrl = advBannerLImgUrl;
        }

        public String getAdvBannerLUrl() {
            return advBannerLUrl;
        }

        public void setAdvBannerLUrl(String advBannerLUrl) {
            this.advBannerLUrl = advBannerLUrl;
        }

        public String getAdvBannerLLinkType() {
            return advBannerLLinkType;
        }

        public void setAdvBannerLLinkType(String advBannerLLinkType) {
            this.advBannerLLinkType = advBannerLLinkType;
        }


        /**
         * Nested inside DataInfo and static, so a BannerInfo is created without any DataInfo
         * instance and is referred to as DataInfo.BannerInfo.
         */
        public static class BannerInfo extends BaseBean
        {
            private String advertImgUrl;
            private String advertUrl;
            /**
             * advertSort is a string, so ordering adverts by it lexically puts "10" ahead of "9".
             * Parse it to a number when sorting.
             */
            private String advertSort;

            public String getAdvertImgUrl() {
                return advertImgUrl;
            }

            public void setAdvertImgUrl(String advertImgUrl) {
                this.advertImgUrl = advertImgUrl;
            }

            public String getAdvertUrl() {
                return advertUrl;
            }

            public void setAdvertUrl(String advertUrl) {
                this.advertUrl = advertUrl;
            }

            public String getAdvertSort() {
                return advertSort;
            }

            public void setAdvertSort(String advertSort) {
                this.advertSort = advertSort;
            }
        }

    }
}
