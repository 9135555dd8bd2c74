package portal;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static portal.Store.find;
import static portal.Store.map;
import static portal.Store.num;
import static portal.Store.result;
import static portal.Store.str;
import static portal.Store.where;

/** 门户服务端替身：地区切换、分享加积分 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(PortalServer s, final Store d) {
        // 只给名字时 data1 是同名的地区；否则 data 是 placeId（或 placeCode）所指的地区，data1 是它的下级（都不给时为顶级）
        s.on("/appIndex/getPlaceInfo.do", r -> {
            if (r.get("placeId").isEmpty() && r.get("placeCode").isEmpty() && !r.get("placeName").isEmpty()) {
                return map("status", "200", "data1", where(d.places, "placeName", r.get("placeName")));
            }
            String id = r.get("placeId").isEmpty() ? str(find(d.places, "placeCode", r.get("placeCode")), "placeId") : r.get("placeId");
            List<Map<String, Object>> children = where(d.places, "placeParentId", id);
            children.sort(Comparator.comparingInt(p -> num(p, "placeSort")));
            return map("status", "200", "data", find(d.places, "placeId", id), "data1", children);
        });
        s.on("/appUser/forwardingIntegral.do", r -> {
            Map<String, Object> u = d.user(r.get("userId"));
            if (u == null || r.get("shareLink").isEmpty()) {
                return result("0", "分享失败");
            }
            d.addScore(u, 2, "分享");
            return result("1", "分享成功，积分+2");
        });
    }
}
