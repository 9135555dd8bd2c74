/*
 * Drives the "me" section of the app under Robolectric against the test server that
 * AppDriver.server() provides. Each test seeds server state through the app's own model classes
 * with blockingFirst(), stores a user bean in preferences to count as logged in, launches a
 * screen, and waits until its views, toasts or dialogs reflect the server's data. Helpers at the
 * end read the demo user U0001 back from the server, find the hosted MeFragment, press buttons in
 * the latest popup or dialog, and answer a gallery request with a 600x400 image downloaded from
 * the server. Assertions compare the screen with a fresh server fetch of the user or with the
 * server's raw feedback list.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.CollectModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.CollectSpaceModel;
import com.qualeria.culturalSXJZ.mvc.model.User.AddScoreCheckDayModel;
import com.qualeria.culturalSXJZ.mvc.model.User.FixUserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.User.ReleaseCommentModel;
import com.qualeria.culturalSXJZ.mvc.view.Account.LoginPswActivity;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCollectListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyCommentListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyScoreActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.SettingActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.fragment.MeFragment;
import com.qualeria.culturalSXJZ.mvc.view.User.FeedbackActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.ReleaseCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.screen;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的：首页、设置与头像、收藏、评论、积分、意见反馈、发表评论 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() {
        // Obtained before each test so that model calls and image URLs made during the test have a
        // server to reach; the returned value is not kept here.
        AppDriver.server();
    }

    @Test
    public void meTabAsksToLogInThenShowsTheUserAndRefreshes() {
        // Clearing the stored preferences first puts the Me tab in its logged-out state, which the
        // unlogin_rl visibility check below relies on.
        MyApplication.clearPref();
        HomeActivity home = launch(HomeActivity.class, null);
        // The fifth bottom button switches the home screen to the tab that hosts MeFragment, whose
        // view meView then looks up.
        home.findViewById(R.id.home_bottom_rv5).performClick();
        View me = meView(home);
        // Clicks are only tried once the favourites row has a listener, so the fragment has
        // finished binding before performClick.
        waitFor(() -> me.findViewById(R.id.me_myfav_rl).hasOnClickListeners());
        assertEquals(View.VISIBLE, me.findViewById(R.id.unlogin_rl).getVisibility());
        // While logged out, tapping favourites leads to the password login screen instead of the
        // list.
        me.findViewById(R.id.me_myfav_rl).performClick();
        assertEquals(LoginPswActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // login() only writes preferences, so the hasLogin broadcast is what prompts the fragment
        // to reload and show the user's name.
        login();
        home.sendBroadcast(new Intent("hasLogin"));
        waitFor(() -> text(me, R.id.name_tv).equals(user().getUserName()));
        // Points read as the number followed by " 积分"; an integral of 35, for example, must read
        // "35 积分".
        assertEquals(user().getUserIntegral() + " 积分", text(me, R.id.mysore_num_tv));
        for (int id : new int[]{R.id.me_check_rl, R.id.me_setinfo_rl}) { // 认证页带着用户 id，走 https
            me.findViewById(id).performClick();
            assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        }
        // The nickname is changed on the server without the fragment knowing, so only a
        // pull-to-refresh can bring "下拉文友" onto the screen; the sex is passed through unchanged.
        new FixUserInfoModel().post("U0001", user().getUserSex(), "下拉文友").blockingFirst();
        ((CustomSwipeLoadLayout) me.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Seeing the new name proves the refresh fetches the user again instead of reusing the
        // stored bean.
        waitFor(() -> text(me, R.id.name_tv).equals("下拉文友"));
        // Once logged in, the same favourites row opens the collection list instead of login.
        me.findViewById(R.id.me_myfav_rl).performClick();
        assertEquals(MyCollectListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsSaveTheProfileKeepingAWomanAWomanThenLogOut() {
        // Sex code "2" is stored on the server before login() reads the user, so the settings
        // screen must show 女 and the save must not reset it.
        new FixUserInfoModel().post("U0001", "2", "晋中文友").blockingFirst();
        login();
        SettingActivity setting = launch(SettingActivity.class, null);
        assertEquals("女", text(setting.getWindow().getDecorView(), R.id.sex_tv));
        ((EditText) setting.findViewById(R.id.nick_et)).setText("改名文友");
        // Saving sends the edited nickname together with the sex; the success toast marks the
        // server's reply.
        tap(setting.commitRv);
        waitFor(() -> "信息修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the user back from the server confirms that the sex stayed "2" and the new
        // nickname was stored.
        assertEquals("2", user().getUserSex());
        assertEquals("改名文友", user().getUserName());
        // Logging out asks for confirmation first, and dialogButton presses that dialog's 确定.
        setting.findViewById(R.id.me_quit_rl).performClick();
        dialogButton("确定");
        assertFalse(MyApplication.islogin());
        // After logout, the activity started from settings must be the login screen while settings
        // finishes.
        Activity login = follow(setting);
        assertTrue(login instanceof LoginPswActivity && setting.isFinishing());
    }

    @Test
    public void avatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        login();
        // The head image URL before the change; the wait below ends once the locally stored user
        // holds a different one.
        String before = user().getUserHeadImgUrl();
        SettingActivity setting = launch(SettingActivity.class, null);
        // The head row opens a popup whose photo_rl entry starts the gallery request for a result,
        // which pick() then answers.
        setting.findViewById(R.id.head_rl).performClick();
        tap(popup(R.id.photo_rl));
        pick(setting);
        tap(setting.commitRv);
        waitFor(() -> !before.equals(MyApplication.getUserinfo().getUserHeadImgUrl()));
        // The URL stored locally after the upload must match the one the server now returns for
        // the user.
        assertEquals(MyApplication.getUserinfo().getUserHeadImgUrl(), user().getUserHeadImgUrl());
        // inJustDecodeBounds reads only the image header, so outWidth and outHeight give the
        // uploaded size without decoding pixels: the 600x400 pick must arrive as a 500x500 crop.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (InputStream in = new URL(user().getUserHeadImgUrl()).openStream()) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals(500, size.outWidth);
        assertEquals(500, size.outHeight);
    }

    @Test
    public void favouritesListEventsAndVenuesAndOpenThem() {
        login();
        // Event A003 and venue V002 are collected for the demo user on the server, so each tab of
        // the list has one known row.
        new CollectModel().post("U0001", "A003").blockingFirst();
        new CollectSpaceModel().post("U0001", "V002").blockingFirst();
        MyCollectListActivity list = launch(MyCollectListActivity.class, null);
        // The first tab lists events, so the collected event's title shows up there first.
        waitFor(() -> screen(list).contains("平遥推光漆器技艺讲座"));
        ((ListView) list.findViewById(R.id.swipe_target)).performItemClick(null, 0, 0);
        // The one-element array lets the lambda hand the started intent out of waitFor, since a
        // lambda can only capture effectively final variables.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(EventDetailActivity.class.getName(), next[0].getComponent().getClassName());
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        ((ListView) list.findViewById(R.id.swipe_target)).performItemClick(null, 0, 0); // 场馆尚未载入，这一行仍是活动
        waitFor(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(EventDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // After the tab switch, the venue list arrives later and shows the collected library.
        waitFor(() -> screen(list).contains("晋中市图书馆"));
    }

    @Test
    public void myCommentsShowEveryPictureOfAComment() {
        login();
        // Two picture URLs joined by ";" form one comment's image field; the row's grid must show
        // one cell per URL, here 2.
        String pics = AppDriver.server().url() + "img/c1.png;" + AppDriver.server().url() + "img/c2.png";
        new ReleaseCommentModel().post("U0001", "2", "A004", "剪纸班很有趣", pics, "0").blockingFirst();
        MyCommentListActivity comments = launch(MyCommentListActivity.class, null);
        waitFor(() -> screen(comments).contains("剪纸班很有趣"));
        ListView list = (ListView) comments.findViewById(R.id.swipe_target);
        // Rows are matched by their content text instead of position, since other comments may
        // come first; if several match, the last one wins.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = text(list.getChildAt(i), R.id.content_tv).equals("剪纸班很有趣") ? list.getChildAt(i) : row;
        }
        assertEquals(2, ((GridView) row.findViewById(R.id.grid_view)).getAdapter().getCount());
        ((TabLayout) comments.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> screen(comments).contains("九龙灯和犀牛望月镜值得一看"));
    }

    @Test
    public void pointsShowTheRecentDetailsAndMoreShowsAll() {
        // The daily check-in is recorded on the server before login, so the user bean stored by
        // login() already includes its points.
        new AddScoreCheckDayModel().post("U0001").blockingFirst();
        login();
        // The activity takes the list type 0 and the stored integral as extras; the displayed
        // score must equal the server's integral.
        Intent intent = new Intent().putExtra("type", 0).putExtra("score", MyApplication.getUserinfo().getUserIntegral());
        MyScoreActivity score = launch(MyScoreActivity.class, intent);
        waitFor(() -> screen(score).contains("每日签到"));
        assertEquals(user().getUserIntegral(), text(score.getWindow().getDecorView(), R.id.myScoreTextView));
        // The check-in appears among the recent details as a +5 entry.
        assertTrue(screen(score).contains("+5"));
        score.findViewById(R.id.myscore_button_more).performClick();
        // The more button opens the full list, which is titled 所有积分明细.
        Activity all = follow(score);
        waitFor(() -> screen(all).contains("每日签到"));
        assertTrue(screen(all).contains("所有积分明细"));
        CustomSwipeLoadLayout swipe = (CustomSwipeLoadLayout) all.findViewById(R.id.swipeToLoadLayout);
        for (int i = 0; i < 2; i++) { // 翻到底，下拉刷新后还能再翻
            // Resetting clears the previous round's toast, so the wait only accepts a new 没有更多了
            // shown after this load.
            ShadowToast.reset();
            swipe.setLoadingMore(true);
            waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
            swipe.setRefreshing(true);
            // The refresh shows a loading dialog; the round ends once it has closed.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        login();
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        GridView grid = (GridView) feedback.findViewById(R.id.relase_comment_grid);
        // An empty grid holds only the add-picture cell, and clicking it opens the photo popup.
        grid.performItemClick(null, 0, 0);
        tap(popup(R.id.photo_rl));
        pick(feedback);
        // mainUrlsList holds one entry per picked picture, and its getPictureUrl is what the
        // submission sends.
        waitFor(() -> feedback.mainUrlsList.size() == 1);
        // One picture gives two cells: the picture with its delete marker, followed by the add
        // cell.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(" [删]", AppDriver.texts(grid.getAdapter().getView(0, null, grid)));
        assertEquals(" [添加图片]", AppDriver.texts(grid.getAdapter().getView(1, null, grid)));
        // Deleting after confirmation drops the grid back to the single add cell, and a second
        // pick then fills it again.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_iv).performClick();
        dialogButton("确定");
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        tap(popup(R.id.photo_rl));
        pick(feedback);
        waitFor(() -> feedback.mainUrlsList.size() == 1);
        ((EditText) feedback.findViewById(R.id.comment_et)).setText("希望增加更多非遗活动");
        // Submitting closes the screen once the server has accepted the feedback.
        tap((RippleView) feedback.findViewById(R.id.next_crv));
        waitFor(feedback::isFinishing);
        // The newest entry of the server's feedback store is the one just sent.
        Map<String, Object> sent = feedbacks().get(feedbacks().size() - 1);
        assertEquals("希望增加更多非遗活动", sent.get("feedContent"));
        assertEquals(feedback.mainUrlsList.get(0).getPictureUrl(), sent.get("feedImgUrl"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        login();
        // The number of stored feedbacks before the tap; it must be unchanged afterwards.
        int before = feedbacks().size();
        FeedbackActivity feedback = launch(FeedbackActivity.class, null);
        // With no text, submit is refused at once with a toast, the screen stays open, and nothing
        // reaches the server.
        tap((RippleView) feedback.findViewById(R.id.next_crv));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, feedbacks().size());
    }

    @Test
    public void releasedCommentReachesTheEventsComments() {
        login();
        // The controller is kept so the detail can be paused and resumed around the comment
        // screen, as when returning from another activity.
        ActivityController<EventDetailActivity> detail = Robolectric.buildActivity(EventDetailActivity.class, new Intent().putExtra("id", "A001")).setup();
        waitFor(() -> detail.get().findViewById(R.id.comment_rl).getVisibility() == View.GONE); // no comment yet
        detail.get().findViewById(R.id.activity_comment_tv).performClick();
        // The detail is paused while the comment screen starts, matching a real switch between
        // activities.
        ReleaseCommentActivity release = (ReleaseCommentActivity) follow(detail.pause().get());
        ((EditText) release.findViewById(R.id.comment_et)).setText("折子戏唱得真好");
        tap(release.commitRv);
        waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Resuming the detail makes it load its comments again, which must now include the new
        // one.
        detail.resume();
        waitFor(() -> screen(detail.get()).contains("折子戏唱得真好"));
    }

    @Test
    public void aPickedPictureThatCannotBeReadIsToldAndTheOtherStillUploads() throws Exception {
        login();
        // The type and id extras tell the screen what the comment is about; gallery() writes a
        // readable PNG into the cache.
        ReleaseCommentActivity release = launch(ReleaseCommentActivity.class, new Intent().putExtra("type", 2).putExtra("id", "A001"));
        File good = gallery(release);
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(good.getPath(), good.getPath()));
        // The second image points at a cache file that was never written, so processing it must
        // fail.
        images.add(new TImage("gone.jpg", new File(release.getCacheDir(), "gone.jpg").getPath()));
        // takeSuccess is called directly with the result, bypassing the photo library's picker.
        release.takeSuccess(new TResult(images));
        // The failure gets a toast, yet the readable image still ends up in mainUrlsList and the
        // loading dialog closes.
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        waitFor(() -> release.mainUrlsList.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Logging in here only stores the server's current U0001 bean in preferences; no login request
     * is made.
     */
    private static void login() {
        MyApplication.putPref(user());
    }

    /** 服务端的演示用户 U0001 */
    private static UserBean.userinfo user() {
        // Each call fetches the user from the server again, so assertions see changes made through
        // the app.
        return new UserInfoModel().post("U0001").blockingFirst().getData().get(0);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View meView(HomeActivity home) {
        // Looks through the home activity's fragments for the MeFragment; if the tab has not
        // created one, the test fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MeFragment");
    }

    private static RippleView popup(int id) {
        // The view is looked up in the application's most recently shown popup window.
        return (RippleView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** 点最近一个对话框上的按钮 */
    private static void dialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The first view showing the text is clicked; if none shows it, get(0) throws and the test
        // fails.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** 相册返回服务器上的一张 600x400 的图片 */
    private static void pick(Activity activity) throws Exception {
        // Waits until the activity has asked for a result, then answers that same request with
        // RESULT_OK and a file Uri of the downloaded image, as a gallery app would.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        File file = gallery(activity);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** 服务器上的一张 600x400 的图片，存进缓存目录 */
    private static File gallery(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "gallery.png");
        // REPLACE_EXISTING lets repeated picks overwrite gallery.png; the w and h query parameters
        // ask the server for a 600x400 image.
        try (InputStream in = new URL(AppDriver.server().url() + "img/gallery.png?w=600&h=400").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** 服务端收到的意见反馈 */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedbacks() {
        try {
            // Reflection failures from AppDriver.store are rethrown unchecked, so callers need no
            // throws clause.
            return (List<Map<String, Object>>) AppDriver.store("feedbacks");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
