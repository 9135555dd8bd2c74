/*
 * Holds the detail of one activity as plain values: a status, a list of DataInfo records with the
 * activity's fields, and a list of SubTagInfo groups. Each group is a tag name with its own list
 * of sub-tag entries. Nothing here is computed or checked; every setter stores what it gets, and
 * every getter returns the stored value or reference. Fields are therefore null until set, and
 * lists are shared, not copied. Times, prices, counts, coordinates and flags are all kept as text,
 * so each caller parses them and handles null or malformed values.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

import java.util.ArrayList;

/**活动(事件) 详情
 *
 */
public class EventDetailBean extends BaseBean {
    /**
     * This top-level status is separate from the status field inside each DataInfo; setting one
     * never changes the other.
     */
    private String status;
    /**
     * Here DataInfo means EventDetailBean.DataInfo, the activity record; inside SubTagInfo the
     * same simple name means a different class. This list and data1 have no access modifier, so
     * same-package code can reach them without the accessors.
     */
    ArrayList<DataInfo> data;
    /**
     * Holds tag groups rather than activity records; it is filled through setData1 or direct field
     * access and is independent of data.
     */
    ArrayList<SubTagInfo> data1;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean; before setData it returns null, not an empty list.
     */
    public ArrayList<DataInfo> getData() {
        return data;
    }

    public void setData(ArrayList<DataInfo> data) {
        this.data = data;
    }

    /**
     * Same sharing rule as getData: the returned list is the stored one, and it is null until
     * setData1 has run.
     */
    public ArrayList<SubTagInfo> getData1() {
        return data1;
    }

    public void setData1(ArrayList<SubTagInfo> data1) {
        this.data1 = data1;
    }

    /**
     * Static nested type, so it can be created without an EventDetailBean, unlike the two DataInfo
     * classes, which are inner classes and need an enclosing instance.
     */
    public static class SubTagInfo extends BaseBean{
        /**
         * A group-level name; each entry in subList carries its own separate tagName field, and
         * nothing ties the two together.
         */
        private String tagName;
        /**
         * Inside SubTagInfo the simple name DataInfo resolves to SubTagInfo.DataInfo, the member
         * declared below, not to the outer activity record, so this list holds entries that carry
         * only a tag name.
         */
        ArrayList<DataInfo> subList;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public ArrayList<DataInfo> getSubList() {
            return subList;
        }

        public void setSubList(ArrayList<DataInfo> subList) {
            this.subList = subList;
        }

        /**
         * Not static, so creating one with new needs an existing SubTagInfo, written as group.new
         * DataInfo(); its constructor implicitly takes that enclosing instance as a parameter.
         */
        public class DataInfo extends BaseBean{
            /**
             * Has the same name as SubTagInfo.tagName; inside this class the plain name and
             * this.tagName refer to this field, and the group's value is reached as
             * SubTagInfo.this.tagName.
             */
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }

    /**
     * Inner, not static, so each instance belongs to an EventDetailBean and is created as
     * outer.new DataInfo(); it holds one activity's fields, all as text except the assnSub list.
     */
    public class DataInfo extends BaseBean {
        /**
         * Counts such as this one, ticketCount, eventCounts and collectNum are Strings, so
         * arithmetic on them needs parsing first, and nothing here checks their range or format.
         */
        private String activityAbleCount;
        private String activityAddress;
        private String activityCoorganizer;
        private String activityDateNums;
        /**
         * The start and end times are separate strings with no format or order enforced; a caller
         * comparing them must parse both and decide what to do if the end comes before the start.
         */
        private String activityEndTime;
        /**
         * Despite plural-sounding names, activityEventIds, activityEventimes, eventCounts and
         * eventPrices are single Strings, not lists; the bean does no splitting, so any structure
         * in the text is for the caller to parse.
         */
        private String activityEventIds;
        private String activityEventimes;
        private String activityFunName;
        private String activityHost;
        private String activityIconUrl;
        private String activityId;
        /**
         * The activityIs flags and similar markers are Strings rather than booleans, so a missing
         * value arrives as null and callers must compare text to decide each case.
         */
        private String activityIsCollect;
        private String activityIsFree;
        private String activityIsPast;
        private String activityIsReservation;
        private String activityIsWant;
        /**
         * Coordinates are text as well; a caller that needs numbers must parse both and handle
         * null before using them as a position.
         */
        private String activityLat;
        private String activityLon;
        private String activityMemo;
        private String activityName;
        private String activityNotice;
        private String activityOrganizer;
        /**
         * Payment amounts and credit values, here and in activityPrice, costCredit,
         * deductionCredit and lowestCredit, are Strings, so no rounding or currency rule applies
         * until a caller converts them.
         */
        private String activityPayPrice;
        private String activityPerformed;
        private String activityPrice;
        private String activitySalesOnline;
        private String activitySite;
        private String activitySpeaker;
        private String activityStartTime;
        private String activitySupplementType;
        private String activityTel;
        private String activityTime;
        private String activityTimeDes;
        private String activityTips;
        private String assnId;
        /**
         * The only list field in this class; the setter stores the caller's list and the getter
         * hands back that same list, which is null until set.
         */
        private ArrayList<String> assnSub;
        private String collectNum;
        private String costCredit;
        private String deductionCredit;
        private String eventCounts;
        private String eventPrices;
        private String identityCard;
        private String integralStatus;
        private String lowestCredit;
        private String priceDescribe;
        private String priceType;
        private String shareUrl;
        private String singleEvent;
        private String spikeDifferences;
        private String spikeType;
        /**
         * Separate from EventDetailBean.status; from inside this inner class the outer one is
         * reachable as EventDetailBean.this.status, while the plain name means this field.
         */
        private String status;
        private String ticketCount;
        private String ticketNumber;
        private String ticketSettings;
        private String timeQuantum;

        public ArrayList<String> getAssnSub() {
            return assnSub;
        }

        public void setAssnSub(ArrayList<String> assnSub) {
            this.assnSub = assnSub;
        }

        public String getActivityIsCollect() {
            return activityIsCollect;
        }

        public void setActivityIsCollect(String activityIsCollect) {
            this.activityIsCollect = activityIsCollect;
        }

        public String getActivityCoorganizer() {
            return activityCoorganizer;
        }

        public void setActivityCoorganizer(String activityCoorganizer) {
            this.activityCoorganizer = activityCoorganizer;
        }

        public String getActivityOrganizer() {
            return activityOrganizer;
        }

        public void setActivityOrganizer(String activityOrganizer) {
            this.activityOrganizer = activityOrganizer;
        }

        public String getActivityPerformed() {
            return activityPerformed;
        }

        public void setActivityPerformed(String activityPerformed) {
            this.activityPerformed = activityPerformed;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public void setTicketNumber(String ticketNumber) {
            this.ticketNumber = ticketNumber;
        }

        public String getPriceDescribe() {
            return priceDescribe;
        }

        public void setPriceDescribe(String priceDescribe) {
            this.priceDescribe = priceDescribe;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityFunName() {
            return activityFunName;
        }

        public void setActivityFunName(String activityFunName) {
            this.activityFunName = activityFunName;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(String ticketCount) {
            this.ticketCount = ticketCount;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getActivityNotice() {
            return activityNotice;
        }

        public void setActivityNotice(String activityNotice) {
            this.activityNotice = activityNotice;
        }

        public String getLowestCredit() {
            return lowestCredit;
        }

        public void setLowestCredit(String lowestCredit) {
            this.lowestCredit = lowestCredit;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSpikeDifferences() {
            return spikeDifferences;
        }

        public void setSpikeDifferences(String spikeDifferences) {
            this.spikeDifferences = spikeDifferences;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public String getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(String identityCard) {
            this.identityCard = identityCard;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public String getSingleEvent() {
            return singleEvent;
        }

        public void setSingleEvent(String singleEvent) {
            this.singleEvent = singleEvent;
        }

        public String getActivityTimeDes() {
            return activityTimeDes;
        }

        public void setActivityTimeDes(String activityTimeDes) {
            this.activityTimeDes = activityTimeDes;
        }

        public String getActivityEventIds() {
            return activityEventIds;
        }

        public void setActivityEventIds(String activityEventIds) {
            this.activityEventIds = activityEventIds;
        }

        public String getSpikeType() {
            return spikeType;
        }

        public void setSpikeType(String spikeType) {
            this.spikeType = spikeType;
        }

        public String getActivityHost() {
            return activityHost;
        }

        public void setActivityHost(String activityHost) {
            this.activityHost = activityHost;
        }

        public String getActivityIconUrl() {
            return activityIconUrl;
        }

        public void setActivityIconUrl(String activityIconUrl) {
            this.activityIconUrl = activityIconUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getActivityIsReservation() {
            return activityIsReservation;
        }

        public void setActivityIsReservation(String activityIsReservation) {
            this.activityIsReservation = activityIsReservation;
        }

        public String getTimeQuantum() {
            return timeQuantum;
        }

        public void setTimeQuantum(String timeQuantum) {
            this.timeQuantum = timeQuantum;
        }

        public String getEventCounts() {
            return eventCounts;
        }

        public void setEventCounts(String eventCounts) {
            this.eventCounts = eventCounts;
        }

        public String getActivityEventimes() {
            return activityEventimes;
        }

        public void setActivityEventimes(String activityEventimes) {
            this.activityEventimes = activityEventimes;
        }

        public String getActivityIsPast() {
            return activityIsPast;
        }

        public void setActivityIsPast(String activityIsPast) {
            this.activityIsPast = activityIsPast;
        }

        public String getAssnId() {
            return assnId;
        }

        public void setAssnId(String assnId) {
            this.assnId = assnId;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public String getActivityIsWant() {
            return activityIsWant;
        }

        public void setActivityIsWant(String activityIsWant) {
            this.activityIsWant = activityIsWant;
        }

        public String getActivitySite() {
            return activitySite;
        }

        public void setActivitySite(String activitySite) {
            this.activitySite = activitySite;
        }

        public String getActivityLat() {
            return activityLat;
        }

        public void setActivityLat(String activityLat) {
            this.activityLat = activityLat;
        }

        public String getActivityDateNums() {
            return activityDateNums;
        }

        public void setActivityDateNums(String activityDateNums) {
            this.activityDateNums = activityDateNums;
        }

        public String getTicketSettings() {
            return ticketSettings;
        }

        public void setTicketSettings(String ticketSettings) {
            this.ticketSettings = ticketSettings;
        }

        public String getActivityPayPrice() {
            return activityPayPrice;
        }

        public void setActivityPayPrice(String activityPayPrice) {
            this.activityPayPrice = activityPayPrice;
        }

        public String getDeductionCredit() {
            return deductionCredit;
        }

        public void setDeductionCredit(String deductionCredit) {
            this.deductionCredit = deductionCredit;
        }

        public String getActivitySalesOnline() {
            return activitySalesOnline;
        }

        public void setActivitySalesOnline(String activitySalesOnline) {
            this.activitySalesOnline = activitySalesOnline;
        }

        public String getCostCredit() {
            return costCredit;
        }

        public void setCostCredit(String costCredit) {
            this.costCredit = costCredit;
        }

        public String getEventPrices() {
            return eventPrices;
        }

        public void setEventPrices(String eventPrices) {
            this.eventPrices = eventPrices;
        }

        public String getActivityTel() {
            return activityTel;
        }

        public void setActivityTel(String activityTel) {
            this.activityTel = activityTel;
        }

        public String getIntegralStatus() {
            return integralStatus;
        }

        public void setIntegralStatus(String integralStatus) {
            this.integralStatus = integralStatus;
        }

        public String getActivityAbleCount() {
            return activityAbleCount;
        }

        public void setActivityAbleCount(String activityAbleCount) {
            this.activityAbleCount = activityAbleCount;
        }

        public String getActivityTips() {
            return activityTips;
        }

        public void setActivityTips(String activityTips) {
            this.activityTips = activityTips;
        }

        public String getActivityIsFree() {
            return activityIsFree;
        }

        public void setActivityIsFree(String activityIsFree) {
            this.activityIsFree = activityIsFree;
        }

        public String getActivitySpeaker() {
            return activitySpeaker;
        }

        public void setActivitySpeaker(String activitySpeaker) {
            this.activitySpeaker = activitySpeaker;
        }

        public String getActivityMemo() {
            return activityMemo;
        }

        public void setActivityMemo(String activityMemo) {
            this.activityMemo = activityMemo;
        }

        public String getActivityLon() {
            return activityLon;
        }

        public void setActivityLon(String activityLon) {
            this.activityLon = activityLon;
        }

        public String getActivitySupplementType() {
            return activitySupplementType;
        }

        public void setActivitySupplementType(String activitySupplementType) {
            this.activitySupplementType = activitySupplementType;
        }

        /**
         * Another free-text time field alongside activityStartTime, activityEndTime,
         * activityTimeDes and timeQuantum; none is derived from the others, so updating one leaves
         * the rest unchanged.
         */
        public String getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        /**
         * Like every accessor here, this passes the value straight through with no trimming or
         * default, so an activity without a name reads as null.
         */
        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }
}
