/*
 * Exercises the venue screens against the test server: the venues tab with its filter, map and
 * search entry, venue detail with likes, collects and comments, rooms and their booking form, and
 * the antique grid with its audio guide. Screens are launched with id extras naming server records
 * such as V001, R002 and G002. Their effects are confirmed both on screen and by asking the server
 * again through the helper models at the end. Tests acting as a user call login first, so the
 * screens see U0001 as logged in, and started screens are checked through next's Intents or
 * entered with follow.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.entity.RoomDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceDetailBean;
import com.qualeria.culturalSXJZ.entity.SpaceListBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomBookInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.SpaceDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.ZanSpaceNumModel;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.AntiqueDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.AntiqueListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomBookInfoActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.RoomOrderActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Space.fragment.SpaceFragment;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.ReleaseCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.screen;
import static com.qualeria.culturalSXJZ.AppDriver.texts;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    @Before
    public void setUp() {
        // Needed before each test so that both the screens and the helper models have the server
        // to call.
        AppDriver.server();
    }

    @Test
    public void venuesTabListsFiltersBookableMapsNearOnesAndSearches() {
        HomeActivity home = launch(HomeActivity.class, null);
        home.findViewById(R.id.home_bottom_rv3).performClick();
        // The third bottom tab is the venues tab; fragment finds its SpaceFragment.
        SpaceFragment f = fragment(home);
        ListView list = (ListView) f.getView().findViewById(R.id.swipe_target);
        // The room-count text is awaited too, so the rows are filled before names are compared.
        waitFor(() -> list.getAdapter().getCount() == 6 && texts(list).contains("个活动室"));
        assertTrue(names(f).contains("太谷区文化馆"));
        // The second filter option keeps four of the six venues and drops 太谷区文化馆.
        f.showPopLL.findViewById(R.id.select_tv).performClick();
        popup().getContentView().findViewById(R.id.pop_tv2).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertFalse(names(f).contains("太谷区文化馆"));

        // The map needs a location, so it is awaited before backRv is tapped and the map is read.
        waitFor(() -> MyApplication.locationInfo != null);
        tap(home.backRv);
        AMap map = ((MapView) f.getView().findViewById(R.id.activity_map)).getMap();
        waitFor(() -> map.getMapScreenMarkers().size() == 6);
        Marker nearest = map.getMapScreenMarkers().get(0);
        // onMarkerClick is called directly with the first marker; its card names 晋中市博物馆 and, when
        // clicked, opens the detail of V001 with the bean already loaded.
        f.onMarkerClick(nearest);
        View card = f.getView().findViewById(R.id.dialog_activity_map);
        assertTrue(texts(card).contains("晋中市博物馆"));
        card.performClick();
        Intent detail = next(home);
        assertEquals(SpaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V001", ((SpaceDetailBean) detail.getSerializableExtra("bean")).getData().get(0).getVenueId());

        // commitRv on the home bar opens the search screen.
        tap(home.commitRv);
        assertEquals(SearchActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void venueDetailShowsTheVenueAndIsLikedAndCollected() {
        login();
        SpaceDetailActivity a = launch(SpaceDetailActivity.class, new Intent().putExtra("id", "V001"));
        // The rooms, events and collect sections are awaited together, as screen is read only
        // once.
        waitFor(() -> a.mRoomLl.getVisibility() == View.VISIBLE && a.mEventsLl.getVisibility() == View.VISIBLE
                && a.mCollectBodyRl3.getVisibility() == View.VISIBLE);
        String shown = screen(a);
        System.out.println(shown);
        assertTrue(shown.contains("晋中市博物馆") && shown.contains("共2个活动") && shown.contains("多功能报告厅") && shown.contains("彩绘陶俑"));
        // Row 0 is reused as convertView for item 1 after that item's tag name is blanked; the
        // empty tag1_tv shows the adapter clears a tag instead of keeping row 0's.
        View row = a.eventAdapter.getView(0, null, a.mEventClv);
        a.eventAdapter.getItem(1).setTagName("");
        a.eventAdapter.getView(1, row, a.mEventClv);
        assertEquals("", ((TextView) row.findViewById(R.id.tag1_tv)).getText().toString());
        a.mActivityCommentZanIv.performClick();
        waitFor(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The like is confirmed on the server, whose like list for V001 reports a page total of 1.
        assertEquals("1", new ZanSpaceNumModel().post("V001", "0", "20").blockingFirst().getPageTotal());
        // mCollect toggles: the first click collects and the second uncollects, each seen in the
        // toast and in VenueIsCollect read back as U0001.
        a.mCollect.performClick();
        waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", venue("V001").getVenueIsCollect());
        a.mCollect.performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", venue("V001").getVenueIsCollect());
    }

    @Test
    public void paidVenueShowsItsPriceNoticeAndOnlyBackClosesIt() {
        // Opened without login; only the price notice is checked.
        SpaceDetailActivity a = launch(SpaceDetailActivity.class, new Intent().putExtra("id", "V006"));
        waitFor(() -> a.detailBean != null);
        assertTrue(screen(a).contains("成人票115元，学生半价"));
        // A volume key must leave the screen open; back finishes it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void releasedCommentReachesTheVenuesComments() {
        login();
        StaticBean.isNeedUpdata_comment = true; // left so by a sent feedback
        // An ActivityController lets the test pause the detail while the comment screen runs and
        // resume it afterwards, as when the user comes back to it.
        ActivityController<SpaceDetailActivity> detail = Robolectric.buildActivity(SpaceDetailActivity.class, new Intent().putExtra("id", "V002")).setup();
        waitFor(() -> detail.get().mCommentRl.getVisibility() == View.GONE); // no comment yet
        detail.get().mActivityCommentTv.performClick();
        ReleaseCommentActivity release = (ReleaseCommentActivity) follow(detail.pause().get());
        ((EditText) release.findViewById(R.id.comment_et)).setText("少儿阅览室很安静");
        tap(release.commitRv);
        waitFor(release::isFinishing);
        // With StaticBean.isNeedUpdata_comment set, resuming is expected to reload the comments,
        // so the new one shows without a relaunch.
        detail.resume();
        waitFor(() -> screen(detail.get()).contains("少儿阅览室很安静"));
    }

    @Test
    public void roomListShowsTheVenuesRoomsAndOpensOne() {
        RoomListActivity a = launch(RoomListActivity.class, new Intent().putExtra("id", "V002"));
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list).contains("少儿阅览室") && texts(list).contains("地方文献研讨室") && texts(list).contains("收费"));
        // The row's own view is clicked, so the row carries the listener rather than the list's
        // item click; row 1 is room R003.
        list.getAdapter().getView(1, null, list).performClick();
        Intent i = next(a);
        assertEquals(RoomDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("R003", i.getStringExtra("id"));
    }

    @Test
    public void roomDetailOffersFreeSlotsThatOpenTheBookingForm() {
        login();
        RoomDetailActivity a = launch(RoomDetailActivity.class, new Intent().putExtra("id", "R002"));
        LinearLayout books = (LinearLayout) a.findViewById(R.id.book_ll);
        // The six children of book_ll are the room's slots, in the same order as the server's
        // data1, so child 1 carries slot 1's bookId.
        waitFor(() -> books.getChildCount() == 6);
        assertTrue(screen(a).contains("少儿阅览室") && screen(a).contains("14:30-17:00"));
        books.getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(RoomOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("R002", i.getStringExtra("roomId"));
        assertEquals(slot("R002", 1).getBookId(), i.getStringExtra("bookId"));
    }

    @Test
    public void bookingFormSendsTheOrderWhichTheServerKeeps() {
        login();
        // The bookId comes from the server so the form opens on a real slot of R001.
        String bookId = slot("R001", 0).getBookId();
        RoomOrderActivity a = launch(RoomOrderActivity.class, new Intent().putExtra("roomId", "R001").putExtra("bookId", bookId));
        // The name is awaited as proof that the form was filled from the logged-in profile.
        waitFor(() -> "晋中文友".equals(a.mNameEt.getText().toString()));
        tap(a.mSelectuserRv);
        ListView users = (ListView) popup().getContentView().findViewById(R.id.pop_lv);
        // Row 1 of the user popup puts the second user name into mUserEt.
        users.getAdapter().getView(1, null, users).performClick();
        assertEquals("榆次老城摄影协会", a.mUserEt.getText().toString());
        a.mTodoEt.setText("摄影讲座");
        tap(a.mNextRv);
        Activity info = follow(a);
        assertTrue(info instanceof RoomBookInfoActivity);
        String shown = screen(info);
        System.out.println(shown);
        assertTrue(shown.contains("多功能报告厅") && shown.contains("榆次老城摄影协会") && shown.contains("13800000000"));
        // The booking is also checked on the server, where slot 0 now has status 2.
        assertEquals("2", slot("R001", 0).getBookStatus());
        info.findViewById(R.id.next_tv).performClick();
        assertEquals(MyOrderListActivity.class.getName(), next(info).getComponent().getClassName());
    }

    @Test
    public void bookingFormWithoutAPurposeOrForATakenSlotIsNotSent() {
        login();
        String bookId = slot("R004", 0).getBookId();
        RoomOrderActivity a = launch(RoomOrderActivity.class, new Intent().putExtra("roomId", "R004").putExtra("bookId", bookId));
        waitFor(() -> "晋中文友".equals(a.mNameEt.getText().toString()));
        a.mUserEt.setText("晋中文友");
        // Without a purpose the form only toasts; the half-second pause gives any request or start
        // time to happen before checking that none did.
        tap(a.mNextRv);
        assertEquals("请填写活动室用途", ShadowToast.getTextOfLatestToast());
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The slot's status on the server is unchanged at 1.
        assertEquals("1", slot("R004", 0).getBookStatus());
        // Books the slot directly through the model, so the form's next submit meets a taken slot
        // and must only toast, leaving the form open.
        new RoomBookInfoModel().post("U0001", bookId, "晋中文友", "13800000000", "读书会", "", "晋中文友").blockingFirst();
        a.mTodoEt.setText("摄影讲座");
        tap(a.mNextRv);
        waitFor(() -> "该场次已被预订".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void antiqueGridFiltersByTypeAndOpensAnAntique() {
        AntiqueListActivity a = launch(AntiqueListActivity.class, new Intent().putExtra("id", "V001").putExtra("title", "晋中市博物馆"));
        GridView grid = (GridView) a.findViewById(R.id.collect_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        a.findViewById(R.id.collect_type_layout).performClick();
        // The popup's content view is the type list itself: entry 0 shows all and entry 2 is 青铜器.
        ListView types = (ListView) popup().getContentView();
        assertEquals(4, types.getAdapter().getCount());
        assertEquals("查看全部", types.getAdapter().getItem(0));
        assertEquals("青铜器", types.getAdapter().getItem(2));
        // Position and id 2 with no view are enough for the listener to filter; one antique
        // remains.
        types.performItemClick(null, 2, 2);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(texts(grid).contains("青铜鸟尊"));
        grid.performItemClick(null, 0, 0);
        Intent i = next(a);
        assertEquals(AntiqueDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("G002", i.getStringExtra("id"));
    }

    @Test
    public void antiqueDetailShowsTheAntiqueAndPlaysPausesAndSeeksItsAudioGuide() {
        // Registers the audio URL the screen is expected to play with ShadowMediaPlayer, as a
        // 60000 ms track with no preparation delay; Robolectric's player cannot prepare a source
        // it has no info for.
        String voice = AppDriver.server().url() + "audio/antique_g002.wav?s=60";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AntiqueDetailActivity a = launch(AntiqueDetailActivity.class, new Intent().putExtra("id", "G002").putExtra("title", "青铜鸟尊"));
        View music = a.findViewById(R.id.music);
        // The player controls show once loading finishes.
        waitFor(() -> music.getVisibility() == View.VISIBLE);
        assertTrue(screen(a).contains("青铜鸟尊") && screen(a).contains("高39厘米") && screen(a).contains("晋中市博物馆"));
        TextView time = (TextView) a.findViewById(R.id.textshow);
        a.findViewById(R.id.music_paly).performClick();
        // textshow reads mm:ss with leading zeros, so string order is time order, and 00:01 or
        // later means playback moved.
        waitFor(() -> time.getText().toString().compareTo("00:01") >= 0);
        // The same control pauses on its second click.
        a.findViewById(R.id.music_paly).performClick();
        SeekBar seek = (SeekBar) a.findViewById(R.id.music_seekbar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(seek).getOnSeekBarChangeListener();
        // A drag is replayed as a user change to 50 followed by the end of tracking; on the 60 s
        // track the resumed time is expected to reach 00:30.
        l.onProgressChanged(seek, 50, true);
        l.onStopTrackingTouch(seek);
        a.findViewById(R.id.music_paly).performClick();
        waitFor(() -> time.getText().toString().compareTo("00:30") >= 0);
    }

    private static void login() {
        // Stores user U0001's profile from the server through MyApplication.putPref as the
        // logged-in user that the screens read.
        MyApplication.putPref(new UserInfoModel().post("U0001").blockingFirst().getData().get(0));
    }

    /**
     * Reads a venue as U0001 sees it, so per-user fields such as the collect flag are that user's.
     */
    private static SpaceDetailBean.DataInfo venue(String id) {
        return new SpaceDetailModel().post(id, "U0001").blockingFirst().getData().get(0);
    }

    /**
     * Returns slot i of a room from data1 of the room detail, where the booking screens' bookId
     * and status live.
     */
    private static RoomDetailBean.DataInfo1 slot(String roomId, int i) {
        return new RoomDetailModel().post(roomId).blockingFirst().getData1().get(i);
    }

    /**
     * Same as SearchTest's next: the array keeps the Intent that getNextStartedActivity removes
     * from the queue.
     */
    private static Intent next(Activity a) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Joins venue names from the adapter's list rather than the row views, so a filter shows up as
     * soon as the adapter changes.
     */
    private static String names(SpaceFragment f) {
        StringBuilder sb = new StringBuilder();
        for (SpaceListBean.DataInfo info : f.adapter.list) {
            sb.append(info.getVenueName()).append(',');
        }
        return sb.toString();
    }

    /**
     * The latest PopupWindow the application showed; the filter, user and type popups are found
     * here rather than among the activity's views.
     */
    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Fails the test when home holds no SpaceFragment.
     */
    private static SpaceFragment fragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpaceFragment) {
                return (SpaceFragment) f;
            }
        }
        throw new AssertionError("no SpaceFragment");
    }
}
