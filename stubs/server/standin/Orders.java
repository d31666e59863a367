// Stand-in server: the users' orders (cash, points and red-packet orders) with their status, payment,
// service code and booked shop and date; the cashier's payment orders; reviews of an order's goods (kept
// in Reviews) and the STS token for their photo uploads.
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.obj;

public class Orders {
    public static final String UNPAID = "待付款";
    public static final String TO_SERVE = "待服务";
    public static final String TO_REVIEW = "待评价";
    public static final String DONE = "已完成";
    public static final String CANCELLED = "已取消";
    public static final String RED_PACKET = "天降红包";

    /** One ordered goods item of an order (the app's "child" of an order). */
    public static class Line {
        public final String id;
        public final JsonObject goods;
        public final int quantity;

        Line(String id, JsonObject goods, int quantity) {
            this.id = id;
            this.goods = goods;
            this.quantity = quantity;
        }

        String field(String name) {
            return goods.get(name).getAsString();
        }
    }

    public static class Order {
        public final String id;
        public final String seqno;
        public final String userId;
        /** "0" paid in money, "1" in points. */
        public final String buyType;
        /** "" or RED_PACKET. */
        public final String activity;
        public final String addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        public final List<Line> lines = new ArrayList<>();
        public String status = UNPAID;
        public boolean paid;
        public String names = "";
        public String mobiles = "";
        public String message = "";
        public String shopId = "";
        public String expectTime = "";
        public String coupon = "0.00";
        public String serviceCode = "";
        public String returnReason;

        Order(String id, String userId, String buyType, String activity) {
            this.id = id;
            this.seqno = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + id;
            this.userId = userId;
            this.buyType = buyType;
            this.activity = activity;
        }

        double sum(String field) {
            double total = 0;
            for (Line line : lines) {
                total += Double.parseDouble(line.field(field)) * line.quantity;
            }
            return total;
        }

        /** The order's total: goods and service fees less the coupon; for a red packet the goods it covers. */
        public String zje() {
            double goods = sum("seal_price");
            return money(RED_PACKET.equals(activity) ? goods : goods + sum("offset") - Double.parseDouble(coupon));
        }

        public String offset() {
            return money(sum("offset"));
        }

        public String zjf() {
            return String.valueOf((int) sum("point"));
        }
    }

    private final StandInServer server;
    /** Newest first. */
    public final List<Order> all = new ArrayList<>();
    private final Random random = new Random();
    private int nextOrderId = 500;
    private int nextLineId = 9000;

    Orders(StandInServer server) {
        this.server = server;
        server.route("orders/orders.php", "order_add", this::add);
        server.route("orders/orders.php", "orderslist", r -> list(r, null));
        server.route("orders/orders.php", "11", r -> list(r, UNPAID));
        server.route("orders/orders.php", "22", r -> list(r, TO_SERVE));
        server.route("orders/orders.php", "44", r -> list(r, TO_REVIEW));
        server.route("orders/orders.php", "type_sc", this::cancel);
        server.route("orders/orders.php", "type_dete", this::serviceDone);
        server.route("orders/orders.php", "order_deta", this::detail);
        server.route("PAY/action_orders_s.php", "shop_upload", this::book);
        server.route("sts-server/sts.php", "", this::stsToken);
        server.route("ios/ios_sheill.php", "qupinjia", this::review);
    }

    /**
     * Places an order of the goods (ids and numbers as comma lists, e.g. "101,102," and "1,2,") for the
     * user; it waits for payment. Answers null when a goods id is unknown.
     */
    public synchronized Order place(String userId, String buyType, String activity, String goodsIds, String numbers) {
        Order order = new Order(String.valueOf(++nextOrderId), userId, buyType, activity);
        String[] ids = goodsIds.split(",");
        String[] counts = numbers.split(",");
        for (int i = 0; i < ids.length; i++) {
            JsonObject goods = server.carts.goods(ids[i]);
            if (goods == null) {
                return null;
            }
            order.lines.add(new Line(String.valueOf(++nextLineId), goods, Integer.parseInt(counts[i])));
        }
        all.add(0, order);
        return order;
    }

    /** The payment came in (as the payment provider tells the shop): the order waits for its service. */
    public synchronized void paid(Order order) {
        order.paid = true;
        order.status = TO_SERVE;
        order.serviceCode = String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
    }

    public synchronized Order bySeqno(String seqno) {
        for (Order order : all) {
            if (order.seqno.equals(seqno)) {
                return order;
            }
        }
        return null;
    }

    public synchronized Order byId(String id) {
        for (Order order : all) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The order holding the line with this id. */
    public synchronized Order byLine(String lineId) {
        for (Order order : all) {
            for (Line line : order.lines) {
                if (line.id.equals(lineId)) {
                    return order;
                }
            }
        }
        return null;
    }

    String shopName(String shopId) {
        JsonObject shop = server.shops.byId(shopId);
        return shop == null ? "" : shop.get("shop_name").getAsString();
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean absent(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    /** Creates an order from the cashier (or a free red-packet order), or pays the order out_trade_no. */
    private Object add(StandInServer.Request r) {
        Order order;
        if (r.param("out_trade_no") != null) {
            order = bySeqno(r.param("out_trade_no"));
            if (order == null || !UNPAID.equals(order.status)) {
                return obj("status", "0", "msg", "订单不存在或已支付");
            }
        } else {
            order = place(r.param("userid"), "0", "3".equals(r.param("activity_id")) ? RED_PACKET : "",
                    r.param("goods_id"), r.param("number"));
            if (order == null) {
                return obj("status", "0", "msg", "商品不存在");
            }
            order.names = r.param("names");
            order.mobiles = r.param("mobiles");
            order.message = r.param("message");
            order.shopId = absent(r.param("fran_id")) ? "" : r.param("fran_id");
            order.expectTime = r.param("expect_time", "");
            order.coupon = absent(r.param("amount_coupon")) ? "0.00" : money(Double.parseDouble(r.param("amount_coupon")));
            if (RED_PACKET.equals(order.activity)) {
                server.redPackets.use(r.param("coupon_id"));
            } else {
                server.coupons.use(order.userId, r.param("coupon_id"));
            }
        }
        String payType = r.param("pay_type");
        if (payType == null) {
            paid(order);
            return obj("status", "1", "msg", "兑换成功");
        }
        String amount = RED_PACKET.equals(order.activity) ? order.offset() : order.zje();
        if ("wx".equals(payType)) {
            String prepayId = "wx" + order.seqno;
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // Unlike WeChat Pay, which issues the prepay id itself and checks a sign made with the
            // merchant's key, this prepay id is built from the seqno and the sign is a hex string
            // hash, so WeChat would refuse this request as a real payment.
            return obj("wxPay", obj("appid", "wxstandin", "partnerid", "1900000109", "prepayid", prepayId,
                    "noncestr", nonce, "timestamp", time,
                    "sign", Integer.toHexString((prepayId + nonce + time + amount).hashCode()).toUpperCase(Locale.ROOT)));
        }
        return obj("order", "out_trade_no=" + order.seqno + "&total_amount=" + amount + "&subject="
                + order.lines.get(0).field("title"), "msg", "下单成功", "order_id", order.id);
    }

    private Object list(StandInServer.Request r, String status) {
        List<Object> data = new ArrayList<>();
        synchronized (this) {
            for (Order order : all) {
                if (order.userId != null && order.userId.equals(r.param("userid")) && !CANCELLED.equals(order.status)
                        && (status == null || status.equals(order.status))) {
                    List<Object> children = new ArrayList<>();
                    int count = 0;
                    for (Line line : order.lines) {
                        children.add(obj("id", line.id, "aid", order.id, "order_id", order.id,
                                "img_url", line.field("img_url"), "product_title", line.field("title"),
                                "order_buy_type", order.buyType, "point", line.field("point"),
                                "real_price", line.field("seal_price"), "quantity", String.valueOf(line.quantity)));
                        count += line.quantity;
                    }
                    data.add(obj("shop_name", shopName(order.shopId), "numbers", String.valueOf(count),
                            "status", order.status, "order_buy_type", order.buyType, "zjf", order.zjf(),
                            "activity_id", order.activity, "amount_offset", order.offset(), "zje", order.zje(),
                            "is_shop", TO_SERVE.equals(order.status) ? "1" : "0",
                            "payment_status", order.paid ? "1" : "0", "order_seqno", order.seqno,
                            "shop_id", order.shopId, "expect_time", order.expectTime,
                            "service_code", order.serviceCode, "child_data", children));
                }
            }
        }
        return obj("data", data);
    }

    /** The orders of the lines order_ids ("7,9,"). */
    private List<Order> ofLines(String lineIds) {
        List<Order> orders = new ArrayList<>();
        for (String id : lineIds.split(",")) {
            Order order = byLine(id);
            if (order != null && !orders.contains(order)) {
                orders.add(order);
            }
        }
        return orders;
    }

    private synchronized Object cancel(StandInServer.Request r) {
        List<Order> orders = ofLines(r.param("order_ids", ""));
        if (orders.isEmpty()) {
            return obj("status", "0", "msg", "订单不存在");
        }
        for (Order order : orders) {
            order.status = CANCELLED;
            order.returnReason = r.param("return_reason");
        }
        return obj("status", "1", "msg", "订单已取消");
    }

    private synchronized Object serviceDone(StandInServer.Request r) {
        List<Order> orders = ofLines(r.param("order_ids", ""));
        if (orders.isEmpty()) {
            return obj("status", "0", "msg", "订单不存在");
        }
        for (Order order : orders) {
            if (!TO_SERVE.equals(order.status)) {
                return obj("status", "0", "msg", "订单不在待服务中");
            }
        }
        for (Order order : orders) {
            order.status = TO_REVIEW;
        }
        return obj("status", "1", "msg", "服务已完成");
    }

    private synchronized Object detail(StandInServer.Request r) {
        Order order = byId(r.param("order_ids"));
        if (order == null || !order.userId.equals(r.param("userid"))) {
            return obj("status", "0");
        }
        List<Object> children = new ArrayList<>();
        for (Line line : order.lines) {
            children.add(obj("img_url", line.field("img_url"), "product_title", line.field("title"),
                    "quantity", String.valueOf(line.quantity), "order_buy_type", order.buyType,
                    "point", line.field("point"), "real_price", line.field("seal_price")));
        }
        return obj("data", obj("status", order.status, "name", order.names, "mobile", order.mobiles,
                "shop_name", shopName(order.shopId), "expect_time", order.expectTime, "add_time", order.addTime,
                "order_seqno", order.seqno, "message", order.message, "amount_offset", order.offset(),
                "amount_coupon", order.coupon, "activity_id", order.activity, "order_buy_type", order.buyType,
                "zje", order.zje(), "zjf", order.zjf(), "child_data", children));
    }

    /** Books the order's service shop (kept when none is given) and date. */
    private synchronized Object book(StandInServer.Request r) {
        Order order = byId(r.param("order_id"));
        if (order == null || !order.userId.equals(r.param("userid"))) {
            return obj("status", "0", "msg", "订单不存在");
        }
        if (!absent(r.param("franchisee_id"))) {
            order.shopId = r.param("franchisee_id");
        }
        order.expectTime = r.param("expect_time", "");
        return obj("status", "1", "msg", "预约成功");
    }

    /**
     * Reviews the goods of an order waiting for its review, then the order is done. Per line (id "c1,c2,"):
     * remark ("a&incise;b&incise;"), grade ("4.0,5.0,") and photos (OSS keys, "k1,k2&incise;k3&incise;").
     */
    private synchronized Object review(StandInServer.Request r) {
        Order order = byId(r.param("order_id"));
        if (order == null || !order.userId.equals(r.param("user_id")) || !TO_REVIEW.equals(order.status)) {
            return obj("status", "0", "msg", "订单不可评价");
        }
        String[] ids = r.param("id", "").split(",");
        String[] remarks = r.param("remark", "").split("&incise;");
        String[] grades = r.param("gradsum", "").split(",");
        String[] photos = r.param("img_url", "").split("&incise;");
        for (int i = 0; i < ids.length; i++) {
            for (Line line : order.lines) {
                if (line.id.equals(ids[i])) {
                    List<String> urls = new ArrayList<>();
                    for (String key : i < photos.length && !photos[i].isEmpty() ? photos[i].split(",") : new String[0]) {
                        urls.add("https://yntz2.oss-cn-shanghai.aliyuncs.com/" + key);
                    }
                    server.reviews.add(order.userId, line.field("title"), line.field("img_url"), line.field("seal_price"),
                            (int) Float.parseFloat(grades[i]), i < remarks.length ? remarks[i] : "", urls);
                }
            }
        }
        order.status = DONE;
        return obj("status", "1", "msg", "评价成功");
    }

    /** A temporary upload credential, as the STS server hands out. */
    private Object stsToken(StandInServer.Request r) {
        // Unlike Alibaba Cloud STS, which hands out keys that OSS accepts, these are random
        // strings, so an upload signed with them is rejected by OSS.
        return obj("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""),
                "SecurityToken", UUID.randomUUID().toString());
    }
}
