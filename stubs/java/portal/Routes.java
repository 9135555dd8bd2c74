package portal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static portal.Store.dbl;
import static portal.Store.find;
import static portal.Store.map;
import static portal.Store.num;
import static portal.Store.page;
import static portal.Store.result;
import static portal.Store.str;

/** 门户服务端替身的公共路径：开屏与版本、图片、首页、活动、场馆 */
final class Routes {
    private Routes() {
    }

    static void register(PortalServer s, final Store d) {
        // ---- 图片、上传文件与网页 ----
        s.onPrefix("/img/", r -> {
            int w = Math.min(Math.max(r.getInt("w", 750), 1), 1600);
            int h = Math.min(Math.max(r.getInt("h", w * 2 / 3), 1), 1600);
            return new PortalServer.Raw(200, "image/png", PortalServer.png(r.path.substring(5), w, h));
        });
        s.onPrefix("/files/", r -> {
            byte[] b = d.uploads.get(r.path.substring(7));
            return b == null ? new PortalServer.Raw(404, "text/plain", PortalServer.bytes("no such file"))
                    : new PortalServer.Raw(200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        s.onPrefix("/download/", r -> html("晋中文旅云 " + str(d.version, "versionNo"),
                "<p>" + str(d.version, "updateDescription").replace("\n", "<br>") + "</p>"));
        s.on("/wechatStatic/cultureSquare.do", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> e : d.events) {
                if (!Store.isPast(e) && (r.get("tagId").isEmpty() || r.get("tagId").equals(str(e, "tagId")))
                        && (r.get("activityId").isEmpty() || r.get("activityId").equals(str(e, "activityId")))) {
                    sb.append("<li>").append(str(e, "activityName")).append("（").append(str(e, "activityStartTime"))
                            .append("，").append(str(d.venue(str(e, "venueId")), "venueName")).append("）</li>");
                }
            }
            return html("文化广场", "<ul>" + sb + "</ul>");
        });

        // ---- 开屏广告、版本检查、每日签到 ----
        s.on("/appUser/getMobileImage.do", r -> result("1", d.base + "img/" + d.adImage + ".png?w="
                + r.getInt("width", 720) + "&h=" + r.getInt("height", 1280)));
        s.on("/appUser/checkAppVersionNo.do", r -> newer(str(d.version, "versionNo"), r.get("versionNo"))
                ? result("1", map("updateVersion", str(d.version, "versionNo"), "updateType", str(d.version, "updateType"),
                "updateLink", str(d.version, "updateLink"), "updateDescription", str(d.version, "updateDescription")))
                : result("0", null));

        // ---- 首页 ----
        s.on("/advertRecommend/pageAdvertRecommend", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : d.banners) {
                if (str(b, "advertPostion").equals(r.get("advertPostion")) && str(b, "advertType").equals(r.get("advertType"))) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(b);
                    m.remove("advertPostion");
                    m.remove("advertType");
                    out.add(m);
                }
            }
            out.sort(Comparator.comparingInt(m -> num(m, "advertSort")));
            return result("1", out);
        });
        s.on("/activity/recommendActivity", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            final List<Object> liked = u == null || u.get("tags") == null ? new ArrayList<>() : (List<Object>) u.get("tags");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> e : d.events) {
                if (!Store.isPast(e)) {
                    l.add(e);
                }
            }
            l.sort(Comparator.comparingInt((Map<String, Object> e) -> liked.contains(str(e, "tagId")) ? 0 : 1)
                    .thenComparing(e -> -d.wantCount("activity", str(e, "activityId"), e)));
            return result("1", events(d, l.subList(0, Math.min(6, l.size())), r));
        });

        // ---- 活动 ----
        s.on("/appActivity/appActivityTagList.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            List<Object> mine = u == null || u.get("tags") == null ? new ArrayList<>() : (List<Object>) u.get("tags");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : d.tags) {
                out.add(map("tagId", str(t, "tagId"), "tagName", str(t, "tagName"), "status", mine.contains(str(t, "tagId")) ? "1" : "0"));
            }
            return result("0", out);
        });
        s.on("/appActivity/appActivityListTagSub.do", r -> result("200", d.subTags));
        s.on("/appActivity/appAdvertRecommendList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> b = find(d.tagBanners, "tagId", r.get("tagId"));
            if (b != null) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(b);
                m.remove("tagId");
                m.put("dataList", page(Store.list(b, "dataList"), r));
                out.add(m);
            }
            return result("1", out);
        });
        s.on("/appActivity/appTopActivityList.do", r -> result("0", events(d, page(filterEvents(d, r), r), r)));
        s.on("/appActivity/appNearActivityList.do", r -> {
            r.params.put("tagId", r.get("activityType"));
            if (r.get("sortType").isEmpty() || r.get("sortType").equals("1")) {
                r.params.put("sortType", "5");
            }
            return result("1", events(d, page(filterEvents(d, r), r), r));
        });
        s.on("/appActivity/getAllArea.do", r -> result("200", d.areas));

        // ---- 场馆 ----
        s.on("/appVenue/appVenueList.do", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : d.venues) {
                if (match(v, "venueType", r.get("venueType")) && match(v, "venueArea", r.get("venueArea"))
                        && match(v, "venueMood", r.get("venueMood")) && match(v, "venueIsReserve", r.get("venueIsReserve"))) {
                    l.add(v);
                }
            }
            sortVenues(d, l, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : page(l, r)) {
                out.add(d.venueOut(v));
            }
            return result("1", out);
        });
        s.on("/appVenue/appVenueCountInfo.do", r -> {
            Map<String, Object> v = d.venue(r.get("venueId"));
            if (v == null) {
                return result("0", null);
            }
            Map<String, Object> o = d.venueOut(v);
            return result("1", map("roomNum", o.get("roomNum"), "activityNum", o.get("activityNum")));
        });
        s.on("/appVenue/cmsVenueAppDetail.do", r -> {
            Map<String, Object> v = d.venue(r.get("venueId"));
            if (v == null) {
                return result("1", new ArrayList<>());
            }
            String id = str(v, "venueId");
            Map<String, Object> m = new java.util.LinkedHashMap<>(v);
            m.remove("subTagIds");
            List<Map<String, Object>> sub = new ArrayList<>();
            for (Object sid : (List<Object>) v.get("subTagIds")) {
                Map<String, Object> t = find(d.subTags, "tagSubId", String.valueOf(sid));
                sub.add(map("tagName", str(t, "title"), "tagSubId", str(t, "tagSubId"), "tagIsDelete", "1"));
            }
            m.put("subList", sub);
            List<String> rooms = new ArrayList<>();
            for (Map<String, Object> room : Store.where(d.rooms, "venueId", id)) {
                rooms.add(str(room, "roomName"));
            }
            m.put("venueHasRoom", rooms.isEmpty() ? "1" : "2");
            m.put("roomNames", String.join(",", rooms));
            m.put("venueHasAntique", Store.where(d.antiques, "venueId", id).isEmpty() ? "1" : "2");
            m.put("dictName", str(find(d.areas, "dictCode", str(v, "venueArea")), "dictName"));
            m.put("venueIsWant", d.wants.contains("venue:" + r.get("userId") + ":" + id) ? "1" : "0");
            m.put("venueIsCollect", d.collects.contains("venue:" + r.get("userId") + ":" + id) ? "1" : "0");
            m.put("collectNum", String.valueOf(num(v, "collectNum") + d.collects.stream().filter(k -> k.startsWith("venue:") && k.endsWith(":" + id)).count()));
            m.put("shareUrl", d.base + "wechatStatic/cultureSquare.do?venueId=" + id);
            return result("0", java.util.Collections.singletonList(m));
        });
    }

    static PortalServer.Raw html(String title, String body) {
        return new PortalServer.Raw(200, "text/html;charset=utf-8", PortalServer.bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>"));
    }

    /** 服务器版本 server 是否比客户端版本 client 新（按点分的数字逐段比；客户端没报版本时不提示） */
    static boolean newer(String server, String client) {
        if (client.isEmpty()) {
            return false;
        }
        String[] a = server.replaceAll("[^0-9.]", "").split("\\.");
        String[] b = client.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    static boolean match(Map<String, Object> m, String key, String want) {
        return want.isEmpty() || want.equals(str(m, key));
    }

    /** 活动列表项（按请求里的 userId 与位置 Lat/Lon 或 lat/lon） */
    static List<Map<String, Object>> events(Store d, List<Map<String, Object>> l, PortalServer.Req r) {
        String lat = r.get("Lat").isEmpty() ? r.get("lat") : r.get("Lat");
        String lon = r.get("Lon").isEmpty() ? r.get("lon") : r.get("Lon");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : l) {
            out.add(d.eventOut(e, r.get("userId"), lat, lon));
        }
        return out;
    }

    /**
     * 未结束活动的筛选与排序。tagId；activityIsFree（1 免费，其他值为收费）；activityIsReservation（2 可预订，其他值为不可预订）；
     * activityArea 区域代码；activityLocation 商圈；keyword。
     * sortType：1 最新发布，2 报名中（可预订且未结束），3 本周，4 最热，5 离 Lat/Lon 最近。
     */
    static List<Map<String, Object>> filterEvents(final Store d, PortalServer.Req r) {
        String free = r.get("activityIsFree");
        String reserve = r.get("activityIsReservation");
        String sort = r.get("sortType");
        Calendar c = Calendar.getInstance();
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> e : d.events) {
            Map<String, Object> v = d.venue(str(e, "venueId"));
            boolean isFree = "1".equals(str(e, "activityIsFree"));
            boolean canBook = "2".equals(str(e, "activityIsReservation"));
            if (!Store.isPast(e) && match(e, "tagId", r.get("tagId")) && match(v, "venueArea", r.get("activityArea"))
                    && match(v, "venueMood", r.get("activityLocation"))
                    && (free.isEmpty() || free.equals("1") == isFree)
                    && (reserve.isEmpty() || reserve.equals("2") == canBook)
                    && (!sort.equals("2") || canBook)
                    && (!sort.equals("3") || num(e, "endOffset") >= -fromMonday && num(e, "startOffset") <= 6 - fromMonday)
                    && (r.get("keyword").isEmpty() || str(e, "activityName").contains(r.get("keyword"))
                    || str(v, "venueName").contains(r.get("keyword")))) {
                l.add(e);
            }
        }
        final double lat = dbl(r.get("Lat").isEmpty() ? r.get("lat") : r.get("Lat"));
        final double lon = dbl(r.get("Lon").isEmpty() ? r.get("lon") : r.get("Lon"));
        if (sort.equals("4")) {
            l.sort(Comparator.comparingInt(e -> -d.wantCount("activity", str(e, "activityId"), e)));
        } else if (sort.equals("5") && !Double.isNaN(lat) && !Double.isNaN(lon)) {
            l.sort(Comparator.comparingDouble(e -> Store.distance(lat, lon,
                    dbl(str(d.venue(str(e, "venueId")), "venueLat")), dbl(str(d.venue(str(e, "venueId")), "venueLon")))));
        } else if (sort.equals("2") || sort.equals("3")) {
            l.sort(Comparator.comparingInt(e -> num(e, "startOffset")));
        } else {
            l.sort(Comparator.comparingInt(e -> -num(e, "createOffset")));
        }
        return l;
    }

    /** 场馆排序 sortType：2 离 Lat/Lon 最近，3 人气（收藏数）最高，其余按编号 */
    static void sortVenues(final Store d, List<Map<String, Object>> l, PortalServer.Req r) {
        final double lat = dbl(r.get("Lat").isEmpty() ? r.get("lat") : r.get("Lat"));
        final double lon = dbl(r.get("Lon").isEmpty() ? r.get("lon") : r.get("Lon"));
        if (r.get("sortType").equals("2") && !Double.isNaN(lat) && !Double.isNaN(lon)) {
            l.sort(Comparator.comparingDouble(v -> Store.distance(lat, lon, dbl(str(v, "venueLat")), dbl(str(v, "venueLon")))));
        } else if (r.get("sortType").equals("3")) {
            l.sort(Comparator.comparingInt(v -> -num(v, "collectNum") - d.wantCount("venue", str(v, "venueId"), v)));
        }
    }
}
