/*
 * Holds one calendar day's activity count as text, keyed by its yyyy-MM-dd date string;
 * DateAdapter matches its cells to entries by that key.
 */
package com.qualeria.culturalSXJZ.API.WFF.calendar;

import java.util.Date;

/**
 * 日历上某天的活动数量（key 为 yyyy-MM-dd）
 */
public class CalenderGamensInfo {

    //日期 yyyy-MM-dd
    private String key;
    //活动数量
    private String games;
    private Date date;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGames() {
        return games;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
