/*
 * Holds one page of an event-list response: a status and message, a page count, and a list of
 * DataInfo entries. Each DataInfo describes one activity, with its venue, times, location, price
 * and reservation codes, plus a nested list of tagInfo sub-tags. Every value except the two lists
 * is kept as a String exactly as set, so counts, coordinates, prices and code flags have to be
 * parsed or compared as text by the caller. Nothing is computed or validated here. Each getter
 * hands back the stored reference, each setter replaces it, and all fields stay null until set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/**
 * Response envelope: status and msg describe the call as a whole, data holds the items of the
 * current page, and pageTotal gives the page count as text.
 */
public class EventListBean extends BaseBean{

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * directly and bypass setData. It is null until set, so a caller iterating it must check for
     * null first.
     */
    ArrayList<DataInfo> data;
    private String msg;
	/**
	 * Page count kept as a String, so it must be parsed before comparing it with a page index. For
	 * example, Integer.parseInt("3") gives 3, while parseInt on null or non-numeric text throws
	 * NumberFormatException.
	 */
	private String pageTotal;


	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this bean.
	 */
	public ArrayList<DataInfo> getData() {
        return data;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

	public String getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(String pageTotal) {
		this.pageTotal = pageTotal;
	}
	
	/**
	 * One activity in the list. It is static nested, so it can be created without an enclosing
	 * EventListBean.
	 */
	public static class DataInfo extends BaseBean{

        public String getAvailableCount() {
            return availableCount;
        }

        public void setAvailableCount(String availableCount) {
            this.availableCount = availableCount;
        }

        public String getActivityIsCollect() {
            return activityIsCollect;
        }

        public void setActivityIsCollect(String activityIsCollect) {
            this.activityIsCollect = activityIsCollect;
        }

        public String getActivityIsWant() {
            return activityIsWant;
        }

        public void setActivityIsWant(String activityIsWant) {
            this.activityIsWant = activityIsWant;
        }

        /**
         * Counts are kept as text and must be parsed before arithmetic or ordering, since string
         * comparison puts "10" before "9".
         */
        private String availableCount;
        private String activityAbleCount;
        /**
         * Compare with "01".equals(...) rather than parsing, because the leading zero makes "01"
         * and "1" different strings.
         */
        private String activityIsWant; //是否点赞 00代表未点赞  01代表已点赞
        private String activityIsCollect;  //是否收藏 00代表未收藏  01代表已收藏

		/**
         * 活动编码
         */
        private String activityId;
        /**
         * 活动详细地址
         */
        private String activityAddress;
        /**
         * 活动开始时间
         */
        private String activityStartTime;
        /**
         * 活动结束时间
         */
        private String activityEndTime;
        /**
         * 活动名称
         */
        private String activityName;

        private String activityIsHot;
        /**
         * 是否是免费活动 (00免费，01收费)
         */
        private String activityIsFree;
        private String activityArea;
        /**
         * 活动是否需要预约（预约类型 00 无需预约,01 线下预约,02 线上预约）
         */
        private String activityIsReservation;
        /**
         * 活动面向的对象
         */
        private String activitySubject;
        private String activityIconUrl;
        /**
         * 距离
         */
        private String distance;
        /**
         * 场馆id
         */
        private String sysId;
        /**
         * 场馆名称
         */
        private String venueName;
        /**
         * 顶级标签名称
         */
        private String tagName;
        /**
         * Identifier of the top-level tag named by tagName; each sub-tag in subList carries its
         * own tagSubId.
         */
        private String tagId;
        /**
         * 子标签列表
         */
        private ArrayList<tagInfo> subList;
        /**
         * 活动发布时间
         */
        private String activityCreateTime;
        /**
         * 活动发布修改时间
         */
        private String activityUpdateTime;
        private String activityRecommend;
        /**
         * 实际地址名字
         */
        private String activityLocationName;
        /**
         * Latitude and longitude are text, so both must be parsed, for example with
         * Double.parseDouble, before use as a position. Expect null when they were never set.
         */
        private String activityLat;
        private String activityLon;
        /**
         * 0免费 1收费
         */
        private String priceType;
        /**
         * 场馆活动或无
         */
        private String activitySite;
        /**
         * Count as text. To show it incremented, parse first: "41" becomes 41 + 1 = 42.
         */
        private String wantCount;
        /** 0 代表记住位置  1预约 2秒杀 */
        private String spikeType;

        /**
         * Kept apart from activityPrice; the bean stores both as given and never derives one from
         * the other.
         */
        private String activityPayPrice;
        /**
         * 活动费用
         */
        private String activityPrice;

        /**
         * sysNo and sysId are separate fields, and neither is filled from the other.
         */
        public String getSysNo() {
            return sysNo;
        }

        public void setSysNo(String sysNo) {
            this.sysNo = sysNo;
        }

        /**
         * 场馆机构代码
         */
        private String sysNo;


        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getActivitySite() {
            return activitySite;
        }

        public void setActivitySite(String activitySite) {
            this.activitySite = activitySite;
        }

        public String getActivityCreateTime() {
            return activityCreateTime;
        }

        public void setActivityCreateTime(String activityCreateTime) {
            this.activityCreateTime = activityCreateTime;
        }

        public String getActivityLocationName() {
            return activityLocationName;
        }

        public void setActivityLocationName(String activityLocationName) {
            this.activityLocationName = activityLocationName;
        }

        public String getActivityLat() {
            return activityLat;
        }

        public void setActivityLat(String activityLat) {
            this.activityLat = activityLat;
        }

        public String getActivityArea() {
            return activityArea;
        }

        public void setActivityArea(String activityArea) {
            this.activityArea = activityArea;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        /**
         * Distance is stored as given; it is not computed here from activityLat and activityLon,
         * and no unit is fixed by this class.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getActivityRecommend() {
            return activityRecommend;
        }

        public void setActivityRecommend(String activityRecommend) {
            this.activityRecommend = activityRecommend;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityPayPrice() {
            return activityPayPrice;
        }

        public void setActivityPayPrice(String activityPayPrice) {
            this.activityPayPrice = activityPayPrice;
        }

        public String getActivityIsHot() {
            return activityIsHot;
        }

        public void setActivityIsHot(String activityIsHot) {
            this.activityIsHot = activityIsHot;
        }

        public String getWantCount() {
            return wantCount;
        }

        public void setWantCount(String wantCount) {
            this.wantCount = wantCount;
        }

        public String getActivityUpdateTime() {
            return activityUpdateTime;
        }

        public void setActivityUpdateTime(String activityUpdateTime) {
            this.activityUpdateTime = activityUpdateTime;
        }

        public String getVenueName() {
            return venueName;
        }

        public void setVenueName(String venueName) {
            this.venueName = venueName;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        /**
         * priceType uses one-character codes "0"/"1", while activityIsFree uses two-character
         * "00"/"01". A free item is therefore "0" here but "00" there, and testing one field
         * against the other's codes never matches.
         */
        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getActivityAbleCount() {
            return activityAbleCount;
        }

        public void setActivityAbleCount(String activityAbleCount) {
            this.activityAbleCount = activityAbleCount;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getActivitySubject() {
            return activitySubject;
        }

        public void setActivitySubject(String activitySubject) {
            this.activitySubject = activitySubject;
        }

        public String getSysId() {
            return sysId;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public String getActivityIsFree() {
            return activityIsFree;
        }

        public void setActivityIsFree(String activityIsFree) {
            this.activityIsFree = activityIsFree;
        }

        /**
         * Compare against the documented codes as strings, for example "2".equals(getSpikeType());
         * parsing would also accept forms such as "02".
         */
        public String getSpikeType() {
            return spikeType;
        }

        public void setSpikeType(String spikeType) {
            this.spikeType = spikeType;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getActivityIconUrl() {
            return activityIconUrl;
        }

        public void setActivityIconUrl(String activityIconUrl) {
            this.activityIconUrl = activityIconUrl;
        }

        public String getActivityLon() {
            return activityLon;
        }

        public void setActivityLon(String activityLon) {
            this.activityLon = activityLon;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * Codes are two characters wide. A test for online reservation is
         * "02".equals(getActivityIsReservation()), which is false for "2".
         */
        public String getActivityIsReservation() {
            return activityIsReservation;
        }

        public void setActivityIsReservation(String activityIsReservation) {
            this.activityIsReservation = activityIsReservation;
        }

        /**
         * Returns the stored sub-tag list itself, not a copy. It is null when no sub-tags were
         * set.
         */
        public ArrayList<tagInfo> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<tagInfo> subList) {
            this.subList = subList;
        }

		/**
		 * One sub-tag of an activity. It is static nested inside DataInfo, so it is referenced as
		 * EventListBean.DataInfo.tagInfo, and all of its fields are plain text.
		 */
		public static class tagInfo extends BaseBean{

			private String tagName;
			private String tagCreateUser;
			/**
			 * Deletion flag as text. Nothing in this class filters flagged tags out of subList, so
			 * callers that show tags must check it themselves.
			 */
			private String tagIsDelete;
			private String tagUpdateUser;
			private String tagSubId;

			public String getTagName() {
				return tagName;
			}

			public void setTagName(String tagName) {
				this.tagName = tagName;
			}

			public String getTagCreateUser() {
				return tagCreateUser;
			}

			public void setTagCreateUser(String tagCreateUser) {
				this.tagCreateUser = tagCreateUser;
			}

			public String getTagIsDelete() {
				return tagIsDelete;
			}

			public void setTagIsDelete(String tagIsDelete) {
				this.tagIsDelete = tagIsDelete;
			}

			public String getTagUpdateUser() {
				return tagUpdateUser;
			}

			public void setTagUpdateUser(String tagUpdateUser) {
				this.tagUpdateUser = tagUpdateUser;
			}

			public String getTagSubId() {
				return tagSubId;
			}

			public void setTagSubId(String tagSubId) {
				this.tagSubId = tagSubId;
			}

		}

	}

}
