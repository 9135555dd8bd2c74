/*
 * Serves the portal's order endpoints from the in-memory Store maps and changes order status in
 * place on cancel, expiry and payment notification, while its payment replies imitate WeChat Pay
 * and Alipay without contacting either service.
 */
package portal;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static portal.Store.find;
import static portal.Store.map;
import static portal.Store.num;
import static portal.Store.page;
import static portal.Store.result;
import static portal.Store.str;
import static portal.Store.where;

/**
 * 门户服务端替身的订单路径：我的订单的四个标签、活动与活动室订单详情、取消、微信与支付宝的预支付、支付宝的付款通知。
 * 活动订单在 Store.orders（种子的 minutesAgo 是下单在服务启动前几分钟），活动室订单在 Store.roomOrders（SpaceRoutes 写入）。
 * 活动订单 orderPayStatus："1" 有效，"2" 已取消，"3" 已出票，"4" 已验票，"5" 已过期；
 * orderPaymentStatus："0" 无需支付，"1" 待支付，"2" 已支付。待支付超过 15 分钟的订单自动取消。
 */
final class OrderRoutes {
    static final long PAY_SECONDS = 15 * 60;

    private OrderRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        for (Map<String, Object> o : d.orders) {
            o.putIfAbsent("orderTime", String.valueOf(d.started / 1000 - num(o, "minutesAgo") * 60L));
            o.putIfAbsent("orderPayStatus", "1");
            o.putIfAbsent("orderPaymentStatus", "0");
        }
        s.on("/appUserOrder/appUserCheckOrder.do", r -> list(d, r, "check"));
        s.on("/wechatUser/userPayOrder.do", r -> list(d, r, "pay"));
        s.on("/appUserOrder/appUserOrder.do", r -> list(d, r, "use"));
        s.on("/appUserOrder/appUserHistoryOrder.do", r -> list(d, r, "history"));
        s.on("/appUserOrder/userActivityOrderDetail.do", r -> {
            Map<String, Object> o = find(where(d.orders, "userId", r.get("userId")), "activityOrderId", r.get("activityOrderId"));
            return o == null ? map("status", "0", "msg", "订单不存在") : map("status", "200", "msg", "", "data", eventOrder(d, o));
        });
        s.on("/appUserOrder/userRoomOrderDetail.do", r -> {
            Map<String, Object> o = find(where(d.roomOrders, "userId", r.get("userId")), "roomOrderId", r.get("roomOrderId"));
            if (o == null) {
                return map("status", "0", "msg", "订单不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>(o);
            m.put("orderTime", seconds(str(o, "orderTime")));
            m.put("userType", str(d.user(str(o, "userId")), "userType"));
            m.put("roomQrcodeUrl", d.base + "img/qr_" + str(o, "roomOrderId") + ".png");
            return map("status", "200", "msg", "", "data", m);
        });

        // ---- 取消 ----
        s.on("/appUserActivity/removeAppActivity.do", r -> {
            Map<String, Object> o = find(where(d.orders, "userId", r.get("userId")), "activityOrderId", r.get("activityOrderId"));
            if (o == null || !"1".equals(payStatus(d, o)) || !str(o, "orderPaymentStatus").matches("[01]")) {
                return result("1", "该订单不能取消");
            }
            o.put("orderPayStatus", "2");
            o.put("state", "cancel");
            return result("0", "订单已取消");
        });
        s.on("/appUserVenue/removeAppRoomOrder.do", r -> {
            Map<String, Object> o = find(where(d.roomOrders, "userId", r.get("userId")), "roomOrderId", r.get("roomOrderId"));
            if (o == null || !str(o, "bookStatus").matches("[015]")) {
                return result("1", "该订单不能取消");
            }
            o.put("bookStatus", "2");
            o.put("orderStatus", "2");
            return result("0", "订单已取消");
        });

        // ---- 支付：只有 15 分钟内待支付的订单可以预支付 ----
        s.on("/pay/wxpreapppay", r -> {
            Map<String, Object> o = payable(d, r.get("orderId"));
            if (o == null) {
                return map("status", "0");
            }
            String prepayId = "wx" + d.newId("P");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            o.put("prepayId", prepayId);
            // partnerId is a fixed value, and sign and noncestr are hex Java hash codes, whereas
            // WeChat Pay's APP payment parameters carry a signature computed with the merchant's
            // API key.
            return result("1", map("partnerId", "1900000109", "prepayId", prepayId, "noncestr", Integer.toHexString(prepayId.hashCode()),
                    "timestamp", time, "pack_age", "Sign=WXPay", "sign", Integer.toHexString((prepayId + time).hashCode()).toUpperCase()));
        });
        s.on("/alipay/preapppay", r -> {
            Map<String, Object> o = payable(d, r.get("orderId"));
            if (o == null) {
                return result("0", "订单已过期或无需支付");
            }
            Map<String, Object> e = eventOrder(d, o);
            String info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&notify_url=" + d.base + "alipay/notify"
                    + "&biz_content={\"out_trade_no\":\"" + str(o, "activityOrderId") + "\",\"total_amount\":\"" + str(e, "orderPrice")
                    + "\",\"subject\":\"" + str(e, "activityName") + "\"}&sign_type=RSA2";
            // The order string uses a fixed app_id and a Java hash code as sign, while Alipay
            // expects an RSA2 signature made with the merchant's private key, as sign_type=RSA2
            // declares.
            return result("1", info + "&sign=" + Integer.toHexString(info.hashCode()));
        });
        // 支付宝付款成功后对 notify_url 的异步通知：订单记为已支付
        s.on("/alipay/notify", r -> {
            // Only out_trade_no and trade_status are read: the sign that Alipay sends with each
            // notification, to be checked against Alipay's public key, is not verified, and
            // neither is the paid amount.
            Map<String, Object> o = payable(d, r.get("out_trade_no"));
            if (o == null || !"TRADE_SUCCESS".equals(r.get("trade_status"))) {
                return new PortalServer.Raw(200, "text/plain", PortalServer.bytes("failure"));
            }
            o.put("orderPaymentStatus", "2");
            o.put("orderPayType", "1");
            o.put("orderPayTime", String.valueOf(System.currentTimeMillis() / 1000));
            return new PortalServer.Raw(200, "text/plain", PortalServer.bytes("success"));
        });
    }

    /** 订单列表：tab 为 check 待审核、pay 待支付、use 待参加、history 历史；data 是活动订单，data1 是活动室订单，新的在前 */
    static Map<String, Object> list(Store d, PortalServer.Req r, String tab) {
        List<Map<String, Object>> events = new ArrayList<>();
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> o : where(d.orders, "userId", r.get("userId"))) {
            String st = payStatus(d, o);
            String paid = str(o, "orderPaymentStatus");
            if (tab.equals("1".equals(st) && "1".equals(paid) ? "pay" : st.matches("[13]") && paid.matches("[02]") ? "use" : "history")) {
                events.add(eventOrder(d, o));
            }
        }
        for (Map<String, Object> o : where(d.roomOrders, "userId", r.get("userId"))) {
            String st = str(o, "bookStatus");
            if (tab.equals("0".equals(st) ? "check" : st.matches("[15]") ? "use" : "history")) {
                rooms.add(map("roomOrderId", str(o, "roomOrderId"), "roomOrderNo", str(o, "roomOrderNo"), "roomId", str(o, "roomId"),
                        "roomName", str(o, "roomName"), "roomPicUrl", str(o, "roomPicUrl"), "venueName", str(o, "venueName"),
                        "venueAddress", str(o, "venueAddress"), "roomTime", str(o, "roomTime"), "price", str(o, "price"), "orderStatus", st,
                        "checkStatus", str(o, "checkStatus"), "tuserId", str(o, "tuserId"), "tuserTeamName", str(o, "tuserName"),
                        "tuserIsDisplay", str(o, "tuserIsDisplay"), "orderTime", seconds(str(o, "orderTime"))));
            }
        }
        Comparator<Map<String, Object>> newest = Comparator.comparing(m -> -Long.parseLong(str(m, "orderTime")));
        events.sort(newest);
        rooms.sort(newest);
        return map("status", "1", "data", page(events, r), "data1", page(rooms, r));
    }

    /** 订单的 orderPayStatus：待支付超过 15 分钟的先取消；活动已结束而仍有效的为 "5" 已过期 */
    static String payStatus(Store d, Map<String, Object> o) {
        if ("1".equals(str(o, "orderPayStatus")) && "1".equals(str(o, "orderPaymentStatus"))
                && System.currentTimeMillis() / 1000 - Long.parseLong(str(o, "orderTime")) > PAY_SECONDS) {
            o.put("orderPayStatus", "2");
            o.put("state", "cancel");
        }
        String st = str(o, "orderPayStatus");
        return "1".equals(st) && Store.isPast(d.event(str(o, "activityId"))) ? "5" : st;
    }

    /** 可以付款的订单（有效、待支付、未过 15 分钟），否则 null */
    static Map<String, Object> payable(Store d, String orderId) {
        Map<String, Object> o = find(d.orders, "activityOrderId", orderId);
        return o != null && "1".equals(payStatus(d, o)) && "1".equals(str(o, "orderPaymentStatus")) ? o : null;
    }

    /** 活动订单的应答：订单加上活动、场馆、用户的字段 */
    static Map<String, Object> eventOrder(Store d, Map<String, Object> o) {
        Map<String, Object> e = d.event(str(o, "activityId"));
        Map<String, Object> v = d.venue(str(e, "venueId"));
        Map<String, Object> u = d.user(str(o, "userId"));
        String id = str(o, "activityOrderId");
        String date = Store.day(Math.max(num(e, "startOffset"), Math.min(0, num(e, "endOffset"))));
        String price = str(e, "activityPayPrice").isEmpty() ? "0" : str(e, "activityPayPrice");
        String status = payStatus(d, o);
        return map("activityOrderId", id, "activityId", str(e, "activityId"), "activityName", str(e, "activityName"),
                "activityIconUrl", str(e, "activityIconUrl"), "activityAddress", str(v, "venueAddress"), "activitySite", str(e, "activitySite"),
                "activityLat", str(v, "venueLat"), "activityLon", str(v, "venueLon"), "venueName", str(v, "venueName"),
                "venueAddress", str(v, "venueAddress"), "activityEventDateTime", date + " " + str(e, "activityTime"), "eventDate", date,
                "eventEndDate", date, "eventTime", str(e, "activityTime"), "activityIsReservation", str(e, "activityIsReservation"),
                "activitySalesOnline", "3".equals(str(e, "activityIsFree")) ? "Y" : "N", "activitySeats", str(o, "activitySeats"),
                "orderNumber", str(o, "orderNumber"), "orderTime", str(o, "orderTime"), "orderVotes", str(o, "orderVotes"),
                "orderValidateCode", str(o, "orderValidateCode"),
                "orderName", str(o, "orderName").isEmpty() ? str(u, "userName") : str(o, "orderName"),
                "orderPhoneNo", str(o, "orderPhoneNo").isEmpty() ? str(u, "userMobileNo") : str(o, "orderPhoneNo"),
                "activityPayPrice", price, "orderPrice", "0".equals(price) ? "免费" : new BigDecimal(price).multiply(new BigDecimal(num(o, "orderVotes"))).toPlainString(),
                "costTotalCredit", String.valueOf(num(e, "costCredit") * num(o, "orderVotes")), "orderPayStatus", status,
                "orderPaymentStatus", str(o, "orderPaymentStatus"), "orderPayType", str(o, "orderPayType"), "orderPayTime", str(o, "orderPayTime"),
                "activityQrcodeUrl", d.base + "img/qr_" + id + ".png", "activityIsDel", "0", "orderLine", "1",
                "now", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** 下单时间换成秒：已是数字的原样，"yyyy-MM-dd HH:mm:ss" 的换算 */
    static String seconds(String time) {
        try {
            return time.matches("\\d+") ? time : String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return "0";
        }
    }
}
