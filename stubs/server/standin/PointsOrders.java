// Stand-in server: points orders (orders.php m=order_adds): the points written off must cover what the goods cost;
// the order is then placed through the orders, paid with those points, and the settled cart lines leave the cart.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class PointsOrders {
    private final StandInServer server;
    /** Order id to the write-off sent with it: VIN, plate, mobile, gift count and points (the pingan_* fields). */
    public final Map<String, Map<String, String>> writeOffs = new LinkedHashMap<>();

    PointsOrders(StandInServer server) {
        this.server = server;
        server.route("orders/orders.php", "order_adds", this::add);
    }

    private Object add(StandInServer.Request r) {
        List<Map<String, Object>> rows = server.carts.items(r.param("sids"), r.param("pro_id"), r.param("num"));
        if (rows.isEmpty()) {
            return obj("status", "0", "msg", "商品不存在");
        }
        int cost = Carts.points(rows);
        if (!r.param("pingan_jifen", "").matches("\\d{1,9}") || Integer.parseInt(r.param("pingan_jifen")) < cost) {
            return obj("status", "0", "msg", "核销积分不足, 需要" + cost + "积分");
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder numbers = new StringBuilder();
        for (Map<String, Object> row : rows) {
            ids.append(row.get("id")).append(",");
            numbers.append(row.get("number")).append(",");
        }
        Orders.Order order = server.orders.place(r.param("userid"), "1", "", ids.toString(), numbers.toString());
        order.names = r.param("names");
        order.mobiles = r.param("mobiles");
        order.message = r.param("message");
        order.shopId = r.param("fran_id");
        order.expectTime = r.param("expect_time");
        server.orders.paid(order);
        Map<String, String> writeOff = new LinkedHashMap<>();
        for (String field : new String[]{"pingan_chejia", "pingan_chepai", "pingan_mobile", "pingan_libao", "pingan_jifen"}) {
            writeOff.put(field, r.param(field));
        }
        writeOffs.put(order.id, writeOff);
        for (String line : r.param("sids", "").split(",")) {
            server.carts.lines.remove(line.trim());
        }
        return obj("status", "1", "msg", "兑换成功");
    }
}
