/*
 * Gregorian calendar helpers: a leap-year test, the number of days in a month, and the weekday of
 * a date as 0 for Sunday through 6 for Saturday.
 */
package com.qualeria.culturalSXJZ.API.WFF.calendar;

import java.util.Calendar;

/**
 * 日历计算：闰年、某月天数、某天星期几（0 星期日 ~ 6 星期六）
 */
public class SpecialCalendar {

    //是否为闰年
    public boolean isLeapYear(int year) {
        // For example, 2000 is a leap year but 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    //某月的天数
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            // Any month other than 2, 4, 6, 9 and 11 gets 31, including out-of-range values.
            default:
                return 31;
        }
    }

    //某月第一天是星期几
    public int getWeekdayOfMonth(int year, int month) {
        return getWeekDayOfLastMonth(year, month, 1);
    }

    //某月某天是星期几
    public int getWeekDayOfLastMonth(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        // Calendar.SUNDAY is 1, so subtracting 1 gives 0 to 6.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
