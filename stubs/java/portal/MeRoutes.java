package portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static portal.Store.map;
import static portal.Store.page;
import static portal.Store.result;
import static portal.Store.str;

/** 门户服务端替身的"我的"路径：我的收藏、我的评论、积分明细、意见反馈 */
final class MeRoutes {
    private MeRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        // ---- 我的收藏（新收藏的在前） ----
        s.on("/appUserCollect/userAppCollectAct.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : collected(d, "activity", r.get("userId"))) {
                Map<String, Object> e = d.event(id);
                out.add(map("activityId", id, "activityName", str(e, "activityName"), "activityIconUrl", str(e, "activityIconUrl"),
                        "activityStartTime", str(e, "activityStartTime"), "activityEndTime", str(e, "activityEndTime"),
                        "venueName", str(d.venue(str(e, "venueId")), "venueName")));
            }
            return result("0", page(out, r));
        });
        s.on("/appUserCollect/userAppCollectVen.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : collected(d, "venue", r.get("userId"))) {
                Map<String, Object> v = d.venue(id);
                out.add(map("venueId", id, "venueName", str(v, "venueName"), "venueIconUrl", str(v, "venueIconUrl"),
                        "venueAddress", str(v, "venueAddress")));
            }
            return result("0", page(out, r));
        });

        // ---- 我的评论（commentType 2 活动，1 场馆；新的在前） ----
        s.on("/appActivity/appActivityCommentList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : mine(d, "2", r.get("userId"))) {
                Map<String, Object> e = d.event(str(c, "commentRkId"));
                out.add(map("activityName", str(e, "activityName"), "venueName", str(d.venue(str(e, "venueId")), "venueName"),
                        "commentRemark", str(c, "commentRemark"), "commentTime", str(c, "commentTime"), "commentImgUrl", str(c, "commentImgUrl")));
            }
            return result("1", page(out, r));
        });
        s.on("/appVenue/appVenueCommentList.do", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : mine(d, "1", r.get("userId"))) {
                out.add(map("venueName", str(d.venue(str(c, "commentRkId")), "venueName"), "commentRemark", str(c, "commentRemark"),
                        "commentTime", str(c, "commentTime"), "commentImgUrl", str(c, "commentImgUrl")));
            }
            return result("1", page(out, r));
        });

        // ---- 积分明细：最近 30 天，以及全部（新的在前） ----
        s.on("/appUser/appUserIntegralDetail.do", r -> scores(d, r, 30));
        s.on("/appUser/appUserIntegralDetailList.do", r -> scores(d, r, Integer.MAX_VALUE));

        // ---- 意见反馈（图片地址以 ; 分隔） ----
        s.on("/appUser/appFeedInformation.do", r -> {
            if (d.user(r.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (r.get("feedContent").isEmpty()) {
                return result("1", "内容不能为空");
            }
            d.feedbacks.add(map("userId", r.get("userId"), "feedContent", r.get("feedContent"),
                    "feedImgUrl", r.get("feedImgUrl"), "createTime", Store.now()));
            return result("0", "感谢您的反馈");
        });
    }

    /** 用户收藏的对象编号，新的在前 */
    static List<String> collected(Store d, String kind, String userId) {
        List<String> ids = new ArrayList<>();
        for (String k : d.collects) {
            String[] p = k.split(":");
            if (p[0].equals(kind) && p[1].equals(userId)) {
                ids.add(p[2]);
            }
        }
        Collections.reverse(ids);
        return ids;
    }

    /** 用户的某类评论，新的在前 */
    static List<Map<String, Object>> mine(Store d, String type, String userId) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : d.comments) {
            if (str(c, "commentType").equals(type) && str(c, "commentUserId").equals(userId)) {
                l.add(c);
            }
        }
        l.sort((a, b) -> str(b, "commentTime").compareTo(str(a, "commentTime")));
        return l;
    }

    /** 用户 days 天内的积分明细（d.scores 新的在前） */
    static Map<String, Object> scores(Store d, PortalServer.Req r, int days) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : d.scores) {
            Integer offset = Store.offsetOf(str(m, "createTime"));
            if (str(m, "userId").equals(r.get("userId")) && (days == Integer.MAX_VALUE || offset != null && offset >= -days)) {
                Map<String, Object> o = new java.util.LinkedHashMap<>(m);
                o.remove("userId");
                l.add(o);
            }
        }
        return result("1", map("userIntegralDetails", page(l, r)));
    }
}
