// Stand-in server: the goods of the seed catalogue, each user's cart lines, and what an order of them holds (go_car).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.obj;

public class Carts {
    /** A cart line: `number` pieces of goods `goodsId` bought at shop `shopId`, with money ("0") or points ("1"). */
    public static class Line {
        public final String id;
        public final String userId;
        public final String goodsId;
        public final String shopId;
        public int number;
        public String type = "0";

        Line(String id, String userId, String goodsId, String shopId, int number) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
            this.shopId = shopId;
            this.number = number;
        }
    }

    private final StandInServer server;
    public final Map<String, Line> lines = new LinkedHashMap<>();
    private int nextId = 0;

    Carts(StandInServer server) {
        this.server = server;
        server.route("orders/action_orders_shoppingcars.php", "go_car", this::goCar);
        server.route("orders/action_orders.php", "car_lists", this::cartLists);
    }

    /** Puts `number` pieces of the goods into the user's cart and returns the new line. */
    public synchronized Line addLine(String userId, String goodsId, int number, String shopId) {
        Line line = new Line(String.valueOf(++nextId), userId, goodsId, shopId, number);
        lines.put(line.id, line);
        return line;
    }

    /** The seed goods with this id, or null. */
    public JsonObject goods(String id) {
        for (JsonElement goods : server.seed.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The rows an order holds: the cart lines listed in carId ("3,4,"), or for carId "-1" (buy now) the goods of
     * proId with the numbers of num (both lists as "7,8,"). Unknown lines and goods are left out.
     */
    public List<Map<String, Object>> items(String carId, String proId, String num) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (carId != null && !carId.isEmpty() && !"-1".equals(carId)) {
            for (String id : carId.split(",")) {
                Line line = lines.get(id.trim());
                if (line != null) {
                    addRow(rows, line.goodsId, line.number);
                }
            }
        } else if (proId != null && num != null) {
            String[] ids = proId.split(",");
            String[] numbers = num.split(",");
            for (int i = 0; i < ids.length && i < numbers.length; i++) {
                addRow(rows, ids[i].trim(), Integer.parseInt(numbers[i].trim()));
            }
        }
        return rows;
    }

    private void addRow(List<Map<String, Object>> rows, String goodsId, int number) {
        JsonObject goods = goods(goodsId);
        if (goods != null) {
            rows.add(obj("id", goodsId, "img_url", goods.get("img_url").getAsString(), "title", goods.get("title").getAsString(),
                    "number", String.valueOf(number), "seal_price", goods.get("seal_price").getAsString(),
                    "point", goods.get("point").getAsString()));
        }
    }

    /** Money of the rows: the goods' prices times their numbers. */
    public static double goodsAmount(List<Map<String, Object>> rows) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += Double.parseDouble((String) row.get("seal_price")) * Integer.parseInt((String) row.get("number"));
        }
        return sum;
    }

    /** The service fee of the rows (each goods' offset times its number). */
    public double fee(List<Map<String, Object>> rows) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += goods((String) row.get("id")).get("offset").getAsDouble() * Integer.parseInt((String) row.get("number"));
        }
        return sum;
    }

    /** Points the rows cost when bought with points. */
    public static int points(List<Map<String, Object>> rows) {
        int sum = 0;
        for (Map<String, Object> row : rows) {
            sum += Integer.parseInt((String) row.get("point")) * Integer.parseInt((String) row.get("number"));
        }
        return sum;
    }

    private Object goCar(StandInServer.Request request) {
        List<Map<String, Object>> rows = items(request.param("car_id"), request.param("pro_id"), request.param("num"));
        double fee = fee(rows);
        return obj("data", rows, "amount_pay", goodsAmount(rows) + fee,
                "offset", String.format(Locale.ROOT, "%.2f", fee), "amount_point", points(rows));
    }

    /** The user's cart lines in groups by shop and by money or points, each with its shop's name and pieces. */
    private Object cartLists(StandInServer.Request request) {
        Map<String, List<Line>> groups = new LinkedHashMap<>();
        for (Line line : lines.values()) {
            if (line.userId.equals(request.param("userid"))) {
                groups.computeIfAbsent(line.shopId + "/" + line.type, k -> new ArrayList<>()).add(line);
            }
        }
        List<Object> data = new ArrayList<>();
        for (List<Line> group : groups.values()) {
            List<Object> rows = new ArrayList<>();
            int pieces = 0;
            for (Line line : group) {
                JsonObject goods = goods(line.goodsId);
                rows.add(obj("aid", line.id, "shop_id", line.shopId, "pro_id", line.goodsId,
                        "img_url", goods.get("img_url").getAsString(), "title", goods.get("title").getAsString(),
                        "type", line.type, "seal_price", goods.get("seal_price").getAsDouble(),
                        "point", goods.get("point").getAsInt(), "number", line.number));
                pieces += line.number;
            }
            Line first = group.get(0);
            data.add(obj("shops_name", server.shops.byId(first.shopId).get("shop_name").getAsString(),
                    "coun", String.valueOf(pieces), "types", first.type, "data_child", rows));
        }
        return obj("status", data.isEmpty() ? "0" : "1", "data", data);
    }
}
