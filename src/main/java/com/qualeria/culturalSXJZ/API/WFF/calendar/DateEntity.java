/*
 * Serializable holder for one calendar date's day, month and year, plus two flags and a weekday
 * label, all as public mutable fields.
 */
package com.qualeria.culturalSXJZ.API.WFF.calendar;

import java.io.Serializable;

public class DateEntity implements Serializable {

    private static final long serialVersionUID = -6053739977785155088L;
    //日期
    public int day;
    //月份
    public int month;
    //年份
    public int year;
    //是否属于当前月份
    public boolean isSelfMonthDate;
    //是否是当天
    public boolean isNowDate;
    //周几
    public String weekDay;

}
