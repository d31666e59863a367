// Stand-in server: the red-packet activity (activity 3): the prizes each shop holds, the packets users open (one per
// user and shop), their use as a service order, and the winners' log.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static standin.StandInServer.obj;

public class RedPackets {
    public static final String ACTIVITY = "3";

    /** A packet a user opened at a shop: a prize of the seed (its goods, validity, stores). */
    public static class Award {
        public final String id;
        public final String userId;
        public final String shopId;
        public final JsonObject prize;
        public final String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
        public boolean used;

        Award(String id, String userId, String shopId, JsonObject prize) {
            this.id = id;
            this.userId = userId;
            this.shopId = shopId;
            this.prize = prize;
        }

        public String field(String name) {
            return prize.get(name).getAsString();
        }

        public boolean expired() {
            return LocalDate.now().isAfter(LocalDate.parse(field("end_time")));
        }
    }

    private final StandInServer server;
    /** The seed prizes; each has a shop and a stock left. */
    public final List<JsonObject> prizes = new ArrayList<>();
    /** Newest first. */
    public final List<Award> awards = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 7000;

    RedPackets(StandInServer server) {
        this.server = server;
        for (JsonElement prize : server.seed.getAsJsonArray("redPacketPrizes")) {
            prizes.add(prize.getAsJsonObject().deepCopy());
        }
        server.route("activity/action_activity_setting.php", "log_list", this::log);
        server.route("activity/action_activity_setting.php", "award", this::award);
        server.route("user/user_act.php", "fest_list", this::mine);
        server.route("user/user_act.php", "fest_pro", this::check);
    }

    /**
     * Opens a packet for the user at the shop: one of the shop's prizes still in stock. Answers the refusal as the
     * server's message when the user is unknown, has opened one there already, or the shop has none left.
     */
    public synchronized Object draw(String userId, String shopId) {
        if (userId == null || !server.accounts.byId.containsKey(userId)) {
            return "请先登录";
        }
        for (Award award : awards) {
            if (award.userId.equals(userId) && award.shopId.equals(shopId)) {
                return "您已经在本店拆过红包了,每家门店只能拆一次哦";
            }
        }
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject prize : prizes) {
            if (prize.get("shop_id").getAsString().equals(shopId) && prize.get("stock").getAsInt() > 0) {
                left.add(prize);
            }
        }
        if (left.isEmpty()) {
            return "本店的红包已经被抢完了";
        }
        JsonObject prize = left.get(random.nextInt(left.size()));
        prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
        Award award = new Award(String.valueOf(++nextId), userId, shopId, prize);
        awards.add(0, award);
        return award;
    }

    public synchronized Award byId(String id) {
        for (Award award : awards) {
            if (award.id.equals(id)) {
                return award;
            }
        }
        return null;
    }

    /** The packet is redeemed (an order was placed with it). */
    public synchronized void use(String awardId) {
        Award award = byId(awardId);
        if (award != null) {
            award.used = true;
        }
    }

    /** Why the user cannot use the packet, or null when it can be used. */
    private String refusal(String userId, String awardId) {
        Award award = byId(awardId);
        if (award == null || !award.userId.equals(userId)) {
            return "红包不存在";
        }
        return award.used ? "该红包已经使用过了" : award.expired() ? "该红包已过期" : null;
    }

    private String goods(Award award, String field) {
        return server.carts.goods(award.field("product_id")).get(field).getAsString();
    }

    private String shopName(String shopId) {
        JsonObject shop = server.shops.byId(shopId);
        return shop == null ? "" : shop.get("shop_name").getAsString();
    }

    private Object log(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Award award : awards) {
                Accounts.User user = server.accounts.byId.get(award.userId);
                data.add(obj("img_url", goods(award, "img_url"), "user_name", user.username == null ? user.mobile : user.username,
                        "time", award.time, "product_title", goods(award, "title"), "type", award.field("type")));
            }
        }
        return obj("data", data);
    }

    private Object award(StandInServer.Request request) {
        Object drawn = draw(request.param("user_id"), request.param("shop_id"));
        if (drawn instanceof String) {
            return obj("status", 0, "msg", drawn);
        }
        Award award = (Award) drawn;
        return obj("status", 1, "msg", "恭喜您获得红包", "data", obj("award_id", award.id, "id", award.field("id"),
                "activity_id", ACTIVITY, "img_url", goods(award, "img_url"), "seal_price", goods(award, "seal_price"),
                "product_title", goods(award, "title"), "end_time", award.field("end_time"),
                "product_id", award.field("product_id"), "open_list", award.field("open_list")));
    }

    /** The user's packets that can still be used. */
    private Object mine(StandInServer.Request request) {
        String userId = request.param("userid");
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Award award : awards) {
                if (refusal(userId, award.id) == null) {
                    data.add(obj("id", award.id, "activity_id", ACTIVITY, "seal_price", goods(award, "seal_price"),
                            "product_title", goods(award, "title"), "end_time", award.field("end_time"),
                            "shop_name", shopName(award.shopId), "shop_id", award.shopId,
                            "product_id", award.field("product_id"), "open_list", award.field("open_list"),
                            "img_url", goods(award, "img_url")));
                }
            }
        }
        return obj("msg", data.isEmpty() ? "您还没有可用的红包,快去门店拆红包吧" : "", "data", data);
    }

    private synchronized Object check(StandInServer.Request request) {
        String refusal = refusal(request.param("user_id"), request.param("id"));
        return refusal == null ? obj("status", 1, "msg", "可以使用") : obj("status", 0, "msg", refusal);
    }
}
