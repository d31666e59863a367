// Stand-in server: the goods catalogue (goods with their specs, pictures and reviews, by category), the home
// page's pictures, the listings of the home page (hot, recommended, by category, search, daily specials,
// flash sale), maintenance packages, the points mall (points goods and packages), and favouring goods.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class Goods {
    private final StandInServer server;
    /** The goods by id, in seed order. */
    public final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** Every spec (what a cart line or an order holds) by id, with "goods" naming its goods. */
    public final Map<String, JsonObject> specs = new LinkedHashMap<>();

    Goods(StandInServer server) {
        this.server = server;
        for (JsonElement element : server.seed.getAsJsonArray("catalogue")) {
            JsonObject goods = element.getAsJsonObject();
            byId.put(goods.get("id").getAsString(), goods);
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                spec.getAsJsonObject().addProperty("goods", goods.get("id").getAsString());
                specs.put(spec.getAsJsonObject().get("id").getAsString(), spec.getAsJsonObject());
                // The specs are the goods cart lines and orders hold.
                server.seed.getAsJsonArray("goods").add(spec);
            }
        }
        server.route("mindex/action_index.php", "category", this::listing);
        server.route("ios/ios_sypic.php", "list", r -> obj("content", server.seed.get("homePictures")));
        server.route("goods/action_goods.php", "getproduct", r -> obj("data", specsOf(r.param("id"))));
        server.route("ios/ios_detaills.php", "lists", this::detail);
        server.route("ios/ios_test.php", "relist", this::reviews);
        server.route("ios/ios_sc.php", "dpms", this::rushBuy);
        server.route("ios/ios_sc.php", "jrsc", this::favour);
        server.route("mindex/action_index.php", "tc_mx", r -> maintenance(r.param("id")));
        server.route("mindex/action_index.php", "tc_jy", r -> maintenance(hasCar(r) ? "jy" : null));
        server.route("goods/action_goods.php", "getgoodstype_jifen", this::pointsGoods);
        server.route("goods/action_goods.php", "getgoodstype_jifen_taocan", this::pointPackages);
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int sales(JsonObject goods) {
        return Integer.parseInt(str(goods, "sales"));
    }

    private static boolean points(JsonObject goods) {
        return goods.has("points");
    }

    /** A goods' first spec: its price is the goods' price in the lists. */
    private static JsonObject first(JsonObject goods) {
        return goods.getAsJsonArray("specs").get(0).getAsJsonObject();
    }

    private List<Object> specsOf(String goodsId) {
        List<Object> data = new ArrayList<>();
        JsonObject goods = byId.get(goodsId);
        if (goods != null) {
            for (JsonElement spec : goods.getAsJsonArray("specs")) {
                JsonObject s = spec.getAsJsonObject();
                data.add(obj("id", str(s, "id"), "title", str(s, "title"), "pic", str(s, "img_url"),
                        "point", str(s, "point"), "seal_price", str(s, "seal_price")));
            }
        }
        return data;
    }

    private static Map<String, Object> row(JsonObject goods) {
        String price = str(first(goods), "seal_price");
        return obj("id", str(goods, "id"), "img_url", str(goods, "img_url"), "goods_name", str(goods, "goods_name"),
                "sales", str(goods, "sales"), "seal_price", price, "pro_data", List.of(obj("seal_price", price)));
    }

    /**
     * The goods listing. Filters: category, keywords (in the name), is_recommend=1, minsales; sales=desc sorts
     * by sales. resetcate ("1,4,206,3") answers one flat list of up to pagesize goods per category, in that order;
     * otherwise the goods come grouped by category. api_val=daysale answers the daily specials instead, and
     * shop_goods=1 a shop's goods (ShopPages).
     */
    private Object listing(StandInServer.Request request) {
        if ("1".equals(request.param("shop_goods"))) {
            return server.shopPages.categories(request);
        }
        if ("daysale".equals(request.param("api_val"))) {
            return daySales();
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : byId.values()) {
            if (!points(goods)
                    && (request.param("category") == null || str(goods, "category").equals(request.param("category")))
                    && goods.get("goods_name").getAsString().contains(request.param("keywords", ""))
                    && (!"1".equals(request.param("is_recommend")) || goods.has("recommend"))
                    && sales(goods) >= Integer.parseInt(request.param("minsales", "0"))) {
                found.add(goods);
            }
        }
        if ("desc".equals(request.param("sales"))) {
            found.sort((a, b) -> sales(b) - sales(a));
        }
        if (request.param("resetcate") != null) {
            int pageSize = Integer.parseInt(request.param("pagesize", "10"));
            List<Object> data = new ArrayList<>();
            for (String category : request.param("resetcate").split(",")) {
                int n = 0;
                for (JsonObject goods : found) {
                    if (str(goods, "category").equals(category) && n++ < pageSize) {
                        data.add(row(goods));
                    }
                }
            }
            return obj("data", data);
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, JsonElement> category : server.seed.getAsJsonObject("goodsCategories").entrySet()) {
            List<Object> rows = new ArrayList<>();
            for (JsonObject goods : found) {
                if (str(goods, "category").equals(category.getKey())) {
                    rows.add(row(goods));
                }
            }
            if (!rows.isEmpty()) {
                data.add(obj("category_name", category.getValue().getAsString(), "data_child", rows));
            }
        }
        return obj("data", data);
    }

    /** Four groups of specials: a spec at a special price, its usual price as market_price. */
    private Object daySales() {
        List<Object> groups = new ArrayList<>();
        for (JsonElement group : server.seed.getAsJsonArray("daySales")) {
            List<Object> rows = new ArrayList<>();
            for (JsonElement element : group.getAsJsonArray()) {
                JsonObject sale = element.getAsJsonObject();
                JsonObject spec = specs.get(str(sale, "spec"));
                JsonObject goods = byId.get(str(spec, "goods"));
                rows.add(obj("id", str(goods, "id"), "img_url", str(goods, "img_url"), "goods_name", str(goods, "goods_name"),
                        "seal_price", str(sale, "price"), "pro_data",
                        List.of(obj("market_price", str(spec, "seal_price"), "dis_p_id", str(sale, "dis_p_id")))));
            }
            groups.add(obj("data_child", rows));
        }
        return obj("data", groups);
    }

    private Object rushBuy(StandInServer.Request request) {
        List<Object> content = new ArrayList<>();
        for (JsonElement element : server.seed.getAsJsonArray("rushBuy")) {
            JsonObject sale = element.getAsJsonObject();
            JsonObject goods = byId.get(str(specs.get(str(sale, "spec")), "goods"));
            content.add(obj("id", str(goods, "id"), "aid", str(sale, "aid"), "title", str(goods, "goods_name"),
                    "price", str(sale, "price"), "img_url", str(goods, "img_url"), "sales", str(goods, "sales")));
        }
        return obj("content", content);
    }

    /** The goods' sales and its detail pictures. */
    private Object detail(StandInServer.Request request) {
        JsonObject goods = byId.get(request.param("id"));
        if (goods == null) {
            return obj("data", obj("sales_count", 0, "children", List.of()));
        }
        return obj("data", obj("sales_count", sales(goods), "children", List.of(obj("contents_mobi", goods.get("imgs")))));
    }

    /** The goods' reviews: those of the seed and those users wrote on its specs; hpl is the share graded 4 or 5. */
    private Object reviews(StandInServer.Request request) {
        JsonObject goods = byId.get(request.param("spid"));
        List<Object> evalute = new ArrayList<>();
        int good = 0;
        if (goods != null) {
            for (JsonElement element : goods.getAsJsonArray("reviews")) {
                evalute.add(element);
                good += element.getAsJsonObject().get("gradsum").getAsInt() >= 4 ? 1 : 0;
            }
            for (Reviews.Review review : server.reviews.all) {
                JsonObject spec = specs.get(specId(review.shopName));
                Accounts.User user = server.accounts.byId.get(review.userId);
                if (spec != null && str(spec, "goods").equals(str(goods, "id")) && user != null) {
                    evalute.add(obj("user_name", user.username, "add_time", review.addTime, "remark", review.remark,
                            "head_img", user.headImg, "gradsum", review.gradsum, "img_urls", review.imgUrls));
                    good += review.gradsum >= 4 ? 1 : 0;
                }
            }
        }
        String hpl = evalute.isEmpty() ? "0%" : (100 * good / evalute.size()) + "%";
        return obj("data", obj("evalutesum", obj("ts", String.valueOf(evalute.size()), "hpl", hpl), "evalute", evalute));
    }

    private String specId(String title) {
        for (JsonObject spec : specs.values()) {
            if (str(spec, "title").equals(title)) {
                return str(spec, "id");
            }
        }
        return null;
    }

    /** Favours the goods cid for the user, or, when it is a favourite already, stops favouring it. */
    private Object favour(StandInServer.Request request) {
        String userId = request.param("loging_in_id");
        JsonObject goods = byId.get(request.param("cid"));
        if (goods == null || !server.accounts.byId.containsKey(userId)) {
            return obj("status", "0", "msg", "收藏失败");
        }
        if (server.favourites.all.removeIf(e -> e.userId.equals(userId) && e.goodsId.equals(str(goods, "id")))) {
            return obj("status", "1", "msg", "已取消收藏");
        }
        String price = str(first(goods), "seal_price");
        server.favourites.add(userId, str(goods, "id"), request.param("fid", "0"), str(goods, "goods_name"), price,
                str(goods, "img_url"));
        looked(userId, goods);
        return obj("status", "1", "msg", "收藏成功");
    }

    /** Records in the user's browsing history that they looked at the goods today (once a day). */
    public void looked(String userId, JsonObject goods) {
        String price = str(first(goods), "seal_price");
        String today = LocalDate.now().toString();
        server.history.all.removeIf(e -> e.userId.equals(userId) && e.goodsId.equals(str(goods, "id")) && e.date.equals(today));
        server.history.add(userId, today, str(goods, "id"), str(goods, "goods_name"), price, price, str(goods, "img_url"));
    }

    /** Records that the user looked at the goods of this spec (one of the catalogue's). */
    public void lookedAtSpec(String userId, String specId) {
        JsonObject spec = specs.get(specId);
        if (spec != null && server.accounts.byId.containsKey(userId)) {
            looked(userId, byId.get(str(spec, "goods")));
        }
    }

    private static boolean hasCar(StandInServer.Request request) {
        String car = request.param("car");
        return car != null && !car.isEmpty() && !"null".equals(car);
    }

    /** A maintenance package: its articles, its goods, and its combinations of specs with their prices. */
    private Object maintenance(String key) {
        JsonObject pack = key == null ? null : server.seed.getAsJsonObject("maintenancePackages").getAsJsonObject(key);
        if (pack == null) {
            return obj("data", obj("article", List.of(), "goods", List.of(), "sb", List.of()));
        }
        List<Object> goods = new ArrayList<>();
        for (JsonElement id : pack.getAsJsonArray("goods")) {
            goods.add(row(byId.get(id.getAsString())));
        }
        List<Object> sb = new ArrayList<>();
        for (JsonElement section : pack.getAsJsonArray("sb")) {
            List<Object> combos = new ArrayList<>();
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("datas_child")) {
                JsonObject combo = element.getAsJsonObject();
                double price = 0;
                List<Object> children = new ArrayList<>();
                for (JsonElement c : combo.getAsJsonArray("child_data")) {
                    JsonObject spec = specs.get(str(c.getAsJsonObject(), "goods_id"));
                    String number = str(c.getAsJsonObject(), "number");
                    price += Double.parseDouble(str(spec, "seal_price")) * Integer.parseInt(number);
                    children.add(obj("goods_id", str(spec, "id"), "number", number, "img_url", str(spec, "img_url"),
                            "title", str(spec, "title"), "seal_price", str(spec, "seal_price")));
                }
                combos.add(obj("id", str(combo, "id"), "price", price, "child_data", children));
            }
            sb.add(obj("call_index", str(section.getAsJsonObject(), "call_index"), "datas_child", combos));
        }
        return obj("data", obj("article", pack.get("article"), "goods", goods, "sb", sb));
    }

    /** The points goods by category, each with the points of its first spec. */
    private Object pointsGoods(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, JsonElement> category : server.seed.getAsJsonObject("goodsCategories").entrySet()) {
            List<Object> rows = new ArrayList<>();
            for (JsonObject goods : byId.values()) {
                if (points(goods) && str(goods, "category").equals(category.getKey())) {
                    rows.add(obj("id", str(goods, "id"), "img_url", str(goods, "img_url"), "goods_name",
                            str(goods, "goods_name"), "point", str(first(goods), "point"), "sales_count", str(goods, "sales")));
                }
            }
            if (!rows.isEmpty()) {
                data.add(obj("category_name", category.getValue().getAsString(), "data_child", rows));
            }
        }
        return obj("data", data);
    }

    /** The three points packages for a car (none without one); the last spec of each is its extra (oil filter). */
    private Object pointPackages(StandInServer.Request request) {
        if (!hasCar(request)) {
            return obj("status", 0, "data", List.of());
        }
        List<Object> data = new ArrayList<>();
        for (JsonElement pack : server.seed.getAsJsonArray("pointPackages")) {
            List<Object> items = new ArrayList<>();
            for (JsonElement id : pack.getAsJsonArray()) {
                JsonObject spec = specs.get(id.getAsString());
                items.add(obj("id", str(spec, "id"), "goods_id", str(spec, "goods"), "pic", str(spec, "img_url"),
                        "title", str(spec, "title"), "sales", str(byId.get(str(spec, "goods")), "sales"),
                        "seal_price", str(spec, "seal_price"), "point", Integer.parseInt(str(spec, "point"))));
            }
            data.add(obj("data_child", items));
        }
        return obj("status", 1, "data", data);
    }
}
