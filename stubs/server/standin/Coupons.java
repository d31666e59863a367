// Stand-in server: each user's coupons (value, minimum spend, validity, the goods they apply to), listed by use
// (user_act) and offered for an order's goods (user_activity).
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class Coupons {
    public static class Coupon {
        public final String id;
        public final String userId;
        public final String title;
        public final int total;
        public final int amount;
        public final String start;
        public final String end;
        public final List<String> goodsIds;
        public boolean used;

        Coupon(String id, String userId, String title, int total, int amount, String start, String end, List<String> goodsIds) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.total = total;
            this.amount = amount;
            this.start = start;
            this.end = end;
            this.goodsIds = goodsIds;
        }

        /** "0" unused, "1" used, "2" expired (past its end date). */
        public String useType() {
            return used ? "1" : LocalDate.now().isAfter(LocalDate.parse(end)) ? "2" : "0";
        }
    }

    private final StandInServer server;
    public final Map<String, Coupon> byId = new LinkedHashMap<>();
    private int nextId = 500;

    Coupons(StandInServer server) {
        this.server = server;
        server.route("user/user_act.php", "user_act", this::mine);
        server.route("user/user_act.php", "user_activity", this::offered);
    }

    /**
     * Gives the user a coupon worth `total` yuan on a spend of at least `amount`, valid from start to end
     * ("yyyy-MM-dd"), for the listed goods (none listed: all goods).
     */
    public synchronized Coupon give(String userId, String title, int total, int amount, String start, String end, String... goodsIds) {
        Coupon coupon = new Coupon(String.valueOf(++nextId), userId, title, total, amount, start, end, Arrays.asList(goodsIds));
        byId.put(coupon.id, coupon);
        return coupon;
    }

    /** Spends the user's unused coupon on an order; false when it is not theirs or not unused. */
    public synchronized boolean use(String userId, String couponId) {
        Coupon coupon = byId.get(couponId);
        if (coupon == null || !coupon.userId.equals(userId) || !"0".equals(coupon.useType())) {
            return false;
        }
        coupon.used = true;
        return true;
    }

    private Object mine(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        for (Coupon coupon : byId.values()) {
            if (coupon.userId.equals(request.param("userid"))) {
                data.add(row(coupon, 1));
            }
        }
        return obj("status", 1, "msg", "", "data", data);
    }

    /** The user's unused coupons, each usable (avai 1) when it has begun and the goods it covers reach its minimum spend. */
    private Object offered(StandInServer.Request request) {
        List<Map<String, Object>> items = server.carts.items(request.param("car_id"), request.param("pro_id"), request.param("number"));
        List<Object> data = new ArrayList<>();
        for (Coupon coupon : byId.values()) {
            if (coupon.userId.equals(request.param("userid")) && "0".equals(coupon.useType())) {
                List<Map<String, Object>> covered = new ArrayList<>();
                for (Map<String, Object> item : items) {
                    if (coupon.goodsIds.isEmpty() || coupon.goodsIds.contains(item.get("id"))) {
                        covered.add(item);
                    }
                }
                boolean begun = !LocalDate.now().isBefore(LocalDate.parse(coupon.start));
                data.add(row(coupon, begun && !covered.isEmpty() && Carts.goodsAmount(covered) >= coupon.amount ? 1 : 0));
            }
        }
        if (data.isEmpty()) {
            return obj("status", 0, "msg", "您暂无可用的优惠券", "data", data);
        }
        return obj("status", 1, "msg", "", "data", data);
    }

    private static Map<String, Object> row(Coupon coupon, int avai) {
        return obj("id", coupon.id, "use_type", coupon.useType(), "total", coupon.total, "act_title", coupon.title,
                "amount", String.valueOf(coupon.amount), "start_time", coupon.start, "end_time", coupon.end, "avai", avai);
    }
}
