/*
 * Robolectric tests that drive the app's event screens against the portal server from AppDriver:
 * the events tab of the home screen with its tag tabs, chips and map mode, tag selection, the
 * filter list, the event detail screen, comment lists and the address map. Most tests first set
 * server state through the app's own model classes with blockingFirst. They then launch
 * activities, click views and check the intents that were started or what the list adapters hold.
 * The demo user U0001's chosen tags, likes and collects live on the server, so tests that depend
 * on them set them before use (login, ZanCancelModel, CollectCancelModel).
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.EventTagBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.EventDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.TagEventModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.UserTagFixModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.ZanCancelModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.ZanNumModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventFilterActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.MapActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.MoreCommentActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.SelectEventTagActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.fragment.EventFragment;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.ShareActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.ReleaseCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.texts;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() {
        // Runs before each test so that the models and screens have the portal server; this class
        // never needs its url.
        AppDriver.server();
    }

    /** The demo user chooses these tags and logs in. */
    private static void login(String tags) {
        // The tag ids are passed comma-separated, such as "T01,T05". They are saved on the server
        // before the user record is fetched on the next line.
        new UserTagFixModel().post("U0001", tags).blockingFirst();
        // The first record of the user-info reply is stored with MyApplication.putPref, which is
        // how these tests log the app in as U0001.
        MyApplication.putPref(new UserInfoModel().post("U0001").blockingFirst().getData().get(0));
    }

    private static String chosenTags() {
        StringBuilder sb = new StringBuilder();
        // Reads the server's tag list for U0001 rather than anything the screen shows, so it
        // checks what was actually saved.
        for (EventTagBean.DataInfo t : new TagEventModel().post("U0001").blockingFirst().getData()) {
            // Only tags whose status is "1" count. Each name is followed by a space, so T01 and
            // T05 chosen give "演出 非遗 " before the trim.
            sb.append("1".equals(t.getStatus()) ? t.getTagName() + " " : "");
        }
        // If no tag has status "1", the result is the empty string.
        return sb.toString().trim();
    }

    private static Intent next(Activity a) {
        // A one-element array lets the lambda hand the intent out, since it cannot assign a local
        // variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. Successive calls therefore yield
        // successive starts in order, and waitFor keeps polling until one appears.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the list's rows, as its adapter shows them. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Each row is built afresh with a null convertView, so the text is what the adapter
        // renders now and not a recycled view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // texts comes from AppDriver. The tests match its output against bracketed names such
            // as "[晋剧经典折子戏专场]".
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** The names of the events the list holds (reading them does not rebuild the rows). */
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items that are not EventListBean.DataInfo add nothing. An adapter with no event
            // items gives "", which the tag test checks with isEmpty.
            Object item = list.getAdapter().getItem(i);
            sb.append(item instanceof EventListBean.DataInfo ? "[" + ((EventListBean.DataInfo) item).getActivityName() + "]" : "");
        }
        return sb.toString();
    }

    /** How many times the portal server answered the path while the step ran (its log is on System.out). */
    private static int served(String path, Runnable step) {
        // The real stream is kept so the finally block can restore it even if step throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // autoflush is on, so everything printed during step reaches the buffer before it is read.
        System.setOut(new PrintStream(log, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        // split with limit -1 keeps trailing empty parts, so the part count minus one equals the
        // number of matches even when the log ends with the path. For example "x/p
        // y/p".split("/p", -1) has 3 parts, giving 2. The path is used as a regular expression.
        return log.toString().split(path, -1).length - 1;
    }

    private static EventFragment events(HomeActivity home) {
        // Returns the first EventFragment the home activity's fragment manager holds, or null if
        // none has been added yet.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventFragment) {
                return (EventFragment) f;
            }
        }
        return null;
    }

    /** Opens the events tab of the home screen and waits for its list. */
    private static View eventsTab(HomeActivity home) {
        // The second bottom button switches the home screen to the events tab. The fragment's view
        // exists only after that.
        home.findViewById(R.id.home_bottom_rv2).performClick();
        View tab = events(home).getView();
        ListView list = (ListView) tab.findViewById(R.id.swipe_target);
        // Waits until the adapter holds more than one item, so callers see loaded rows.
        waitFor(() -> list.getAdapter().getCount() > 1);
        return tab;
    }

    private static String tabTitles(View tab) {
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tabs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are joined with single spaces and the trailing one is trimmed, giving for
            // example "展览 非遗".
            sb.append(tabs.getTabAt(i).getText()).append(" ");
        }
        return sb.toString().trim();
    }

    @Test
    public void eventsTabListsEachTagsEventsAndARowOpensTheDetail() {
        HomeActivity home = launch(HomeActivity.class, null);
        View tab = eventsTab(home);
        ListView list = (ListView) tab.findViewById(R.id.swipe_target);
        // With nobody logged in, all six default tag tabs are shown.
        assertEquals("演出 展览 讲座 培训 非遗 亲子", tabTitles(tab));
        assertTrue(rows(list).contains("[晋剧经典折子戏专场]"));
        // The tab is hidden and shown twice before the request count below. The single-request
        // check therefore applies to a tab that has been shown three times.
        for (int i = 0; i < 2; i++) { // to the home tab and back
            home.findViewById(R.id.home_bottom_rv1).performClick();
            home.findViewById(R.id.home_bottom_rv2).performClick();
        }
        // Selecting the third tab (index 2) must reach the top-activity-list path exactly once.
        assertEquals(1, served("/appActivity/appTopActivityList.do", () -> {
            ((TabLayout) tab.findViewById(R.id.tabs)).getTabAt(2).select();
            // names is used inside the wait because it reads items without inflating rows.
            waitFor(() -> names(list).contains("[平遥推光漆器技艺讲座]"));
            // The step keeps running 500 ms past the new list. A duplicate request answered in
            // that window would raise the count to 2.
            long end = System.currentTimeMillis() + 500; // time for a second answer
            waitFor(() -> System.currentTimeMillis() > end);
        }));
        assertFalse(rows(list).contains("晋剧"));
        // The row at adapter position 1 is clicked. Its intent carries the whole detail bean under
        // "bean", and the title is read from it.
        list.getAdapter().getView(1, null, list).performClick();
        Intent i = next(home);
        assertEquals(EventDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("平遥推光漆器技艺讲座", ((EventDetailBean) i.getSerializableExtra("bean")).getData().get(0).getActivityName());
        EventDetailActivity d = launch(EventDetailActivity.class, i);
        // Runs the main looper's queued work so the detail screen has filled its title before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("平遥推光漆器技艺讲座", ((TextView) d.findViewById(R.id.titletv)).getText().toString());
        // The home screen's top-right button opens search, and from "activity" marks the events
        // tab as its origin.
        tap(home.commitRv);
        Intent search = next(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("activity", search.getStringExtra("from"));
    }

    @Test
    public void loggedInTheFirstTabIsTheFirstChosenTagAndAChipFiltersIt() {
        // With only T05 chosen, the tab row holds just that tag's title.
        login("T05");
        HomeActivity home = launch(HomeActivity.class, null);
        View tab = eventsTab(home);
        ListView list = (ListView) tab.findViewById(R.id.swipe_target);
        assertEquals("非遗", tabTitles(tab));
        assertTrue(rows(list).contains("[太谷秧歌非遗展演]"));
        assertFalse(rows(list).contains("晋剧"));
        tap((RippleView) tab.findViewById(R.id.tag_rv3)); // 报名中
        // Waits for a row to disappear rather than for a count, because only the names of the
        // filtered result are known.
        waitFor(() -> !names(list).contains("太谷秧歌"));
        assertTrue(rows(list).contains("[晋中非遗手工市集]"));
        tap((RippleView) tab.findViewById(R.id.tag_rv4)); // 热门: the most wanted first
        // equals checks the full order as well as the membership: two events, ranked one way by
        // the 热门 chip.
        waitFor(() -> names(list).equals("[太谷秧歌非遗展演][晋中非遗手工市集]"));
        tap((RippleView) tab.findViewById(R.id.tag_rv5)); // 免费: the newest first
        // The same two events in the opposite order under 免费.
        waitFor(() -> names(list).equals("[晋中非遗手工市集][太谷秧歌非遗展演]"));
    }

    @Test
    public void mapModeShowsNearbyEventsAsMarkersWhoseCardOpensTheDetail() {
        HomeActivity home = launch(HomeActivity.class, null);
        View tab = eventsTab(home);
        // The top-left label names the mode the button switches to: 地图 in list mode, 列表 in map
        // mode.
        assertEquals("地图", home.backTv.getText().toString());
        tap(home.backRv);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.map).getVisibility());
        assertEquals("列表", home.backTv.getText().toString());
        MapView map = (MapView) tab.findViewById(R.id.activity_map);
        // Polls until exactly one event marker is on the map screen.
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1);
        Marker marker = map.getMap().getMapScreenMarkers().get(0);
        // The fragment's own marker handler is called directly. It fills the card whose title is
        // read next.
        events(home).onMarkerClick(marker);
        TextView title = (TextView) tab.findViewById(R.id.dialog_activity_map_title);
        assertEquals("晋剧经典折子戏专场", title.getText().toString());
        // Clicking the card starts the detail screen.
        tab.findViewById(R.id.dialog_activity_map).performClick();
        Intent i = next(home);
        assertEquals(EventDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void chosenTagsAreSavedAndTheTabsReload() {
        login("T01,T05");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        c.get().findViewById(R.id.home_bottom_rv2).performClick();
        View selTag = events(c.get()).getView().findViewById(R.id.select_tag_iv);
        // The selector is clicked 100 ms after the tab is opened, while the tags are still being
        // fetched.
        new Handler(Looper.getMainLooper()).postDelayed(selTag::performClick, 100); // right after the tab asks for the tags
        // Advances the main looper 100 ms so the delayed click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At that moment the click must start nothing.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        View tab = eventsTab(c.get());
        ListView list = (ListView) tab.findViewById(R.id.swipe_target);
        tap((RippleView) tab.findViewById(R.id.tag_rv3)); // 报名中
        waitFor(() -> names(list).equals("[晋剧经典折子戏专场]"));
        tab.findViewById(R.id.select_tag_iv).performClick();
        // next consumes the selector's intent, which is then used to launch it.
        SelectEventTagActivity sel = launch(SelectEventTagActivity.class, next(c.get()));
        GridView grid = (GridView) sel.findViewById(R.id.love_gridview);
        // Grid positions 0 and 1 toggle the first two tags. With T01 and T05 chosen, this leaves
        // the second and the fifth chosen.
        shadowOf(grid).performItemClick(0); // 演出 off
        shadowOf(grid).performItemClick(1); // 展览 on
        sel.findViewById(R.id.love_ok).performClick();
        waitFor(sel::isFinishing);
        // The save reached the server: the chosen tags now read 展览 and 非遗.
        assertEquals("展览 非遗", chosenTags());
        // Pausing and resuming the home screen is what makes the tab fetch the saved tags again.
        c.pause().resume();
        waitFor(() -> tabTitles(tab).equals("展览 非遗"));
        waitFor(() -> names(list).isEmpty()); // still 报名中: the exhibition takes no bookings
    }

    @Test
    public void savingWithNoTagChosenIsRefused() {
        login("T01,T05");
        // The server's tag list is passed under "list", as the events tab would pass it.
        ArrayList<EventTagBean.DataInfo> tags = new TagEventModel().post("U0001").blockingFirst().getData();
        SelectEventTagActivity sel = launch(SelectEventTagActivity.class, new Intent().putExtra("list", tags));
        TextView all = (TextView) sel.findViewById(R.id.love_select);
        // The first click selects every tag and the second clears them all, so the label ends back
        // at 全选.
        all.performClick();
        all.performClick();
        assertEquals("全选", all.getText().toString());
        sel.findViewById(R.id.love_ok).performClick();
        // With no tag chosen, saving shows this toast and the screen stays open.
        assertEquals("请至少选择一个主题标签", ShadowToast.getTextOfLatestToast());
        assertFalse(sel.isFinishing());
        // The server still holds the tags set by login, so nothing was saved.
        assertEquals("演出 非遗", chosenTags());
    }

    @Test
    public void filterListNarrowsByAreaAndFreeAndOpensARow() {
        // The empty id together with this title opens the unfiltered list of seven events.
        EventFilterActivity f = launch(EventFilterActivity.class, new Intent().putExtra("id", "").putExtra("title", "文化活动"));
        ListView list = (ListView) f.findViewById(R.id.swipe_target);
        // The area list's adapter is awaited too, because the area popup reads it.
        waitFor(() -> list.getAdapter().getCount() == 7 && f.mAreaLv1.getAdapter() != null);
        f.findViewById(R.id.areas_tv).performClick();
        assertTrue(f.selectPopwin1.isShowing());
        f.mAreaLv1.getAdapter().getView(1, null, f.mAreaLv1).findViewById(R.id.tag_tv).performClick(); // 榆次区
        f.mAreaLv2.getAdapter().getView(0, null, f.mAreaLv2).findViewById(R.id.tag_tv).performClick(); // 全部榆次区
        // The area choice narrows the seven events to three.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("全部榆次区", ((TextView) f.findViewById(R.id.areas_tv)).getText().toString());
        f.findViewById(R.id.select_tv).performClick();
        f.selectPopwin3.getContentView().findViewById(R.id.pop_tv2).performClick(); // 免费
        // The 免费 option leaves two of the three.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(rows(list).contains("[汇通天下——晋商文化主题展]") && rows(list).contains("[晋中非遗手工市集]"));
        // Clicking position 0 starts the detail screen.
        shadowOf(list).performItemClick(0);
        Intent i = next(f);
        assertEquals(EventDetailActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void detailShowsTheEventAndTheUserLikesAndCollectsIt() {
        login("T01,T05");
        // Like and collect are cancelled first, so the clicks below add them rather than toggle
        // them off.
        new ZanCancelModel().post("U0001", "A002").blockingFirst();
        new CollectCancelModel().post("U0001", "A002").blockingFirst();
        EventDetailActivity d = launch(EventDetailActivity.class, new Intent().putExtra("id", "A002"));
        // Both labels are filled from separate replies, so the test waits for both.
        waitFor(() -> ((TextView) d.findViewById(R.id.zan_tv)).getText().length() > 0
                && ((TextView) d.findViewById(R.id.comment_num_tv)).getText().length() > 0);
        assertEquals("汇通天下——晋商文化主题展", ((TextView) d.findViewById(R.id.titletv)).getText().toString());
        assertEquals("直接前往", ((TextView) d.findViewById(R.id.venue_profile)).getText().toString());
        // Non-digits are stripped from the like label, so a label such as "12赞" gives 12.
        int likes = Integer.parseInt(((TextView) d.findViewById(R.id.zan_tv)).getText().toString().replaceAll("\\D", ""));
        assertTrue(rows((ListView) d.findViewById(R.id.listview)).contains("票号汇票保存得真好"));
        d.findViewById(R.id.activity_comment_zan_iv).performClick();
        waitFor(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // ZanNumModel's page total must be one more than the count the screen showed.
        assertEquals(String.valueOf(likes + 1), new ZanNumModel().post("A002", "0", "20").blockingFirst().getPageTotal());
        d.findViewById(R.id.collect).performClick();
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The server now reports the event as collected, "1".
        assertEquals("1", new EventDetailModel().post("A002", "U0001").blockingFirst().getData().get(0).getActivityIsCollect());
        d.findViewById(R.id.venue_didian).performClick();
        Intent map = next(d);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The venue link passes the event's latitude to the map screen.
        assertEquals(37.687, map.getDoubleExtra("lat", 0), 1e-6);
        d.findViewById(R.id.activity_comment_tv).performClick();
        assertEquals(ReleaseCommentActivity.class.getName(), next(d).getComponent().getClassName());
        d.findViewById(R.id.share).performClick();
        assertEquals(ShareActivity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void seckillSessionsAreListedAndTheOpenOneIsBookedOnTheBookingPage() {
        login("T01,T05");
        EventDetailActivity d = launch(EventDetailActivity.class, new Intent().putExtra("id", "A006"));
        ListView sessions = (ListView) d.findViewById(R.id.kill_listview);
        waitFor(() -> sessions.getAdapter() != null);
        // One session is open and one has not started yet.
        assertTrue(rows(sessions).contains("[正在秒杀]") && rows(sessions).contains("[尚未开始]"));
        assertEquals("秒杀", ((TextView) d.findViewById(R.id.venue_profile)).getText().toString());
        tap((RippleView) d.findViewById(R.id.next_rv));
        Intent book = next(d);
        assertEquals(NativeWebViewActivity.class.getName(), book.getComponent().getClassName());
        // The booking button opens the server's order page for A006 in the in-app web view.
        assertTrue(book.getStringExtra("url").endsWith("preActivityOrder.do?activityId=A006"));

        // The server's own map for A006 is edited in place. The detail screen launched below is
        // expected to show the change.
        Map<String, Object> a006 = storeEvent("A006");
        Object spikes = a006.get("spikes");
        List<Map<String, Object>> soon = new ArrayList<>();
        // Session ids are built as "A006-" plus the hour, so the sessions are A006-3 and A006-5.
        // openHours is stored as a double and count as a string.
        for (int h : new int[]{3, 5}) { // two sessions opening within a day, none open yet
            Map<String, Object> s = new java.util.HashMap<>();
            s.put("eventId", "A006-" + h);
            s.put("openHours", (double) h);
            s.put("count", "20");
            soon.add(s);
        }
        a006.put("spikes", soon);
        try {
            TextView clock = (TextView) launch(EventDetailActivity.class, new Intent().putExtra("id", "A006")).findViewById(R.id.venue_clock);
            waitFor(() -> clock.getVisibility() == View.VISIBLE && clock.getText().toString().contains("小时"));
            // The first two characters of the clock are read as hours. A countdown to the session
            // opening in 3 hours reads below 3 once any time has passed, whereas the 5-hour
            // session would fail. The clock text is the failure message.
            assertTrue(clock.getText().toString(), Integer.parseInt(clock.getText().toString().substring(0, 2)) < 3);
        } finally {
            // The original sessions are put back even if the checks fail.
            a006.put("spikes", spikes);
        }
    }

    /** The event as the portal server holds it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> storeEvent(String id) {
        try {
            // event(String) is looked up on whatever object AppDriver.store() returns and made
            // accessible before it is invoked.
            Object d = AppDriver.store();
            Method event = d.getClass().getDeclaredMethod("event", String.class);
            event.setAccessible(true);
            return (Map<String, Object>) event.invoke(d, id);
        } catch (ReflectiveOperationException e) {
            // Checked reflection errors are rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void detailOfAnAssociationsEventShowsItsActivities() {
        // An ActivityController is kept so the test can take the screen through pause, stop and
        // destroy below.
        ActivityController<EventDetailActivity> c = Robolectric.buildActivity(EventDetailActivity.class, new Intent().putExtra("id", "A001")).setup();
        EventDetailActivity d = c.get();
        TextView other = (TextView) d.findViewById(R.id.collectbody_more_tv);
        waitFor(() -> other.getText().length() > 0);
        // The association's activity count comes from the server, here 2.
        assertEquals("该社团共 2 个活动", other.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.other_activity_ll).getVisibility());
        // A volume key press must not finish the detail screen.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(d.isFinishing());
        c.pause().stop().destroy(); // its clock lets go of the settings it watched
        // After destroy, no content observer may remain on the system settings URI.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void moreCommentsListsAnEventsOrAVenuesComments() {
        // Type "1" lists the comments of venue V006, and type "2" below lists those of event A002.
        MoreCommentActivity m = launch(MoreCommentActivity.class, new Intent().putExtra("id", "V006").putExtra("type", "1"));
        ListView list = (ListView) m.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list).contains("九龙灯和犀牛望月镜值得一看"));
        MoreCommentActivity e = launch(MoreCommentActivity.class, new Intent().putExtra("id", "A002").putExtra("type", "2"));
        ListView list2 = (ListView) e.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list2).contains("票号汇票保存得真好"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) e.findViewById(R.id.swipeToLoadLayout);
        for (int i = 0; i < 2; i++) { // the end of the list, before and after a refresh
            // The toast count is taken first, so an earlier identical toast cannot satisfy the
            // wait.
            int shown = ShadowToast.shownToastCount();
            // Loading more at the end of the list shows 没有更多了.
            swipe.setLoadingMore(true);
            waitFor(() -> ShadowToast.shownToastCount() > shown && "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
            // The first item is compared by identity: the refresh must put new item objects in the
            // adapter.
            Object first = list2.getAdapter().getItem(0);
            swipe.setRefreshing(true);
            waitFor(() -> list2.getAdapter().getItem(0) != first);
        }
    }

    @Test
    public void mapShowsTheAddressWithAMarker() {
        MapActivity m = launch(MapActivity.class, new Intent().putExtra("address", "平遥县书院街").putExtra("lat", 37.201).putExtra("lon", 112.175));
        // The address extra is shown unchanged.
        assertEquals("平遥县书院街", ((TextView) m.findViewById(R.id.adress_tv)).getText().toString());
        SupportMapFragment map = (SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.map);
        // The marker sits at the latitude passed in.
        assertEquals(37.201, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        // The marker is checked at once, but the camera target is polled until its longitude
        // matches within 1e-9.
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.longitude - 112.752) < 1e-9);
    }
}
