package portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static portal.Store.dbl;
import static portal.Store.find;
import static portal.Store.map;
import static portal.Store.page;
import static portal.Store.result;
import static portal.Store.str;
import static portal.Store.where;

/** 门户服务端替身的场馆路径：附近场馆、点赞、收藏、浏览数、场馆活动、藏品、活动室与活动室预订 */
@SuppressWarnings("unchecked")
final class SpaceRoutes {
    /** 活动室可预订的天数（从明天起） */
    private static final int BOOK_DAYS = 3;

    private SpaceRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        // ---- 场馆 ----
        s.on("/appVenue/appVenueListIndex.do", r -> {
            final double lat = dbl(r.get("Lat"));
            final double lon = dbl(r.get("Lon"));
            List<Map<String, Object>> l = new ArrayList<>(d.venues);
            if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
                l.sort((a, b) -> Double.compare(Store.distance(lat, lon, dbl(str(a, "venueLat")), dbl(str(a, "venueLon"))),
                        Store.distance(lat, lon, dbl(str(b, "venueLat")), dbl(str(b, "venueLon")))));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : page(l, r)) {
                Map<String, Object> m = d.venueOut(v);
                m.put("venueLat", str(v, "venueLat"));
                m.put("venueLon", str(v, "venueLon"));
                out.add(m);
            }
            return result("1", out);
        });
        s.on("/appVenue/appAddVenueUserWantgo.do", r -> EventRoutes.mark(d, d.wants, "venue", r, true, "已点赞"));
        s.on("/appVenue/appDeleteVenueUserWantgo.do", r -> EventRoutes.mark(d, d.wants, "venue", r, false, "取消点赞"));
        s.on("/appUserCollect/appCollectVenue.do", r -> EventRoutes.mark(d, d.collects, "venue", r, true, "已收藏"));
        s.on("/appUserCollect/appDelCollectVenue.do", r -> EventRoutes.mark(d, d.collects, "venue", r, false, "取消收藏"));
        s.on("/appVenue/appVenueUserWantgoList.do", r -> {
            Map<String, Object> v = d.venue(r.get("venueId"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (String k : d.wants) {
                String[] p = k.split(":");
                if (p[0].equals("venue") && p[2].equals(r.get("venueId")) && d.user(p[1]) != null) {
                    l.add(map("userId", p[1], "userHeadImgUrl", str(d.user(p[1]), "userHeadImgUrl")));
                }
            }
            Collections.reverse(l);
            return map("status", "1", "pageTotal", String.valueOf(v == null ? 0 : d.wantCount("venue", r.get("venueId"), v)), "data", page(l, r));
        });
        s.on("/appVenue/appCmsVenueBrowseCount.do", r -> {
            if (d.venue(r.get("venueId")) == null) {
                return result("0", "场馆不存在");
            }
            return result("1", String.valueOf(d.browses.merge("venue:" + r.get("venueId"), 1, Integer::sum)));
        });
        s.on("/appVenue/venueAppCmsActivity.do", r -> {
            List<Map<String, Object>> l = d.liveEvents(r.get("venueId"));
            return map("status", "0", "pageTotal", String.valueOf(l.size()), "data", Routes.events(d, page(l, r), r));
        });

        // 藏品的语音导览：s 秒的静音 WAV（8kHz、8 位、单声道）
        s.onPrefix("/audio/", r -> {
            int n = 8000 * Math.min(Math.max(r.getInt("s", 10), 1), 600);
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
            while (b.hasRemaining()) {
                b.put((byte) 128);
            }
            return new PortalServer.Raw(200, "audio/wav", b.array());
        });

        // ---- 藏品：data 为藏品，data1 为类别，data2 为年代，data3 为总数 ----
        s.on("/appAntique/antiqueAppIndex.do", r -> {
            List<Map<String, Object>> l = where(d.antiques, "venueId", r.get("venueId"));
            Map<String, Object> out = antiques(l, r);
            LinkedHashSet<String> types = new LinkedHashSet<>();
            LinkedHashSet<String> dynasties = new LinkedHashSet<>();
            for (Map<String, Object> a : l) {
                types.add(str(a, "antiqueTypeName"));
                dynasties.add(str(a, "antiqueDynastyName"));
            }
            List<Map<String, Object>> data1 = new ArrayList<>();
            for (String t : types) {
                data1.add(map("antique", t));
            }
            List<Map<String, Object>> data2 = new ArrayList<>();
            for (String t : dynasties) {
                data2.add(map("dynasty", t));
            }
            out.put("data1", data1);
            out.put("data2", data2);
            out.put("data3", String.valueOf(l.size()));
            return out;
        });
        s.on("/appAntique/screenAppAntiqueTypeName.do", r -> antiques(screen(d, r, "antiqueTypeName", r.get("antiqueTypeName")), r));
        s.on("/appAntique/screenAppAntiqueDynasty.do", r -> antiques(screen(d, r, "antiqueDynastyName", r.get("antiqueDynasty")), r));
        s.on("/appAntique/antiqueAppDetail.do", r -> {
            Map<String, Object> a = find(d.antiques, "antiqueId", r.get("antiqueId"));
            if (a == null) {
                return result("1", new ArrayList<>());
            }
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.put("venueName", str(d.venue(str(a, "venueId")), "venueName"));
            m.put("antiqueSpect\ufb01cation", str(a, "antiqueSpect"));
            m.put("isWantGo", "0");
            return result("0", Collections.singletonList(m));
        });

        // ---- 活动室 ----
        s.on("/appVenue/activityAppRoom.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> l = where(d.rooms, "venueId", r.get("venueId"));
            for (Map<String, Object> room : page(l, r)) {
                // 列表里 roomFee 为 2 表示免费
                out.add(map("roomId", str(room, "roomId"), "roomName", str(room, "roomName"), "roomPicUrl", str(room, "roomPicUrl"),
                        "roomFee", "1".equals(str(room, "roomIsFree")) ? "2" : str(room, "roomFee"), "roomIsReserve", str(room, "roomIsReserve"),
                        "roomArea", str(room, "roomArea"), "roomCapacity", str(room, "roomCapacity")));
            }
            return map("status", "0", "pageTotal", String.valueOf(l.size()), "data", out);
        });
        s.on("/appRoom/roomAppDetail.do", r -> {
            Map<String, Object> room = find(d.rooms, "roomId", r.get("roomId"));
            if (room == null) {
                return map("status", "1", "data", new ArrayList<>(), "data1", new ArrayList<>());
            }
            Map<String, Object> v = d.venue(str(room, "venueId"));
            Map<String, Object> m = new LinkedHashMap<>(room);
            m.remove("openPeriods");
            m.put("sysNo", str(v, "venueId"));
            m.put("venueName", str(v, "venueName"));
            m.put("venueAddress", str(v, "venueAddress"));
            m.put("subList", new ArrayList<>());
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int day = 1; day <= BOOK_DAYS; day++) {
                List<Object> periods = (List<Object>) room.get("openPeriods");
                for (int i = 0; i < periods.size(); i++) {
                    String bookId = str(room, "roomId") + "-" + Store.day(day).replace("-", "") + "-" + i;
                    slots.add(map("curDate", Store.day(day), "bookId", bookId, "openPeriod", String.valueOf(periods.get(i)),
                            "status", "1", "bookStatus", taken(d, bookId) == null ? "1" : "2"));
                }
            }
            return map("status", "0", "data", Collections.singletonList(m), "data1", slots);
        });
        s.on("/appRoom/roomBook.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            Map<String, Object> slot = slot(d, r.get("bookId"));
            if (u == null) {
                return map("status", "1", "msg", "请先登录");
            }
            if (slot == null || !str(slot, "roomId").equals(r.get("roomId"))) {
                return map("status", "1", "msg", "场次不存在");
            }
            if (taken(d, r.get("bookId")) != null) {
                return map("status", "1", "msg", "该场次已被预订");
            }
            List<Map<String, Object>> teams = new ArrayList<>();
            for (Map<String, Object> t : where(d.teamUsers, "userId", r.get("userId"))) {
                teams.add(map("tuserId", str(t, "tuserId"), "tuserName", str(t, "tuserName")));
            }
            slot.put("cmsRoomBookId", r.get("bookId"));
            slot.put("orderName", str(u, "userName"));
            slot.put("orderTel", str(u, "userMobileNo"));
            slot.put("cmsVenueName", slot.remove("venueName"));
            slot.put("teamList", teams);
            return map("status", "0", "msg", "", "data", slot);
        });
        s.on("/appRoom/roomOrderConfirm.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            Map<String, Object> slot = slot(d, r.get("bookId"));
            if (u == null) {
                return map("status", "1", "msg", "请先登录");
            }
            if (slot == null || taken(d, r.get("bookId")) != null) {
                return map("status", "1", "msg", slot == null ? "场次不存在" : "该场次已被预订");
            }
            if (r.get("orderName").isEmpty() || r.get("orderTel").isEmpty() || r.get("purpose").isEmpty() || r.get("tuserName").isEmpty()) {
                return map("status", "1", "msg", "请填写完整的预订信息");
            }
            Map<String, Object> team = find(where(d.teamUsers, "userId", r.get("userId")), "tuserId", r.get("tuserId"));
            String id = d.newId("RO");
            Map<String, Object> o = new LinkedHashMap<>(slot);
            o.put("roomOrderId", id);
            o.put("orderNumber", id + Store.day(0).replace("-", ""));
            o.put("roomOrderNo", o.get("orderNumber"));
            o.put("orderValidateCode", String.format("%08d", Math.abs((id + r.get("bookId")).hashCode()) % 100000000));
            o.put("userId", r.get("userId"));
            o.put("bookId", r.get("bookId"));
            o.put("roomTime", str(slot, "date") + " " + str(slot, "openPeriod"));
            o.put("orderName", r.get("orderName"));
            o.put("orderTel", r.get("orderTel"));
            o.put("purpose", r.get("purpose"));
            o.put("tuserId", team == null ? "" : str(team, "tuserId"));
            o.put("tuserName", r.get("tuserName"));
            o.put("tuserIsDisplay", team == null ? "0" : str(team, "tuserIsDisplay"));
            o.put("orderTime", Store.now());
            o.put("bookStatus", "0");
            o.put("orderStatus", "0");
            o.put("checkStatus", "0");
            d.roomOrders.add(0, o);
            return map("status", "0", "msg", "预订成功", "data", map("cmsRoomOrderId", id, "roomName", o.get("roomName"),
                    "orderName", o.get("orderName"), "tuserName", o.get("tuserName"), "date", o.get("date"), "tuserIsDisplay", o.get("tuserIsDisplay"),
                    "venueName", o.get("venueName"), "openPeriod", o.get("openPeriod"), "userType", str(u, "userType"), "orderTel", o.get("orderTel")));
        });
    }

    /** 藏品列表应答 */
    static Map<String, Object> antiques(List<Map<String, Object>> l, PortalServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : page(l, r)) {
            out.add(map("antiqueId", str(a, "antiqueId"), "antiqueName", str(a, "antiqueName"), "antiqueTime", str(a, "antiqueTime"),
                    "antiqueImgUrl", str(a, "antiqueImgUrl")));
        }
        return map("status", "0", "data", out);
    }

    /** 场馆的藏品按 key 筛选，value 为空时不筛 */
    static List<Map<String, Object>> screen(Store d, PortalServer.Req r, String key, String value) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> a : where(d.antiques, "venueId", r.get("venueId"))) {
            if (Routes.match(a, key, value)) {
                l.add(a);
            }
        }
        return l;
    }

    /** 场次 bookId（活动室-yyyyMMdd-时段序号）对应的活动室与时间，不在可预订范围内时为 null */
    static Map<String, Object> slot(Store d, String bookId) {
        String[] p = bookId.split("-");
        Map<String, Object> room = p.length == 3 ? find(d.rooms, "roomId", p[0]) : null;
        if (room == null || p[1].length() != 8) {
            return null;
        }
        String date = p[1].substring(0, 4) + "-" + p[1].substring(4, 6) + "-" + p[1].substring(6);
        Integer day = Store.offsetOf(date);
        List<Object> periods = (List<Object>) room.get("openPeriods");
        int i = p[2].matches("\\d+") ? Integer.parseInt(p[2]) : -1;
        if (day == null || day < 1 || day > BOOK_DAYS || i < 0 || i >= periods.size()) {
            return null;
        }
        Map<String, Object> v = d.venue(str(room, "venueId"));
        boolean free = "1".equals(str(room, "roomIsFree"));
        return map("roomId", str(room, "roomId"), "roomName", str(room, "roomName"), "roomPicUrl", str(room, "roomPicUrl"),
                "date", date, "openPeriod", String.valueOf(periods.get(i)), "price", free ? "免费" : str(room, "roomFee") + "元",
                "venueId", str(v, "venueId"), "venueName", str(v, "venueName"), "venueAddress", str(v, "venueAddress"),
                "venueLat", str(v, "venueLat"), "venueLon", str(v, "venueLon"));
    }

    /** 占着场次 bookId 的活动室订单（未取消的），没有时为 null */
    static Map<String, Object> taken(Store d, String bookId) {
        for (Map<String, Object> o : d.roomOrders) {
            if (bookId.equals(str(o, "bookId")) && !"2".equals(str(o, "bookStatus"))) {
                return o;
            }
        }
        return null;
    }
}
