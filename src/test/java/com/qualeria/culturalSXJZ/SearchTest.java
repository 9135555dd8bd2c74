/*
 * Drives the search screens against the test server: suggestions and history in SearchActivity,
 * then the result lists of SearchEventActivity and SearchSpaceActivity and the detail screens they
 * open. Each test launches a screen with extras, types or clicks, and waits for a visible state
 * before asserting, since results come back from the server. Screens that would be started are
 * checked only through the Intents that next takes from Robolectric's queue.
 */
package com.qualeria.culturalSXJZ;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchSpaceActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.texts;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Repeated before each test, as Robolectric gives every test a new application.
        AppDriver.server();
    }

    private static Intent with(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /**
     * Waits for the next started Intent; getNextStartedActivity removes what it returns, so the
     * one-element array keeps it, since a lambda cannot assign a local variable.
     */
    private static Intent next(android.app.Activity a) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void typingSuggestsEventNamesAndNoneForAnUnknownWord() {
        SearchActivity s = launch(SearchActivity.class, with("from", "home"));
        ListView auto = (ListView) s.findViewById(R.id.auto_lv);
        ((EditText) s.findViewById(R.id.search_et)).setText("平遥");
        // Suggestions come from the server, so the list is awaited; two of them match this
        // keyword.
        waitFor(() -> auto.getVisibility() == View.VISIBLE);
        assertEquals(2, auto.getAdapter().getCount());
        assertEquals("平遥推光漆器技艺讲座", auto.getAdapter().getItem(0));
        ((EditText) s.findViewById(R.id.search_et)).setText("火星");
        // An unmatched word hides the suggestions and brings the history block back.
        waitFor(() -> auto.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, s.findViewById(R.id.history_ll).getVisibility());
    }

    @Test
    public void submitOpensTheResultsAndTheHistorySurvivesARestart() {
        // from picks the results screen: space sends the keyword to the venue search, and
        // activity, used in the relaunch below, sends it to the event search.
        SearchActivity s = launch(SearchActivity.class, with("from", "space"));
        // An empty box only toasts and starts nothing.
        s.findViewById(R.id.search_tv).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        ((EditText) s.findViewById(R.id.search_et)).setText("博物馆");
        s.findViewById(R.id.search_tv).performClick();
        Intent i = next(s);
        assertEquals(SearchSpaceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("博物馆", i.getStringExtra("keyword"));
        // Finishing and relaunching shows that the history outlives the activity that saved it.
        s.finish();
        SearchActivity again = launch(SearchActivity.class, with("from", "activity"));
        assertTrue(texts(again.findViewById(R.id.history_ll)).contains("[博物馆]"));
        shadowOf((ListView) again.findViewById(R.id.history_lv)).performItemClick(0);
        assertEquals(SearchEventActivity.class.getName(), next(again).getComponent().getClassName());
        // Clearing empties the history adapter at once.
        again.findViewById(R.id.history_clear_tv).performClick();
        assertEquals(0, ((ListView) again.findViewById(R.id.history_lv)).getAdapter().getCount());
    }

    @Test
    public void eventSearchListsMatchesOpensOneAndShowsEmptyForNone() {
        SearchEventActivity a = launch(SearchEventActivity.class, with("keyword", "平遥"));
        ListView lv = (ListView) a.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // populateItems builds the row views that texts reads.
        shadowOf(lv).populateItems();
        assertTrue(texts(lv).contains("[平遥推光漆器技艺讲座]"));
        // Row 1 is the second match, so the detail bean names that event, not the lecture.
        shadowOf(lv).performItemClick(1);
        Intent i = next(a);
        assertEquals(EventDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("晋剧经典折子戏专场", ((EventDetailBean) i.getSerializableExtra("bean")).getData().get(0).getActivityName());

        // With list and title extras the screen shows the given items under that title, and no
        // keyword search is awaited.
        ArrayList<Object> given = new ArrayList<>(Arrays.asList(lv.getAdapter().getItem(0), lv.getAdapter().getItem(1)));
        SearchEventActivity fromList = launch(SearchEventActivity.class, new Intent().putExtra("list", given).putExtra("title", "相关活动"));
        assertEquals("相关活动", fromList.titleTv.getText().toString());
        assertEquals(2, ((ListView) fromList.findViewById(R.id.swipe_target)).getAdapter().getCount());

        SearchEventActivity none = launch(SearchEventActivity.class, with("keyword", "火星"));
        // No match gives the empty view, a toast and an empty adapter.
        waitFor(() -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("没有相关活动，试试别的关键词吧", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) none.findViewById(R.id.swipe_target)).getAdapter().getCount());
    }

    @Test
    public void venueSearchListsMatchesOpensOneAndShowsEmptyForNone() {
        SearchSpaceActivity a = launch(SearchSpaceActivity.class, with("keyword", "博物馆"));
        ListView lv = (ListView) a.findViewById(R.id.swipe_target);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        shadowOf(lv).populateItems();
        assertTrue(texts(lv).contains("[乔家大院民俗博物馆]"));
        shadowOf(lv).performItemClick(1);
        Intent i = next(a);
        assertEquals(SpaceDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("乔家大院民俗博物馆", ((SpaceDetailBean) i.getSerializableExtra("bean")).getData().get(0).getVenueName());

        SearchSpaceActivity none = launch(SearchSpaceActivity.class, with("keyword", "火星"));
        // Here the toast is awaited and the empty view is checked at once, so it must be visible
        // by the time the toast shows.
        waitFor(() -> "没有相关场馆，试试别的关键词吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, ((ListView) none.findViewById(R.id.swipe_target)).getAdapter().getCount());
    }
}
