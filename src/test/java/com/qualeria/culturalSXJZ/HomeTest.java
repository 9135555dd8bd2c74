/*
 * Robolectric tests of the home screen and the screens it leads to: bottom tabs with the daily
 * check-in, banners and the recommended-events list, the area drill-down, the square web tab, the
 * in-app web page with its JavaScript bridge, sharing for points and the picture viewer. setUp
 * starts the server through AppDriver, keeps its base url and clears the stored login, so each
 * test begins logged out. freshUser logs in a new third-party user with zero points. points then
 * reads the server's count, so the check-in and sharing awards can be compared exactly.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.application.StaticBean;
import com.qualeria.culturalSXJZ.customView.BetterRecyclerView;
import com.qualeria.culturalSXJZ.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.customView.webView.NativeJavascriptInterface;
import com.qualeria.culturalSXJZ.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalSXJZ.entity.AreaListBean;
import com.qualeria.culturalSXJZ.entity.EventDetailBean;
import com.qualeria.culturalSXJZ.entity.EventListBean;
import com.qualeria.culturalSXJZ.entity.HomeContentBean;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Account.LoginThirdModel;
import com.qualeria.culturalSXJZ.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Event.UserTagFixModel;
import com.qualeria.culturalSXJZ.mvc.model.Home.HomeLikeEventListModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.EventDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.AreaListActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.SearchEventActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.ShareActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.HomeContentGalleryAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.adapter.HomeSpecialAdapter;
import com.qualeria.culturalSXJZ.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalSXJZ.mvc.view.Space.SpaceDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.Square.fragment.SquareFragment;
import com.qualeria.culturalSXJZ.mvc.view.User.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页、地区切换、广场与应用内网页、分享、大图浏览 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base url of the server. Paths are appended to it directly, such as server +
     * "wechatStatic/cultureSquare.do".
     */
    private String server;

    @Before
    public void setUp() {
        server = AppDriver.server().url();
        // No login carries over from an earlier test.
        MyApplication.clearPref();
    }

    @Test
    public void tabsSwitchPagesCheckInOnResumeAndAnOutsideJumpOpensTheSquare() {
        String userId = freshUser();
        HomeActivity home = launch(HomeActivity.class, null);
        // Opening the home screen as a user with 0 points must bring the server's count to 5, the
        // check-in award.
        waitFor(() -> points(userId) == 5);
        home.findViewById(R.id.home_bottom_rv2).performClick();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_main_vp);
        assertEquals(1, pager.getCurrentItem());
        // The selected tab's label uses text_dark and the others use text_light.
        assertEquals(home.getResources().getColor(R.color.text_dark), ((TextView) home.findViewById(R.id.home_bottom_tv2)).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.text_light), ((TextView) home.findViewById(R.id.home_bottom_tv1)).getCurrentTextColor());
        waitFor(() -> "文化活动".equals(home.titleTv.getText().toString()));

        NativeWebViewActivity web = launch(NativeWebViewActivity.class, new Intent().putExtra("url", server + "wechatStatic/cultureSquare.do"));
        // The page asks the app for page 11. That starts the home screen again showing index 3,
        // and StaticBean.homeIndex is back at -1 afterwards.
        bridge(web).accessAppPage(11, "");
        HomeActivity again = (HomeActivity) follow(web);
        assertEquals(3, ((ViewPager) again.findViewById(R.id.home_main_vp)).getCurrentItem());
        assertEquals(-1, StaticBean.homeIndex);
        waitFor(() -> "文化广场".equals(again.titleTv.getText().toString()));
    }

    @Test
    public void homeShowsTheServersBannersAndLikesRefreshesAndTapsJump() {
        HomeActivity home = launch(HomeActivity.class, null);
        View view = fragment(home, HomeFragment.class).getView();
        ListView list = (ListView) view.findViewById(R.id.swipe_target);
        // Waits until the list holds more than its header and the special gallery holds three
        // items.
        waitFor(() -> list.getAdapter().getCount() > 1 && ((BetterRecyclerView) list.findViewById(R.id.home_special_gallery)).getAdapter().getItemCount() == 3);
        ViewPager banner = (ViewPager) list.findViewById(R.id.banner_vp);
        assertTrue(banner.getAdapter().getCount() > 0);
        assertTrue(banner.getChildCount() <= 3); // the pages it dropped are gone: the current one and one each side
        assertEquals(2, ((ViewPager) list.findViewById(R.id.special_vp)).getAdapter().getCount());
        // Logged out, the list shows what the server recommends for an empty user id.
        assertEquals(likes(""), likes(list));

        list.findViewById(R.id.modular_iv1).performClick();
        Intent search = next(home);
        assertEquals(SearchEventActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("晋剧", search.getStringExtra("keyword"));

        // A new user who chose only T04 gets different recommendations after a refresh.
        String userId = freshUser();
        new UserTagFixModel().post(userId, "T04").blockingFirst();
        ((CustomSwipeLoadLayout) view.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The wait is on the first name changing. The full list is then compared with the server's
        // answer for that user.
        waitFor(() -> "少儿剪纸兴趣班".equals(likes(list).get(0)));
        assertEquals(likes(userId), likes(list));

        assertFalse(list.getAdapter().isEnabled(0)); // the header is no row: the list neither selects nor clicks it
        // Position 1 is the first event row after the header. The intent's id must be that row's
        // activity id.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent detail = next(home);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((EventListBean.DataInfo) list.getItemAtPosition(1)).getActivityId(), detail.getStringExtra("id"));
    }

    @Test
    public void areaListDrillsDownFiltersBacksUpAndOpensAnAreasPage() {
        AreaListActivity area = launch(AreaListActivity.class, new Intent().putExtra("name", "晋中"));
        // The second grid becomes visible once the places under the name extra have loaded.
        waitFor(() -> area.mGv2.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("榆次区", "平遥县", "祁县", "介休市"), places(area.mGv2));
        assertEquals("晋中", ((TextView) area.findViewById(R.id.areaname_tv)).getText().toString());

        ((EditText) area.findViewById(R.id.search_et)).setText("平遥");
        // The search keeps only the places whose names match 平遥.
        tap((RippleView) area.findViewById(R.id.search_rv));
        assertEquals(Arrays.asList("平遥县"), places(area.mGv2));
        area.mGv2.performItemClick(null, 0, 0);
        Intent venue = next(area);
        assertEquals(SpaceDetailActivity.class.getName(), venue.getComponent().getClassName());
        // The one remaining place opens the venue page for V003.
        assertEquals("V003", venue.getStringExtra("id"));

        // Going back to the city level shows the city grid.
        area.findViewById(R.id.back_city_tv).performClick();
        AdapterView<?> cities = (AdapterView<?>) area.findViewById(R.id.gv1);
        waitFor(() -> cities.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("晋中", "太原"), places(cities));
        // Choosing a city other than the one the app shows (index 1, 太原) opens the square page for
        // that city and finishes the area list.
        cities.performItemClick(null, 1, 1);
        NativeWebViewActivity page = (NativeWebViewActivity) follow(area);
        assertTrue(area.isFinishing());
        assertEquals(server + "wechatStatic/cultureSquare.do", shadowOf(page.webview).getLastLoadedUrl());
        assertEquals("太原", page.titleTv.getText().toString());
        // The page's back label names the province, and its back button returns to the area list.
        assertEquals("山西", page.backTv.getText().toString());
        tap(page.backRv);
        AreaListActivity back = (AreaListActivity) follow(page);
        AdapterView<?> again = (AdapterView<?>) back.findViewById(R.id.gv1);
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        again.performItemClick(null, 0, 0); // 晋中, the city the app shows
        assertTrue(back.isFinishing());
    }

    @Test
    public void anAreaWithNoChildrenSaysNoData() {
        AreaListActivity area = launch(AreaListActivity.class, new Intent().putExtra("name", "晋中"));
        waitFor(() -> area.mGv2.getVisibility() == View.VISIBLE);
        // The first place (榆次区) has no children: a toast says so and the grid keeps all four
        // places.
        area.mGv2.performItemClick(null, 0, 0);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, places(area.mGv2).size());
    }

    @Test
    public void squareTabLoadsTheSquarePageAndRoutesAppLinks() {
        HomeActivity home = launch(HomeActivity.class, null);
        home.findViewById(R.id.home_bottom_rv4).performClick();
        WebView web = (WebView) fragment(home, SquareFragment.class).getView().findViewById(R.id.swipe_target);
        // The tab's web view loads only after the tab is shown, so the test waits for a loaded
        // url.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/wechatStatic/cultureSquare.do"));
        // The user agent carries the app's marker together with MyApplication.getVersion().
        assertTrue(web.getSettings().getUserAgentString().contains("Shanghai/wenhuayun/" + MyApplication.getVersion()));
        assertTrue(shadowOf(web).getJavascriptInterface("injs") instanceof NativeJavascriptInterface);
        // A link in the app's own scheme is intercepted (true) and opens the detail screen with
        // its activityId.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "com.qualeria.culturalSXJZ://activity/activityDetail?activityId=A005"));
        Intent detail = next(home);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A005", detail.getStringExtra("id"));

        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page of the square's own site stays in the web view (false). Another host is
        // intercepted and handed to an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://culture.example/wechatStatic/cultureSquare.do?page=2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/news.html")); // another site opens in the browser
        Intent browser = next(home);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());
    }

    @Test
    public void webPageLoadsWithTheAppsAgentAndItsBridgeAndLinksDriveTheApp() {
        String url = server + "wechatStatic/cultureSquare.do";
        NativeWebViewActivity web = launch(NativeWebViewActivity.class, new Intent().putExtra("url", url));
        ShadowWebView shadow = shadowOf(web.webview);
        // The url extra is loaded unchanged.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.webview.getSettings().getUserAgentString().contains("Shanghai/wenhuayun/"));
        NativeJavascriptInterface injs = bridge(web);
        injs.changeNavTitle("非遗手工市集");
        assertEquals("非遗手工市集", web.titleTv.getText().toString());
        // Turning the share button on shows the top-right button labelled 分享.
        injs.setAppShareButtonStatus(true);
        assertEquals(View.VISIBLE, web.commitRv.getVisibility());
        assertEquals("分享", web.commitTv.getText().toString());

        // An event-detail url of the server is intercepted and opens the detail screen with the
        // bean already filled for A008.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webview, server + "wechatActivity/preActivityDetail.do?activityId=A008"));
        Intent detail = next(web);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A008", ((EventDetailBean) detail.getSerializableExtra("bean")).getData().get(0).getActivityId());
        // A list url whose keyword ends in a bare percent sign must still be intercepted.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webview, server + "wechatActivity/preActivityList.do?keyword=100%"));

        freshUser();
        // With no location, getUserInfo must still return the user's data.
        MyApplication.locationInfo = null; // no position yet
        assertTrue(injs.getUserInfo().contains("\"platform\":\"android\""));
        Object device = injs.getDeviceInfo(); // a page's script reads only strings from the bridge
        assertTrue(device instanceof String && device.toString().contains("\"platform\":\"android\""));

        // The bridge reports 1 for page 2 and opens it with the id "V006".
        assertEquals(1, injs.accessAppPage(2, "V006"));
        assertEquals("V006", next(web).getStringExtra("id"));
        // The chosen picture's index in the semicolon-separated list becomes the position: b.png
        // is at 1.
        injs.appPhotoBrowser("b.png", "a.png;b.png;c.png");
        Intent photos = next(web);
        assertEquals(PictureViewFra.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("position", -1));
        injs.appOrderPay("O0001");
        assertEquals(PayActivity.class.getName(), next(web).getComponent().getClassName());
        // Starting payment also finishes the web page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void homePagersDropEmptyPagesAndGalleryItemsShowPlayOnlyForLiveAndArt() {
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager pager = new ViewPager(home);
        // The special adapter is built with an empty list.
        HomeSpecialAdapter special = new HomeSpecialAdapter(home, new ArrayList<>(), fragment(home, HomeFragment.class));
        // Instantiating and destroying page 0 must leave the pager with no children.
        special.destroyItem(pager, 0, special.instantiateItem(pager, 0));
        assertEquals(0, pager.getChildCount());

        HomeContentBean live = new HomeContentBean(), news = new HomeContentBean();
        // Entity type "3" shows the play icon and type "2" does not.
        live.setEntityType("3");
        news.setEntityType("2");
        HomeContentGalleryAdapter gallery = new HomeContentGalleryAdapter(home, Arrays.asList(live, news));
        RecyclerView.ViewHolder holder = gallery.onCreateViewHolder(pager, 0);
        gallery.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.play_iv).getVisibility());
        // Binding a news item to the holder that showed the icon must hide it again, so rebinding
        // resets visibility.
        gallery.onBindViewHolder(holder, 1); // the same holder, recycled for a news item
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.play_iv).getVisibility());
    }

    @Test
    public void sharingAPageToWechatAddsPointsWhenThePageAsksForThem() {
        String userId = freshUser();
        // The sharing SDK reads this openid from a system property. It is cleared in finally so
        // later tests do not see it.
        System.setProperty("sharesdk.wechat.openid", "o-hometab");
        try {
            String url = server + "wechatStatic/cultureSquare.do?activityId=A008";
            NativeWebViewActivity web = launch(NativeWebViewActivity.class, new Intent().putExtra("url", url));
            int before = points(userId);
            // addIntegral "1" is the page asking for points when it is shared.
            bridge(web).shareByApp("{\"title\":\"晋中非遗手工市集\",\"desc\":\"推光漆器、剪纸\",\"imgUrl\":\"" + server
                    + "img/like_d2.png\",\"link\":\"\",\"addIntegral\":\"1\"}");
            ShareActivity share = (ShareActivity) follow(web);
            tap((RippleView) share.findViewById(R.id.wx_hy_rv));
            waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
            // Sharing to the chat friends target must raise the user's points by 2.
            waitFor(() -> points(userId) == before + 2);
        } finally {
            System.clearProperty("sharesdk.wechat.openid");
        }
    }

    @Test
    public void pictureViewerShowsTheChosenPictureAndSwipesToTheNext() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(server + "img/p1.png", server + "img/p2.png", server + "img/p3.png"));
        // Position 1 of three pictures is the second, so the counter reads 2/3.
        PictureViewFra viewer = launch(PictureViewFra.class, new Intent().putExtra("ImgList", pictures).putExtra("position", 1));
        Gallery gallery = (Gallery) viewer.findViewById(R.id.gallery);
        TextView num = (TextView) viewer.findViewById(R.id.num_tv);
        assertEquals("2/3", num.getText().toString());
        waitFor(() -> gallery.getSelectedView() != null && ((ImageView) gallery.getSelectedView()).getDrawable() != null);
        // The selected view's tag holds its url, which proves the second picture is shown.
        assertEquals(pictures.get(1), gallery.getSelectedView().getTag());
        float w = gallery.getWidth(), y = gallery.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The touch events form a leftward drag from 90% to 20% of the width over 70 ms, on the
        // vertical middle.
        gallery.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        gallery.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, w * 0.6f, y, 0));
        gallery.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, w * 0.3f, y, 0));
        gallery.onTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        // The drag moves the viewer to the third picture.
        waitFor(() -> "3/3".equals(num.getText().toString()));
    }

    /** 以新的微信用户登录（积分为 0、今天没签到），返回其 id */
    private static String freshUser() {
        // A nanoTime suffix makes each openid new, so each call creates an account with no points
        // and no check-in.
        UserBean.userinfo u = new LoginThirdModel().post("hometab-" + System.nanoTime(), "2", "", "家乡文友", "", "1")
                .blockingFirst().getData().get(0);
        MyApplication.putPref(u);
        return u.getUserId();
    }

    private static int points(String userId) {
        // The server's userIntegral string is parsed as an int.
        return Integer.parseInt(new UserInfoModel().post(userId).blockingFirst().getData().get(0).getUserIntegral());
    }

    private static NativeJavascriptInterface bridge(NativeWebViewActivity web) {
        // The bridge is the object the web view registered under the name "injs".
        return (NativeJavascriptInterface) shadowOf(web.webview).getJavascriptInterface("injs");
    }

    private static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so repeated calls return successive starts.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> cls) {
        // Returns the first fragment of the given class. Unlike a null result, the AssertionError
        // fails the test with the fragment's name.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static List<String> places(AdapterView<?> view) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Every item of these grids is read as an AreaListBean.DataInfo.
            l.add(((AreaListBean.DataInfo) view.getAdapter().getItem(i)).getPlaceName());
        }
        return l;
    }

    /** 首页列表里（头部之后）的活动名 */
    private static List<String> likes(ListView list) {
        List<String> l = new ArrayList<>();
        // Starts at the header count, so header items are skipped and only event rows are read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            l.add(((EventListBean.DataInfo) list.getAdapter().getItem(i)).getActivityName());
        }
        return l;
    }

    /** 服务端给该用户的猜你喜欢 */
    private static List<String> likes(String userId) {
        List<String> l = new ArrayList<>();
        // An empty user id asks for the logged-out recommendations, and the page arguments are
        // left empty.
        for (EventListBean.DataInfo e : new HomeLikeEventListModel().post(userId, "", "").blockingFirst().getData()) {
            l.add(e.getActivityName());
        }
        return l;
    }
}
