/*
 * A countdown view built on DigitalClock. It shows the time left until endTime as styled Chinese
 * text. Attaching it to a window starts a Handler ticker that runs once per second, aligned to
 * whole seconds of uptime. Each tick works out the seconds remaining, formats them with dealTime,
 * and notifies the listener when exactly five minutes are left. When the countdown reaches zero,
 * the ticker stops itself and asks the EventDetailActivity to refresh. A ContentObserver on the
 * system settings keeps the 12/24-hour pattern current while the view is attached.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.Calendar;

public class CustomDigitalClock extends DigitalClock {
    /**
     * Static, so every instance writes to one shared value: the whole seconds left at the latest
     * tick.
     */
    public static long distanceTime;
    Calendar mCalendar;
    private final static String m12 = "h:mm aa";
    private final static String m24 = "k:mm";
    private String mFormat;
    private CustomDigitalClock.FormatChangeObserver mFormatChangeObserver;
    private Runnable mTicker;
    private Handler mHandler;
    /**
     * Checked at the start of each tick; when it is true, the pending Runnable returns without
     * posting again.
     */
    public boolean mTickerStopped = false;
    /**
     * The target moment in epoch milliseconds, compared directly with System.currentTimeMillis().
     */
    private long endTime;
    private ClockListener mClockListener;
    private EventDetailActivity act;
    private static boolean isFirst;

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }
    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }
    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mFormatChangeObserver = new CustomDigitalClock.FormatChangeObserver();

        setFormat();
    }
    public void setActivity(EventDetailActivity act){
        this.act=act;
    }

    @Override
    public void onAttachedToWindow() {
        // Cleared before attaching so a clock that was detached and reattached starts ticking
        // again.
        mTickerStopped = false;
        super.onAttachedToWindow();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        ContentUtil.makeLog("倒计时1","启动Runnable");
        // The Handler is created on the thread that attaches the view, so ticks and setText run on
        // that thread.
        mHandler = new Handler();


        mTicker = new Runnable() {
            @Override
            public void run() {
                if (mTickerStopped)
                    return;
                ContentUtil.makeLog("倒计时2","mTickerStopped false");
                long time =System.currentTimeMillis();
                // Matches only during the one second that is exactly 300 s before endTime. A
                // listener must be set before then, because mClockListener is called without a
                // null check.
                if (time/1000==(endTime)/1000-300){
                    mClockListener.remainFiveMinutes();
                    ContentUtil.makeLog("倒计时3","remainFiveMinutes");
                }
                // Converts to whole seconds by truncation. For example, 3725400 ms left gives 3725
                // s.
                distanceTime=( endTime-time);
                distanceTime=distanceTime/1000;
                if (distanceTime<=0){
                    ContentUtil.makeLog("倒计时4","distanceTime<=0: "+distanceTime);
                    // Calling the detach method directly stops the ticker and unregisters the
                    // observer, although the view stays attached.
                    onDetachedFromWindow();
                    if(act!=null){
                        act.refresh();
                    }
                    return;
                }
                ContentUtil.makeLog("倒计时5","正常: "+distanceTime);
                setText(dealTime(distanceTime));

                invalidate();

                // Schedules the next tick at the next whole second of uptime. For example, now =
                // 12345 gives next = 13000.
                long now = SystemClock.uptimeMillis();
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        // Runs the first tick at once, so the text appears without waiting a second.
        mTicker.run();
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, each padded to two digits. For
     * example, 90061 gives "01天01小时01分钟01秒". With days, the labels 天, 小时 and 分钟 (offsets 2-3, 5-7,
     * 9-11) are set to 30 px. Without days, the whole string is 30 px and the digit pairs at 0-2,
     * 4-6 and 8-10 are 50 px. These fixed offsets assume a two-digit day count; 100 days or more
     * shifts the text out from under them.
     */
    public static   Spanned dealTime(long time){
        StringBuffer str = new StringBuffer();
        long day = time/( 24 * 3600);
        time=time%( 24 * 3600);
        long hour = time/3600;
        time=time%3600;
        long minute = time/60;
        time=time%60;
        String day1=timeStrFormat(String.valueOf(day));
        String hour1=timeStrFormat(String.valueOf(hour));
        String minute1=timeStrFormat(String.valueOf(minute));
        String second1=timeStrFormat(String.valueOf(time));
        if (day>0){
            str.append(day1).append("天");
        }
        Spanned b1 =Html.fromHtml(str.append(hour1)
                .append("小时")
                .append(minute1)
                .append("分钟")
                .append(second1)
                .append("秒")
                .toString());
        if (day>0){
            ((Spannable)b1).setSpan(new AbsoluteSizeSpan(30),
                    2,
                    3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable)b1).setSpan(new AbsoluteSizeSpan(30),
                    5,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable)b1).setSpan(new AbsoluteSizeSpan(30),
                    9,
                    11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else {
            ((Spannable)b1).setSpan(new AbsoluteSizeSpan(30),
                    0,
                    b1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) b1).setSpan(new AbsoluteSizeSpan(50),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) b1).setSpan(new AbsoluteSizeSpan(50),
                    4,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Spannable) b1).setSpan(new AbsoluteSizeSpan(50),
                    8,
                    10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ContentUtil.makeLog("秒杀时间","" + b1);
        return b1;
    }

    /**
     * Adds a leading zero only to one-character values; longer strings are returned unchanged.
     */
    private static String timeStrFormat(String timeStr){
        switch (timeStr.length()){
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return  timeStr;
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tick already posted is not removed; it runs once more and exits on this flag.
        mTickerStopped = true;
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);

    }
    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    /**
     * Chooses the pattern from the system 24-hour setting; the observer below calls this again
     * whenever that setting changes.
     */
    private void setFormat() {
        if (get24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setClockListener(ClockListener clockListener){
        mClockListener=clockListener;
    }
    public interface ClockListener{
        void remainFiveMinutes();
        void timeEnd();
    }

    /**
     * Its Handler is created on the thread that constructs the clock, so onChange is delivered
     * there.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }
}
