// Stand-in of the shop's HTTP server, for the tests and the start: JDK HttpServer on 127.0.0.1, state in memory,
// requests routed by the script's path and the `m` parameter (read from the query and the form body).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class StandInServer {
    /** Answers one request; the returned object is written as JSON. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A request as the endpoints see it: all parameters of query and form body. */
    public static class Request {
        private final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    public final JsonObject seed;
    public final Accounts accounts;
    public final Catalogue catalogue;
    public final Carts carts;
    public final Coupons coupons;
    public final Reviews reviews;
    public final Addresses addresses;
    public final Favourites favourites;
    public final History history;
    public final Shops shops;
    public final ShopPages shopPages;
    public final Orders orders;
    public final Cars cars;
    public final Goods goods;
    public final Insurance insurance;
    public final RedPackets redPackets;
    public final PointsOrders pointsOrders;

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        carts = new Carts(this);
        coupons = new Coupons(this);
        reviews = new Reviews(this);
        addresses = new Addresses(this);
        favourites = new Favourites(this);
        history = new History(this);
        shops = new Shops(this);
        shopPages = new ShopPages(this);
        orders = new Orders(this);
        cars = new Cars(this);
        goods = new Goods(this);
        insurance = new Insurance(this);
        redPackets = new RedPackets(this);
        pointsOrders = new PointsOrders(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Serves `m` of the script whose path ends with `script` (e.g. "mindex/action_my.php"); m "" serves it without m. */
    public void route(String script, String m, Endpoint endpoint) {
        routes.put(script + "?" + m, endpoint);
    }

    /** A client that sends every request to this server, path and query kept. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl to = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
            return chain.proceed(chain.request().newBuilder().url(to).build());
        }).build();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        parse(body.toString(StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = null;
        for (Map.Entry<String, Endpoint> route : routes.entrySet()) {
            String[] key = route.getKey().split("\\?", 2);
            if (path.endsWith("/" + key[0]) && key[1].equals(params.getOrDefault("m", ""))) {
                endpoint = route.getValue();
            }
        }
        int code = 200;
        byte[] answer;
        if (endpoint == null) {
            code = 404;
            answer = ("no endpoint for " + path + " m=" + params.get("m")).getBytes(StandardCharsets.UTF_8);
        } else {
            Object result;
            synchronized (this) {
                result = endpoint.handle(new Request(params));
            }
            answer = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A JSON object from alternating keys and values, keys in order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
