// Stand-in server: each seed shop's page (banner, services, goods: m=shop_shows), its goods by category
// (m=category&shop_goods=1), the car-wash shops by service (m=carclear), and a user's small cart at one shop
// (orders/action_orders.php?m=car_list; shoppingcars.php m=add, number_upload, del) kept in the cart lines of Carts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.obj;

public class ShopPages {
    /** The car-wash services, in the order of the car-wash screen's tabs. */
    static final String[] WASHES = {"标准洗车", "全车精洗", "内饰清洗", "全车打蜡", "车辆镀晶"};
    /** The goods tabs of a shop (自营, 防冻液, DIY, 刹车, 润滑): a goods' "category" is its tab's index. */
    static final int CATEGORIES = 5;

    private final StandInServer server;
    /** Services (with "service", their group) and goods (with "category") sold at the shops of "shops". */
    public final List<JsonObject> goods = new ArrayList<>();

    ShopPages(StandInServer server) {
        this.server = server;
        for (JsonElement item : server.seed.getAsJsonArray("shopGoods")) {
            goods.add(item.getAsJsonObject());
        }
        // The shops' goods are goods of the catalogue the cart lines and orders read.
        server.seed.getAsJsonArray("goods").addAll(server.seed.getAsJsonArray("shopGoods"));
        server.route("mindex/action_index.php", "shop_shows", this::page);
        server.route("mindex/action_index.php", "carclear", this::carWash);
        server.route("orders/action_orders.php", "car_list", this::cart);
        server.route("orders/action_orders_shoppingcars.php", "add", this::add);
        server.route("orders/action_orders_shoppingcars.php", "number_upload", this::numbers);
        server.route("orders/action_orders_shoppingcars.php", "del", this::delete);
    }

    private List<JsonObject> soldAt(String shopId, String kind) {
        List<JsonObject> sold = new ArrayList<>();
        for (JsonObject item : goods) {
            if (item.has(kind) && item.getAsJsonArray("shops").contains(new JsonPrimitive(shopId))) {
                sold.add(item);
            }
        }
        return sold;
    }

    private static Map<String, Object> product(JsonObject item) {
        return obj("id", item.get("id").getAsString(), "pic", item.get("img_url").getAsString(),
                "title", item.get("title").getAsString(), "seal_price", item.get("seal_price").getAsString(),
                "sales", item.get("sales").getAsString());
    }

    /** top: the shop and its pictures; body: its services by group; foot: its goods. */
    private Object page(StandInServer.Request request) {
        String shopId = request.param("shop_id");
        JsonObject shop = server.shops.byId(shopId);
        JsonObject imgs = server.seed.getAsJsonObject("shopImgs");
        Map<String, Object> top = obj("shop_name", shop.get("shop_name"), "shop_address", shop.get("shop_address"),
                "mobile", shop.get("mobile"), "imgs", imgs.has(shopId) ? imgs.get(shopId) : new JsonArray(),
                "coordinate_Latitude", shop.get("coordinate_Latitude"), "coordinate_Longitude", shop.get("coordinate_Longitude"));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonObject item : soldAt(shopId, "service")) {
            groups.computeIfAbsent(item.get("service").getAsString(), k -> new ArrayList<>()).add(obj(
                    "id", item.get("id").getAsString(), "title", item.get("title").getAsString(),
                    "seal_price", item.get("seal_price").getAsString(), "miaoshu", item.get("miaoshu").getAsString()));
        }
        List<Object> body = new ArrayList<>();
        groups.forEach((name, products) -> body.add(obj("goods_name", name, "pro_data", products)));
        List<Object> foot = new ArrayList<>();
        for (JsonObject item : soldAt(shopId, "category")) {
            foot.add(product(item));
        }
        return obj("data", obj("top", top, "body", body, "foot", foot));
    }

    /** One entry per goods tab, each with the shop's goods of that category (Goods hands m=category&shop_goods=1 here). */
    Object categories(StandInServer.Request request) {
        List<Object> tabs = new ArrayList<>();
        for (int i = 0; i < CATEGORIES; i++) {
            List<Object> products = new ArrayList<>();
            for (JsonObject item : soldAt(request.param("shop_id"), "category")) {
                if (item.get("category").getAsInt() == i) {
                    products.add(product(item));
                }
            }
            tabs.add(obj("data_child", List.of(obj("pro_data", products))));
        }
        return obj("data", tabs);
    }

    /** Per car-wash service, the shops in the address offering it; nearest first when `current` is a position. */
    private Object carWash(StandInServer.Request request) {
        double[] here = Shops.position(request.param("current"));
        List<Object> services = new ArrayList<>();
        for (String wash : WASHES) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : server.shops.all) {
                boolean in = false;
                for (JsonObject item : soldAt(shop.get("ID").getAsString(), "service")) {
                    in |= item.get("title").getAsString().equals(wash);
                }
                for (String part : request.param("address", "").split(",")) {
                    in &= shop.get("shop_address").getAsString().contains(part);
                }
                if (in) {
                    found.add(shop);
                }
            }
            if (here != null) {
                found.sort(Comparator.comparingDouble(shop -> Shops.distance(here, shop)));
            }
            services.add(obj("shop_data", found));
        }
        return obj("data", obj("child_data", services));
    }

    /** The user's cart lines at the shop, their money and their number of pieces. */
    private Object cart(StandInServer.Request request) {
        String userId = request.param("userid");
        String shopId = request.param("shop_id");
        List<Object> rows = new ArrayList<>();
        double totals = 0;
        int number = 0;
        for (Carts.Line line : server.carts.lines.values()) {
            if (line.userId.equals(userId) && line.shopId.equals(shopId)) {
                JsonObject item = server.carts.goods(line.goodsId);
                double price = item.get("seal_price").getAsDouble();
                rows.add(obj("aid", line.id, "pro_id", line.goodsId, "img_url", item.get("img_url").getAsString(),
                        "title", item.get("title").getAsString(), "seal_price", price, "number", line.number));
                totals += price * line.number;
                number += line.number;
            }
        }
        return obj("data", obj("shop_name", server.shops.byId(shopId).get("shop_name").getAsString(),
                "totals", String.format(Locale.ROOT, "%.2f", totals), "number", String.valueOf(number), "child_data", rows));
    }

    /**
     * num pieces of each goods of childid ("7" or, for a package, "7,8,9" with num "1,1,": a goods without a
     * number is one piece) into the user's cart at shop shopid, as money ("0") or points ("1") goods by type:
     * onto its line there, or a new line. Unknown goods are left out.
     */
    private Object add(StandInServer.Request request) {
        String userId = request.param("userid");
        String shopId = request.param("shopid");
        String type = request.param("type", "0");
        String[] goodsIds = request.param("childid").split(",");
        String[] nums = request.param("num").split(",");
        boolean added = false;
        for (int i = 0; i < goodsIds.length; i++) {
            String goodsId = goodsIds[i];
            int num = i < nums.length ? Integer.parseInt(nums[i]) : 1;
            if (server.carts.goods(goodsId) == null) {
                continue;
            }
            added = true;
            server.goods.lookedAtSpec(userId, goodsId);
            Carts.Line found = null;
            for (Carts.Line line : server.carts.lines.values()) {
                if (line.userId.equals(userId) && line.goodsId.equals(goodsId) && line.shopId.equals(shopId)
                        && line.type.equals(type)) {
                    found = line;
                }
            }
            if (found != null) {
                found.number += num;
            } else {
                server.carts.addLine(userId, goodsId, num, shopId).type = type;
            }
        }
        return added ? obj("status", "1", "msg", "添加成功") : obj("status", "0", "msg", "商品不存在");
    }

    /** Sets the numbers of the lines car_id ("3,4,") to those of number ("2,1,"), pairwise. */
    private Object numbers(StandInServer.Request request) {
        String[] ids = request.param("car_id").split(",");
        String[] numbers = request.param("number").split(",");
        for (int i = 0; i < ids.length && i < numbers.length; i++) {
            Carts.Line line = server.carts.lines.get(ids[i]);
            if (line != null) {
                line.number = Integer.parseInt(numbers[i]);
            }
        }
        return obj("status", "1", "msg", "");
    }

    private Object delete(StandInServer.Request request) {
        if (server.carts.lines.remove(request.param("id")) == null) {
            return obj("status", "0", "msg", "购物车中没有这件商品");
        }
        return obj("status", "1", "msg", "");
    }
}
