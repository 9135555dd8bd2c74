/*
 * Turns raw event fields, which arrive as string codes, into the Chinese labels shown in event
 * lists: one method builds the price text and the other builds the booking or ticket status text.
 * Both methods are pure mappings with no shared state.
 */
package com.qualeria.culturalSXJZ.API;

import android.text.SpannableString;

import com.qualeria.culturalSXJZ.entity.KillListBean;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

public class EventMethod {

    /**
     * 活动列表价格筛选
     */
    public static String checkEventPrice(String activityType, String priceType, String price, String priceText) {

        String newPrice = price;
        // Only activity type "3" with a non-empty priceText uses that text instead of price, so
        // price must be non-null whenever priceText is absent and the type is paid.
        if ("3".equals(activityType) && priceText != null && priceText.length() > 0) {
            newPrice = priceText;
        }

        new SpannableString(newPrice);
        // Types "2" and "3" count as paid. For example, activityType "2", price "50" and priceType
        // "1" give "50元/人". An empty or non-numeric price gives "收费". Any other type gives "免费".
        if ("2".equals(activityType) || "3".equals(activityType))
            if (newPrice.length() > 0 && MyUtil.isNumeric(newPrice)) { //价格为数字时显示

                if ("0".equals(priceType)) {
                    return newPrice + "元起";
                } else if ("1".equals(priceType)) {
                    return newPrice + "元/人";
                } else if ("2".equals(priceType)) {
                    return newPrice + "元/张";
                } else if ("3".equals(priceType)) {
                    return newPrice + "元/份";
                } else {
                    // Unknown price types fall back to the same per-ticket suffix as priceType
                    // "2".
                    return newPrice + "元/张";
                }
            } else {
                return "收费";
            }
        else {
            return "免费";
        }
    }


    public static String checkEventPs(String activityType, String deliveryType, String killType, String remainingTicket) {

        //deliveryType 1 不可预订 3 电话预约
        //killType  1 是秒杀
        if ("2".equals(activityType)) {

            // For type "2", killType "1" overrides the remaining-ticket label. Otherwise
            // remainingTicket is concatenated as-is, so null prints as "null".
            if ("1".equals(killType)) {
                return "限时秒杀";
            } else {
                return "余票" + remainingTicket + "张";
            }

        } else {

            if ("1".equals(deliveryType)) {
                return "不可预订";

            } else if ("2".equals(deliveryType)) {
                return "无需预约";
            } else if ("3".equals(deliveryType)) {
                return "电话预约";
            } else {
                // An unknown or null deliveryType gets the same label as "2".
                return "无需预约";
            }

        }


    }


    public static String checkKillStatus(ArrayList<KillListBean.DataInfo> dataInfos, int position) {
        return null;
    }
}
