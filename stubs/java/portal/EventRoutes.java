package portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static portal.Store.find;
import static portal.Store.map;
import static portal.Store.num;
import static portal.Store.page;
import static portal.Store.result;
import static portal.Store.str;

/** 门户服务端替身的活动路径：详情、秒杀场次、点赞、收藏、浏览数、评论、搜索、用户标签、活动日历 */
final class EventRoutes {
    private EventRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        s.on("/appActivity/cmsActivityAppDetail.do", r -> {
            Map<String, Object> e = d.event(r.get("activityId"));
            if (e == null) {
                return map("status", "1", "data", new ArrayList<>(), "data1", new ArrayList<>());
            }
            return map("status", "0", "data", Collections.singletonList(detail(d, e, r.get("userId"))),
                    "data1", Collections.singletonList(map("tagName", str(find(d.tags, "tagId", str(e, "tagId")), "tagName"),
                            "subList", d.eventOut(e, "", "", "").get("subList"))));
        });
        s.on("/association/associationActivity", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : d.events) {
                if (!r.get("associationId").isEmpty() && r.get("associationId").equals(str(e, "assnId")) && !Store.isPast(e)) {
                    out.add(detail(d, e, ""));
                }
            }
            return map("status", "0", "data", out, "data1", new ArrayList<>());
        });
        s.on("/appActivity/appActivityEventList.do", r -> {
            Map<String, Object> e = d.event(r.get("activityId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : e == null ? new ArrayList<Map<String, Object>>() : Store.list(e, "spikes")) {
                long time = (d.started + num(k, "openHours") * 3600000L) / 1000;
                out.add(map("eventId", str(k, "eventId"), "spikeType", "1", "spikeTime", String.valueOf(time),
                        "spikeDifference", String.valueOf(time - System.currentTimeMillis() / 1000),
                        "availableCount", String.valueOf(num(k, "count") - d.booked(str(k, "eventId")))));
            }
            return result("200", out);
        });

        // ---- 点赞、收藏、浏览 ----
        s.on("/appActivity/appAddActivityUserWantgo.do", r -> mark(d, d.wants, "activity", r, true, "已点赞"));
        s.on("/appActivity/deleteActivityUserWantgo.do", r -> mark(d, d.wants, "activity", r, false, "取消点赞"));
        s.on("/appUserCollect/appCollectActivity.do", r -> mark(d, d.collects, "activity", r, true, "已收藏"));
        s.on("/appUserCollect/appDelCollectActivity.do", r -> mark(d, d.collects, "activity", r, false, "取消收藏"));
        s.on("/appActivity/appCmsActivityUserWantgoList.do", r -> {
            Map<String, Object> e = d.event(r.get("activityId"));
            if (e == null) {
                return map("status", "0", "pageTotal", "0", "data", new ArrayList<>());
            }
            List<Map<String, Object>> l = new ArrayList<>();
            for (String k : d.wants) {
                String[] p = k.split(":");
                if (p[0].equals("activity") && p[2].equals(r.get("activityId")) && d.user(p[1]) != null) {
                    l.add(map("userId", p[1], "userHeadImgUrl", str(d.user(p[1]), "userHeadImgUrl")));
                }
            }
            Collections.reverse(l);
            return map("status", "1", "pageTotal", String.valueOf(d.wantCount("activity", r.get("activityId"), e)), "data", page(l, r));
        });
        s.on("/appActivity/appCmsActivityBrowseCount.do", r -> {
            if (d.event(r.get("activityId")) == null) {
                return result("0", "活动不存在");
            }
            int n = d.browses.merge("activity:" + r.get("activityId"), 1, Integer::sum);
            return result("1", String.valueOf(n));
        });

        // ---- 评论（type / commentType：1 场馆，2 活动） ----
        s.on("/appActivity/activityAppComment.do", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : d.comments) {
                if (str(c, "commentType").equals(r.get("type")) && str(c, "commentRkId").equals(r.get("moldId"))) {
                    Map<String, Object> u = d.user(str(c, "commentUserId"));
                    l.add(map("commentId", str(c, "commentId"), "commentRemark", str(c, "commentRemark"), "commentImgUrl", str(c, "commentImgUrl"),
                            "commentStar", str(c, "commentStar"), "commentTime", str(c, "commentTime"), "commentUserNickName", str(u, "userName"),
                            "commentUserSex", str(u, "userSex"), "userHeadImgUrl", str(u, "userHeadImgUrl"), "commentReplyList", new ArrayList<>()));
                }
            }
            l.sort((a, b) -> str(b, "commentTime").compareTo(str(a, "commentTime")));
            return map("status", "0", "pageTotal", String.valueOf(l.size()), "data", page(l, r));
        });
        s.on("/appActivity/addComment.do", r -> {
            boolean venue = "1".equals(r.get("commentType"));
            if (d.user(r.get("commentUserId")) == null) {
                return result("1", "请先登录");
            }
            if (venue ? d.venue(r.get("commentRkId")) == null : d.event(r.get("commentRkId")) == null) {
                return result("1", venue ? "场馆不存在" : "活动不存在");
            }
            if (r.get("commentRemark").isEmpty()) {
                return result("1", "内容不能为空");
            }
            d.comments.add(map("commentId", d.newId("C"), "commentType", venue ? "1" : "2", "commentRkId", r.get("commentRkId"),
                    "commentUserId", r.get("commentUserId"), "commentRemark", r.get("commentRemark"), "commentImgUrl", r.get("commentImgUrl"),
                    "commentStar", r.get("commentStar"), "commentTime", Store.now()));
            return result("0", "发布成功");
        });

        // ---- 搜索 ----
        s.on("/activity/searchActivity", r -> result("1", Routes.events(d, Routes.filterEvents(d, r), r)));
        s.on("/activity/automatedName", r -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> e : Routes.filterEvents(d, r)) {
                names.add(str(e, "activityName"));
            }
            return result("1", names);
        });
        s.on("/venue/searchVenue", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : d.venues) {
                String k = r.get("keyword");
                if (str(v, "venueName").contains(k) || str(v, "venueAddress").contains(k) || str(v, "tagName").contains(k)) {
                    out.add(d.venueOut(v));
                }
            }
            return result("1", out);
        });
        s.on("/appTag/addUserTags.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null) {
                return result("1", "请先登录");
            }
            List<Object> mine = new ArrayList<>();
            for (String id : r.get("userSelectTag").split(",")) {
                if (find(d.tags, "tagId", id.trim()) != null) {
                    mine.add(id.trim());
                }
            }
            u.put("tags", mine);
            return result("0", "保存成功");
        });

        // ---- 活动日历（日期为 yyyy-MM-dd） ----
        s.on("/appActivity/appEveryDateActivityCount.do", r -> {
            Integer from = Store.offsetOf(r.get("startDate"));
            Integer to = Store.offsetOf(r.get("endDate"));
            Map<String, Object> counts = new LinkedHashMap<>();
            for (int i = from == null ? 0 : from; i <= (to == null ? 30 : Math.min(to, from == null ? 30 : from + 400)); i++) {
                int n = onDay(d, i, i, "", "").size();
                if (n > 0) {
                    counts.put(Store.day(i), n);
                }
            }
            return result("1", counts);
        });
        s.on("/wechatActivity/wcCultureCalendarList.do", r -> {
            Integer day = Store.offsetOf(r.get("selectDate"));
            day = day == null ? 0 : day;
            if (r.get("activityType").equals("0")) {
                // 附近：不分标签，按离 lat/lon 由近到远
                r.params.put("sortType", "5");
                List<Map<String, Object>> near = Routes.filterEvents(d, r);
                near.retainAll(onDay(d, day, day, "", ""));
                return result("200", Routes.events(d, page(near, r), r));
            }
            return result("200", Routes.events(d, page(onDay(d, day, day, r.get("activityType"), ""), r), r));
        });
        s.on("/wechatActivity/wcMyCultureCalendarList.do", r -> {
            Integer from = Store.offsetOf(r.get("startDate"));
            Integer to = Store.offsetOf(r.get("endDate"));
            List<Map<String, Object>> l = onDay(d, from == null ? -3650 : from, to == null ? 3650 : to, "", r.get("userId"));
            return result("200", Routes.events(d, page(l, r), r));
        });
        s.on("/wechatActivity/wcHistoryActivityList.do", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> e : d.events) {
                boolean joined = false;
                for (Map<String, Object> o : d.orders) {
                    joined |= str(o, "activityId").equals(str(e, "activityId")) && str(o, "userId").equals(r.get("userId"));
                }
                if (joined && Store.isPast(e)) {
                    l.add(e);
                }
            }
            return result("100", Routes.events(d, page(l, r), r));
        });
    }

    /** 与 [from, to] 天有交集的活动；tagId 非空时按标签，userId 非空时只取该用户收藏的 */
    static List<Map<String, Object>> onDay(Store d, int from, int to, String tagId, String userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> e : d.events) {
            if (num(e, "startOffset") <= to && num(e, "endOffset") >= from && Routes.match(e, "tagId", tagId)
                    && (userId.isEmpty() || d.collects.contains("activity:" + userId + ":" + str(e, "activityId")))) {
                l.add(e);
            }
        }
        l.sort((a, b) -> num(a, "startOffset") - num(b, "startOffset"));
        return l;
    }

    /** 点赞或收藏（on）及取消：kind 为 activity / venue */
    static Map<String, Object> mark(Store d, java.util.Set<String> set, String kind, PortalServer.Req r, boolean on, String done) {
        String id = r.get(kind.equals("venue") ? "venueId" : "activityId");
        if (d.user(r.get("userId")) == null) {
            return result("1", "请先登录");
        }
        if (kind.equals("venue") ? d.venue(id) == null : d.event(id) == null) {
            return result("1", "对象不存在");
        }
        String key = kind + ":" + r.get("userId") + ":" + id;
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
        return result("0", done);
    }

    /** 活动详情：列表项加上场次、积分要求等 */
    static Map<String, Object> detail(Store d, Map<String, Object> e, String userId) {
        Map<String, Object> m = d.eventOut(e, userId, "", "");
        Map<String, Object> u = d.user(userId);
        String id = str(e, "activityId");
        int integral = num(u, "userIntegral");
        boolean canBook = "2".equals(str(e, "activityIsReservation"));
        for (String k : new String[]{"lowestCredit", "costCredit", "deductionCredit"}) {
            m.put(k, str(e, k).isEmpty() ? "0" : str(e, k));
        }
        m.put("integralStatus", integral < num(e, "lowestCredit") ? "1" : integral < num(e, "costCredit") ? "2" : "0");
        m.put("activityIsPast", Store.isPast(e) ? "1" : "0");
        m.put("status", canBook && !Store.isPast(e) && num(m, "activityAbleCount") > 0 ? "1" : "0");
        m.put("activitySupplementType", canBook ? "" : "2");
        m.put("timeQuantum", str(e, "activityTime"));
        m.put("activityTimeDes", "");
        m.put("activityEventIds", id);
        m.put("activityEventimes", str(e, "activityStartTime") + " " + str(e, "activityTime"));
        m.put("eventCounts", m.get("activityAbleCount"));
        m.put("eventPrices", str(e, "activityPrice"));
        m.put("activityDateNums", String.valueOf(num(e, "endOffset") - num(e, "startOffset") + 1));
        m.put("singleEvent", "1");
        m.put("activitySalesOnline", "3".equals(str(e, "activityIsFree")) ? "Y" : "N");
        m.put("assnId", str(e, "assnId"));
        m.put("assnSub", new ArrayList<>());
        m.put("collectNum", String.valueOf(d.collects.stream().filter(k -> k.startsWith("activity:") && k.endsWith(":" + id)).count()));
        m.put("shareUrl", d.base + "wechatStatic/cultureSquare.do?activityId=" + id);
        m.put("ticketCount", str(e, "ticketCount"));
        return m;
    }
}
