/*
 * Date helpers built on Calendar and a new SimpleDateFormat per call, in the device's default time
 * zone. They cover month boundaries as yyyy-MM-dd, Chinese numerals for small numbers, parsing
 * with a caller's pattern, relative display times and a weekday index. dayForWeek's Sunday-as-0
 * result matches formatFractionalPart, which renders 0 as 日.
 */
package com.qualeria.culturalSXJZ.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：月初月末、中文数字、字符串转日期、显示时间、星期几
 */
public class DateUtils {

    private static final String[] CN_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    //某月第一天 yyyy-MM-dd，月份超过12时顺延到下一年
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, hence month - 1. clear() first leaves no current-time
        // fields, so (2024, 3) formats as 2024-03-01.
        c.set(year, month - 1, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    //某月最后一天 yyyy-MM-dd，月份超过12时顺延到下一年
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // getActualMaximum follows leap years: (2024, 2) gives 2024-02-29 and (2023, 2) gives
        // 2023-02-28.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    //数字转中文（1~99），0 按星期日显示为"日"
    public static String formatFractionalPart(int number) {
        if (number == 0) {
            return "日";
        }
        if (number <= 10) {
            return CN_NUM[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // A tens digit of 1 drops the leading 一: 15 gives 十五, 21 gives 二十一 and 30 gives 三十.
        // Negative numbers index outside CN_NUM and throw.
        return (tens == 1 ? "" : CN_NUM[tens]) + "十" + (ones == 0 ? "" : CN_NUM[ones]);
    }

    public static Date strToDate(String str, String pattern) {
        try {
            // Text that does not fit the pattern prints the stack trace and gives null, which
            // formatDisplayTime turns into "".
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //刚刚 / x分钟前 / x小时前 / 昨天 HH:mm / MM-dd HH:mm / yyyy-MM-dd
    public static String formatDisplayTime(String time, String pattern) {
        Date date = strToDate(time, pattern);
        if (date == null) {
            return "";
        }
        long minute = 60 * 1000L;
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // The year is checked first, so a date from another year shows in full, even one a minute
        // before New Year.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        // A negative diff (a future time) skips the minute and hour branches. For example, 90
        // seconds ago gives "1分钟前".
        if (diff >= 0 && diff < minute) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * minute) {
            return diff / minute + "分钟前";
        }
        // Subtracting days of the year works only because both dates share a year here. For
        // example, 3h20m earlier today gives "3小时前", and a future time today falls through to
        // "MM-dd HH:mm".
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0 && diff > 0) {
            return diff / (60 * minute) + "小时前";
        }
        if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm").format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    //yyyy-MM-dd 是星期几：0 星期日，1~6 星期一~星期六
    public static int dayForWeek(String time) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time));
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 maps Sunday to 0 and Saturday to 6. Bad
        // text throws ParseException.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
