/*
 * Drives the order list, order detail, payment and payment-result screens under Robolectric
 * against the test server, logged in as demo user U0001, whose orders the server seeds. Setup
 * stores a minimal user bean, and teardown resets the Alipay outcome faked through
 * PayTask.setPaidForTest. Helpers select an order tab once the loading dialog is gone, find an
 * order's row by its activity or room order id, book room slots, fetch an order's stored state,
 * and open payment with Alipay chosen. Tests check what each screen shows and which activity it
 * starts, then compare with the order state the server stores.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalSXJZ.entity.BaseOrderListBean;
import com.qualeria.culturalSXJZ.entity.OrderDetailEventBean;
import com.qualeria.culturalSXJZ.entity.UserBean;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomBookInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.Space.RoomDetailModel;
import com.qualeria.culturalSXJZ.mvc.model.User.AliPayInfoModel;
import com.qualeria.culturalSXJZ.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalSXJZ.mvc.view.Event.MapActivity;
import com.qualeria.culturalSXJZ.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.OrderDetailActivity;
import com.qualeria.culturalSXJZ.mvc.view.User.PayActivity;
import com.qualeria.culturalSXJZ.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.screen;
import static com.qualeria.culturalSXJZ.AppDriver.tap;
import static com.qualeria.culturalSXJZ.AppDriver.texts;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders of the demo user seeded on the server: O0002/O0003 wait for payment, O0004 waited more than 15 minutes, O0005/O0006 are booked. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        AppDriver.server();
        // Only the id and type are set, enough for the screens to load U0001's orders; type "1" is
        // switched to "2" in the room-order test.
        UserBean.userinfo u = new UserBean.userinfo();
        u.setUserId("U0001");
        u.setUserType("1");
        MyApplication.putPref(u);
    }

    @After
    public void tearDown() {
        // Resetting the faked Alipay outcome keeps a forced success from carrying into the next
        // test.
        PayTask.setPaidForTest(false);
    }

    private static int indexOf(ListView list, String orderId) {
        // Scans the adapter rather than the visible children, and matches either id field because
        // activity and room orders share one list; -1 means the order is not listed yet.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            BaseOrderListBean b = (BaseOrderListBean) list.getAdapter().getItem(i);
            if (orderId.equals(b.getActivityOrderId()) || orderId.equals(b.getRoomOrderId())) {
                return i;
            }
        }
        return -1;
    }

    /** Selects the tab once the loading dialog is gone, and waits for the row of the order. */
    private static View row(Activity a, int tab, String orderId) {
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // Selecting the tab only after the dialog closes keeps the tab load from overlapping the
        // initial one.
        waitFor(OrderTest::loaded);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        // The row must also be laid out, because getChildAt takes the adapter index as a child
        // index, which holds while the list is scrolled to its top.
        waitFor(() -> indexOf(list, orderId) >= 0 && list.getChildCount() > indexOf(list, orderId));
        return list.getChildAt(indexOf(list, orderId));
    }

    private static boolean loaded() {
        // True when no dialog has been shown or the latest one is closed.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static void click(View root, String text) {
        // Depth-first walk that clicks every TextView whose whole text equals the given text, not
        // only the first one.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static OrderDetailEventBean.DataInfo order(String id) {
        // Reads the event order from the server, so status checks see what the server stored.
        return new EventOrderDetailModel().post("U0001", id).blockingFirst().getData();
    }

    /** Books slot i of room R006 for the demo user, for the team tuserId ("" for none); returns the room order's id. */
    private static String book(int i, String tuserId, String tuserName) {
        // Slot i of the room's getData1 list supplies the bookId; the booking uses fixed contact
        // details and purpose.
        String bookId = new RoomDetailModel().post("R006").blockingFirst().getData1().get(i).getBookId();
        return new RoomBookInfoModel().post("U0001", bookId, "晋中文友", "13800000000", "书画交流", tuserId, tuserName).blockingFirst().getData().getCmsRoomOrderId();
    }

    private static PayActivity payWithAlipay(String orderId, boolean paid) {
        PayActivity p = launch(PayActivity.class, new Intent().putExtra("id", orderId));
        // The pay screen must have inflated its options before the Alipay radio can be found.
        waitFor(() -> p.findViewById(R.id.zhifubao_radio) != null);
        p.findViewById(R.id.zhifubao_radio).performClick();
        // The outcome is set just before paying, so the PayTask result follows paid.
        PayTask.setPaidForTest(paid);
        tap((RippleView) p.findViewById(R.id.pay));
        return p;
    }

    @Test
    public void myOrdersTabsListTheOrdersWhoseRowOpensTheDetailAndWhosePayButtonOpensPayment() {
        MyOrderListActivity a = launch(MyOrderListActivity.class, null);
        // Tab 1 holds O0002, which waits for payment, with its title, price and pay button.
        View row = row(a, 1, "O0002");
        assertTrue(texts(row).contains("[乔家大院民俗亲子游]") && texts(row).contains("[120元]") && texts(row).contains("[去付款]"));
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // Clicking the row opens the detail, whose status button then starts payment for the same
        // id.
        list.performItemClick(row, indexOf(list, "O0002"), indexOf(list, "O0002"));
        OrderDetailActivity d = (OrderDetailActivity) follow(a);
        waitFor(() -> screen(d).contains("[去付款]"));
        d.findViewById(R.id.order_status).performClick();
        Intent fromDetail = shadowOf(d).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), fromDetail.getComponent().getClassName());
        assertEquals("O0002", fromDetail.getStringExtra("id"));
        // The row's own pay button starts PayActivity straight from the list with the order id.
        tap((RippleView) row.findViewById(R.id.commit_rv));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("O0002", pay.getStringExtra("id"));
    }

    @Test
    public void orderDetailShowsTheOrderAndCancellingItTakesItOffTheList() {
        // The controller is kept so pause().resume() can later emulate coming back to the list.
        ActivityController<MyOrderListActivity> list = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        View row = row(list.get(), 2, "O0005");
        ListView rows = (ListView) list.get().findViewById(R.id.swipe_target);
        loadMore(list.get(), "没有更多了"); // 翻到底，回来时仍刷新第一页
        rows.performItemClick(row, indexOf(rows, "O0005"), indexOf(rows, "O0005"));
        OrderDetailActivity d = (OrderDetailActivity) follow(list.get());
        waitFor(() -> screen(d).contains("[待使用]"));
        assertTrue(screen(d).contains("[晋剧经典折子戏专场]") && screen(d).contains("[84512096]") && screen(d).contains("[订  单  号:   JZ0005]"));
        // Tapping the address opens the map.
        d.findViewById(R.id.address_ll).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // Cancelling asks for confirmation; the detail closes once the server accepts.
        d.findViewById(R.id.order_cancle).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(d::isFinishing);
        // Pay status "2" is what the server now stores for the cancelled order.
        assertEquals("2", order("O0005").getOrderPayStatus());
        // Resuming reloads the list; O0005 must be gone while O0006 remains, so the first page was
        // fetched again instead of the list being emptied.
        list.pause().resume();
        waitFor(() -> indexOf(rows, "O0005") < 0 && indexOf(rows, "O0006") >= 0);
    }

    @Test
    public void roomOrdersAwaitingReviewShowTheTeamsStateOrLeadToCertificationOverHttps() {
        UserBean.userinfo u = MyApplication.getUserinfo();
        // The list is opened as a user of type "2" for the room-order checks.
        u.setUserType("2");
        MyApplication.putPref(u);
        // Two room bookings, one with an empty team id and one for team TU01; each call returns
        // its room order id.
        String none = book(0, "", "晋中书友会");
        String team = book(1, "TU01", "晋中文友书画社");
        MyOrderListActivity a = launch(MyOrderListActivity.class, null);
        row(a, 1, "O0002"); // a row with a pay button, reused by the newest order of the next tab
        View teamRow = row(a, 0, team);
        assertTrue(texts(teamRow).contains("[待审核]"));
        // A team order awaiting review only shows its state, so tapping its button starts nothing.
        tap((RippleView) teamRow.findViewById(R.id.commit_rv));
        assertNull(shadowOf(a).getNextStartedActivity());
        View noneRow = row(a, 0, none);
        // The button of the order without a team opens certification over https, with userId and
        // the room order id among the query parameters and more following.
        tap((RippleView) noneRow.findViewById(R.id.commit_rv));
        String url = shadowOf(a).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("https://") && url.contains("userId=U0001&roomOrderId=" + none + "&"));
        ListView rows = (ListView) a.findViewById(R.id.swipe_target);
        // The detail of the same order shows 前往认证, and its status button also leads to an https
        // URL.
        rows.performItemClick(noneRow, indexOf(rows, none), indexOf(rows, none));
        OrderDetailActivity d = (OrderDetailActivity) follow(a);
        waitFor(() -> screen(d).contains("[前往认证]"));
        d.findViewById(R.id.order_status).performClick();
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void detailOfAnOrderTheServerDoesNotFindIgnoresTapsOnItsTitleAndAddress() {
        // Both order types, 0 and 1, are opened for an id the server does not have.
        for (int type = 0; type < 2; type++) {
            OrderDetailActivity d = launch(OrderDetailActivity.class, new Intent().putExtra("id", "O9999").putExtra("type", type));
            waitFor(OrderTest::loaded);
            d.findViewById(R.id.title_ll).performClick();
            d.findViewById(R.id.address_ll).performClick();
            // With no order loaded, neither the title tap nor the address tap starts an activity.
            assertNull(shadowOf(d).getNextStartedActivity());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomOrdersAwaitingCheckPastTheFirstPageAreLoadedToo() throws Exception {
        // Rows added to the server's raw room-order store are served like real bookings.
        List<Map<String, Object>> roomOrders = (List<Map<String, Object>>) AppDriver.store("roomOrders");
        for (int i = 0; i < 21; i++) { // 另一用户的 21 个待审核活动室订单，没有活动订单
            Map<String, Object> o = new HashMap<>();
            o.put("userId", "U0043");
            o.put("roomOrderId", "R43-" + i);
            o.put("bookStatus", "0");
            // Increasing order times give the 21 orders distinct, ordered times.
            o.put("orderTime", String.valueOf(1700000000 + i));
            roomOrders.add(o);
        }
        // Writing the id straight into preferences switches the user to U0043 without a login.
        MyApplication.sharepref.edit().putString("userid", "U0043").commit();
        MyOrderListActivity a = launch(MyOrderListActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // The first page holds 20 rows, so the 21st can only appear after loading more: 21 = 20 +
        // 1.
        waitFor(() -> list.getAdapter().getCount() == 20 && loaded());
        loadMore(a, null);
        waitFor(() -> list.getAdapter().getCount() == 21);
    }

    private static void loadMore(Activity a, String toast) {
        ShadowToast.reset();
        ((CustomSwipeLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // With a null toast the wait ends at once; otherwise it ends when that toast appears, and
        // the reset above makes sure the toast is new.
        waitFor(() -> toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payingWithWeChatAsksThePortalButWeChatIsAbsentSoTheOrderStaysUnpaid() {
        PayActivity p = launch(PayActivity.class, new Intent().putExtra("id", "O0002"));
        // The countdown text starting with 请在 marks the pay screen as loaded.
        waitFor(() -> screen(p).contains("[请在"));
        // Quantity X2 and the total ￥120.0 come from the order.
        assertTrue(screen(p).contains("[乔家大院民俗亲子游]") && screen(p).contains("[X2]") && screen(p).contains("[￥120.0]"));
        // Paying without choosing Alipay uses WeChat; since WeChat is absent, no activity starts,
        // the screen finishes after the 获取订单中... toast, and the payment status stays "1".
        tap((RippleView) p.findViewById(R.id.pay));
        waitFor(p::isFinishing);
        assertEquals("获取订单中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("1", order("O0002").getOrderPaymentStatus());
    }

    @Test
    public void alipayPaymentThePortalIsNotifiedOfShowsTheSuccessViewAndLeadsToTheOrder() throws Exception {
        // The faked Alipay reports success, and the pay screen finishes.
        PayActivity p = payWithAlipay("O0003", true);
        waitFor(p::isFinishing);
        // the portal has not heard of the payment yet: the result screen asks again, its main thread free meanwhile
        long end = System.currentTimeMillis() + 5000;
        // Tracks the longest gap between successive checks over 5 seconds; the assertion below
        // requires it to stay under 2500 ms.
        long[] last = {System.currentTimeMillis()}, slowest = {0};
        WXPayEntryActivity r = (WXPayEntryActivity) follow(p);
        waitFor(() -> {
            long t = System.currentTimeMillis();
            slowest[0] = Math.max(slowest[0], t - last[0]);
            last[0] = t;
            return t > end;
        });
        assertTrue("main thread held " + slowest[0] + " ms", slowest[0] < 2500);
        // Alipay's server notifies the portal (the notify_url of the order info)
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + "alipay/notify?trade_status=TRADE_SUCCESS&out_trade_no=O0003").openConnection();
        // This POST plays the part of Alipay's server notifying the portal that O0003's trade
        // succeeded; a 200 reply means the portal accepted it.
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        // The result screen's repeated query then switches it to the success view.
        waitFor(() -> r.findViewById(R.id.paysuccess).getVisibility() == View.VISIBLE);
        assertTrue(screen(r).contains("[支付结果]") && screen(r).contains("[少儿剪纸兴趣班]") && screen(r).contains("[30947518]"));
        // The order link opens the detail of O0003, whose time slot must appear.
        r.findViewById(R.id.dingdan).performClick();
        OrderDetailActivity d = (OrderDetailActivity) follow(r);
        assertEquals("O0003", d.getIntent().getStringExtra("id"));
        waitFor(() -> screen(d).contains("[09:30-11:00]"));
    }

    @Test
    public void unpaidAlipayPaymentEndsOnTheFailureView() {
        // With paid false, the result screen shows the failure view at once, titled 支付失败, and the
        // server's payment status stays "1".
        WXPayEntryActivity r = (WXPayEntryActivity) follow(payWithAlipay("O0002", false));
        assertEquals(View.VISIBLE, r.findViewById(R.id.payfail).getVisibility());
        assertEquals("支付失败", r.titleTv.getText().toString());
        assertEquals("1", order("O0002").getOrderPaymentStatus());
    }

    @Test
    public void anOrderPastItsFifteenMinutesCannotBePaid() {
        PayActivity p = launch(PayActivity.class, new Intent().putExtra("id", "O0004"));
        // O0004 waited longer than 15 minutes, so the pay screen shows the expiry text.
        waitFor(() -> screen(p).contains("[时间已过,请重新下单.]") && loaded());
        // Tapping pay then does nothing: no loading dialog and no finish, the Alipay info request
        // reports status "0", and the order's pay status is "2".
        tap((RippleView) p.findViewById(R.id.pay));
        assertTrue(loaded());
        assertFalse(p.isFinishing());
        assertEquals("0", new AliPayInfoModel().post("O0004").blockingFirst().getStatus());
        assertEquals("2", order("O0004").getOrderPayStatus());
    }
}
