/*
 * Exercises the event calendar and the user's own calendar against the shared portal server, with
 * U0001 stored as the current user before each test. The week strip is driven by synthetic swipes
 * and item clicks, while list contents are read straight from the adapter as event names. Collect
 * taps, tab changes and refreshes are each followed by waits until the adapter reflects the
 * server's answer. A final test checks the month arithmetic in DateUtils and the parsing of an
 * empty response.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.view.Calendar.CalendarActivity;
import com.qualeria.culturalSXJZ.mvc.view.Calendar.MyCalendarActivity;
import com.qualeria.culturalSXJZ.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.texts;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Chinese numerals for months one to twelve, used to build the expected month tab labels by
     * zero-based month index.
     */
    private static final String[] CN = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    @Before
    public void setUp() {
        AppDriver.server();
        UserBean.userinfo u = new UserBean.userinfo();
        u.setUserId("U0001");
        MyApplication.putPref(u);
    }

    /**
     * Assumes every adapter item is an EventListBean.DataInfo; any other item type fails the cast.
     */
    private static List<String> names(ListView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            l.add(((EventListBean.DataInfo) list.getAdapter().getItem(i)).getActivityName());
        }
        return l;
    }

    private static String collected(ListView list) {
        return ((EventListBean.DataInfo) list.getAdapter().getItem(0)).getActivityIsCollect();
    }

    /**
     * Unlike AppDriver.follow, this only returns the started intent and does not launch the
     * activity.
     */
    private static Intent next(Activity a) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A finger swiping the week strip from right to left. */
    private static void swipeLeft(View v) {
        // Every event shares the same down time t, and the four events are 10 ms apart; x moves
        // from 600 to 150 at y 50, a 450-pixel leftward drag.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 150}};
        for (int i = 0; i < moves.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, moves[i][0], moves[i][1], 50, 0));
        }
    }

    @Test
    public void calendarMarksDaysFlingsIntoNextYearShowsADaysEventsByTagAndCollects() {
        CalendarActivity a = launch(CalendarActivity.class, null);
        ViewFlipper flipper = (ViewFlipper) a.findViewById(R.id.flipper1);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // Maps DAY_OF_WEEK to a zero-based column: Sunday (1) becomes 0 and Saturday (7) becomes
        // 6, so the strip is read as starting on Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Robolectric's ShadowViewAnimator misses the framework's wrap of setDisplayedChild(1) on a one-child flipper back to 0
        flipper.setDisplayedChild(0);
        GridView grid = (GridView) flipper.getChildAt(0);
        // Waits for all seven day cells and for today's cell to mark three events (3场).
        waitFor(() -> grid.getChildCount() == 7 && texts(grid.getChildAt(today)).contains("3场"));
        waitFor(() -> names(list).contains("太谷秧歌非遗展演"));
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabs);
        assertEquals("附近", tabs.getTabAt(1).getText());
        tabs.getTabAt(2).select();
        waitFor(() -> names(list).equals(Collections.singletonList("晋剧经典折子戏专场")));

        // Compares against whatever the flag was before the tap, so the test passes whether or not
        // the event started out collected.
        String was = collected(list);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.collect_iv).performClick();
        waitFor(() -> !collected(list).equals(was));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("A001", next(a).getStringExtra("id"));

        // Four swipes move four weeks, that is 28 days ahead, which the title check computes with
        // the same offset; from late December it must show the next year with month 1.
        for (int i = 0; i < 4; i++) {
            swipeLeft(flipper.getChildAt(0));
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 28);
        assertEquals(day.get(Calendar.YEAR) + "." + (day.get(Calendar.MONTH) + 1), a.titleTv.getText().toString());
        tabs.getTabAt(0).select();
        waitFor(() -> names(list).contains("太谷秧歌非遗展演"));
        GridView week = (GridView) flipper.getChildAt(0);
        week.performItemClick(week.getChildAt(today), today, today);
        waitFor(() -> names(list).equals(Collections.singletonList("汇通天下——晋商文化主题展")));
        for (int i = 0; i < 10; i++) {
            swipeLeft(flipper.getChildAt(0));
        }
        // Fourteen swipes in all (4 + 10) are 98 days.
        GridView refused = (GridView) flipper.getChildAt(0); // 98 days on: three months ahead
        refused.performItemClick(refused.getChildAt(today), today, today);
        tabs.getTabAt(2).select();
        // Tab 2 shows nothing for the far day, while tab 0 keeps the earlier day's single event;
        // the test expects a day this far ahead not to be loaded.
        waitFor(() -> names(list).isEmpty());
        tabs.getTabAt(0).select();
        waitFor(() -> names(list).equals(Collections.singletonList("汇通天下——晋商文化主题展")));

        tap(a.commitRv);
        assertEquals(MyCalendarActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void myCalendarListsCollectedEventsByMonthWrappingPastDecemberThenJoinedOnes() {
        // Collects A002 for U0001 directly on the server so that it appears on My Calendar when
        // the screen first loads.
        new CollectModel().post("U0001", "A002").blockingFirst();
        MyCalendarActivity a = launch(MyCalendarActivity.class, null);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tabs);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 5; i++) {
            // The first five tabs are this month and the next four, wrapping with modulo 12:
            // starting in November (index 10) they read 十一月, 十二月, 一月, 二月, 三月.
            assertEquals(CN[(month + i) % 12] + "月", tabs.getTabAt(i).getText());
        }
        assertEquals("已参加", tabs.getTabAt(5).getText());
        waitFor(() -> names(list).contains("汇通天下——晋商文化主题展"));
        int row = names(list).indexOf("汇通天下——晋商文化主题展");
        // Waits until the row's view exists, because the adapter can hold the item before the list
        // has laid it out.
        waitFor(() -> list.getChildCount() > row);
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals("A002", next(a).getStringExtra("id"));
        list.getChildAt(row).findViewById(R.id.collect_iv).performClick();
        waitFor(() -> !names(list).contains("汇通天下——晋商文化主题展"));
        // Re-collects on the server behind the screen's back, so only the forced refresh can bring
        // the event back.
        new CollectModel().post("U0001", "A002").blockingFirst();
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor(() -> names(list).contains("汇通天下——晋商文化主题展"));

        tabs.getTabAt(4).select();
        // Four months ahead holds no collected event, so both the adapter count and the visible
        // empty view are checked.
        waitFor(() -> list.getAdapter().getCount() == 0 && a.emptyView.getVisibility() == View.VISIBLE);
        tabs.getTabAt(5).select();
        waitFor(() -> names(list).equals(Collections.singletonList("绵山寒食清明诗会")));
    }

    @Test
    public void monthsPastDecemberRollIntoTheNextYear() throws Exception {
        assertEquals("2026-12-01", DateUtils.getFirstDayOfMonth(2026, 12));
        // Month 13 rolls over to January of the next year and month 14 to February; 2027 is not a
        // leap year, so February ends on the 28th.
        assertEquals("2027-01-01", DateUtils.getFirstDayOfMonth(2026, 13));
        assertEquals("2027-01-31", DateUtils.getLastDayOfMonth(2026, 13));
        assertEquals("2027-02-28", DateUtils.getLastDayOfMonth(2026, 14));
        // A response whose data is null yields an empty list rather than throwing an error.
        assertEquals(0, CalendarActivity.getEveryDataList("{\"status\":\"1\",\"data\":null}").size()); // no events
    }
}
