/*
 * Builds the seven days of one Sunday-to-Saturday week of a month and supplies them as date cells.
 * The constructor fixes each cell's date, year and month, and finds today's slot, once.
 * setSeclection moves the highlighted cell and setdate supplies per-day activity counts; both
 * trigger a redraw. getView styles each cell as selected, past, today or upcoming, and shows a
 * count badge only for days whose count is nonzero.
 */
package com.qualeria.culturalSXJZ.API.WFF.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 文化日历一周（周日~周六）7 天的适配器：选中日、今天、有活动的日子
 */
public class DateAdapter extends BaseAdapter {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private Context context;
    private String[] dayNumbers = new String[7];//每天的日期数字
    private String[] dates = new String[7];//每天 yyyy-MM-dd
    private int[] years = new int[7];
    private int[] months = new int[7];
    private String today;
    /**
     * Stays -1 when today falls outside this week.
     */
    private int todayPosition = -1;
    private int selectPosition = -1;//选中的位置
    private ArrayList<CalenderGamensInfo> gamesList = new ArrayList<>();//每天的活动数量

    //某年某月的第 week 周（isStart：是否为该月第一周）
    public DateAdapter(Context context, int year, int month, int week, boolean isStart) {
        this.context = context;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, so month is taken here as 1 to 12.
        c.set(year, month - 1, 1);
        //回到第一周的周日，再前进 week-1 周
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - 1) + (week - 1) * 7);
        for (int i = 0; i < 7; i++) {
            // Year and month are kept per cell because a week can straddle a month or year
            // boundary.
            years[i] = c.get(Calendar.YEAR);
            months[i] = c.get(Calendar.MONTH) + 1;
            dayNumbers[i] = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
            dates[i] = sdf.format(c.getTime());
            if (dates[i].equals(today)) {
                todayPosition = i;
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The highlight starts on today. When today is not in this week, no cell is highlighted.
        selectPosition = todayPosition;
    }

    public String[] getDayNumbers() {
        return dayNumbers;
    }

    public int getTodayPosition() {
        // Falls back to the first cell when today is outside the week.
        return todayPosition < 0 ? 0 : todayPosition;
    }

    public int getCurrentYear(int position) {
        return years[position];
    }

    public int getCurrentMonth(int position) {
        return months[position];
    }

    public void setSeclection(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    //设置每天的活动数量，有活动的日子显示标记
    public void setdate(ArrayList<CalenderGamensInfo> list) {
        gamesList = list == null ? new ArrayList<CalenderGamensInfo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return dates[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_date, parent, false);
        }
        TextView weekTv = (TextView) convertView.findViewById(R.id.week_tv);
        TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
        TextView numTv = (TextView) convertView.findViewById(R.id.num_tv);
        weekTv.setText(WEEK[position]);
        dateTv.setText(dayNumbers[position]);

        if (position == selectPosition) {
            dateTv.setBackgroundResource(R.drawable.corner_system_4dp_bt);
            dateTv.setTextColor(context.getResources().getColor(R.color.google_white));
        } else {
            dateTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // Zero-padded yyyy-MM-dd strings sort in date order, so compareTo separates past days
            // (light) from today (primary colour) and later days (dark).
            int color = dates[position].compareTo(today) < 0 ? R.color.text_light
                    : position == todayPosition ? R.color.colorPrimary : R.color.text_dark;
            dateTv.setTextColor(context.getResources().getColor(color));
        }

        String games = null;
        // There is no early exit, so if several entries share a key, the last one wins.
        for (CalenderGamensInfo info : gamesList) {
            if (dates[position].equals(info.getKey())) {
                games = info.getGames();
            }
        }
        if (games != null && games.length() > 0 && !"0".equals(games)) {
            numTv.setText(games + "场");
            numTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps each cell the same height with or without a badge.
            numTv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
