// Stand-in server: the car catalogue of the seed data (brands with their series; displacements, years and
// configurations offered for every series) and each user's cars, the default car first.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class Cars {
    private final StandInServer server;
    private final Map<String, List<Map<String, Object>>> byUser = new HashMap<>();
    private int nextId = 500;

    Cars(StandInServer server) {
        this.server = server;
        String script = "car/car_parts.php";
        server.route(script, "menulist", r -> obj("result", brands()));
        server.route(script, "menulists", r -> {
            JsonObject brand = find(server.seed.getAsJsonArray("carBrands"), r.param("jmz"));
            return obj("result", brand == null ? new JsonArray() : brand.getAsJsonArray("series"));
        });
        server.route(script, "menulistsr", r -> result(series(r) != null, "carDisplacements"));
        server.route(script, "menulistsrs", r -> result(series(r) != null
                && entry("carDisplacements", r.param("nf")) != null, "carYears"));
        server.route(script, "menulistsrss", r -> result(series(r) != null
                && entry("carDisplacements", r.param("nf")) != null
                && entry("carYears", r.param("pz")) != null, "carConfigs"));
        server.route(script, "car_list", this::list);
        server.route(script, "car_add", this::add);
        server.route(script, "car_del", this::delete);
        server.route(script, "upload_type", this::setDefault);
        server.route(script, "car_update", this::update);
    }

    /** The user's cars as car_list answers them, the default first. */
    public synchronized List<Map<String, Object>> carsOf(String userId) {
        List<Map<String, Object>> cars = byUser.get(userId);
        return cars == null ? new ArrayList<Map<String, Object>>() : cars;
    }

    /** Adds a car of the catalogue (brand, series, displacement, year, configuration ids) after the user's others. */
    public synchronized Map<String, Object> addCar(String userId, String brandId, String seriesId, String plId,
                                                   String nfId, String nkId) {
        JsonObject brand = find(server.seed.getAsJsonArray("carBrands"), brandId);
        JsonObject series = find(brand.getAsJsonArray("series"), seriesId);
        Map<String, Object> car = obj("id", String.valueOf(++nextId),
                "q", title(brand) + " " + title(series),
                "car_pp", brandId, "car_cx", seriesId);
        set(car, entry("carDisplacements", plId), "e", "car_pl");
        set(car, entry("carYears", nfId), "r", "car_nf");
        set(car, entry("carConfigs", nkId), "w", null);
        List<Map<String, Object>> cars = byUser.get(userId);
        if (cars == null) {
            cars = new ArrayList<>();
            byUser.put(userId, cars);
        }
        cars.add(car);
        return car;
    }

    private List<Object> brands() {
        List<Object> brands = new ArrayList<>();
        for (JsonElement e : server.seed.getAsJsonArray("carBrands")) {
            JsonObject brand = e.getAsJsonObject();
            brands.add(obj("id", brand.get("id").getAsString(), "title", title(brand),
                    "lettter_first", brand.get("lettter_first").getAsString()));
        }
        brands.sort((a, b) -> ((String) ((Map<?, ?>) a).get("lettter_first"))
                .compareTo((String) ((Map<?, ?>) b).get("lettter_first")));
        return brands;
    }

    /** The series pl of the brand jmz, or null. */
    private JsonObject series(StandInServer.Request r) {
        JsonObject brand = find(server.seed.getAsJsonArray("carBrands"), r.param("jmz"));
        return brand == null ? null : find(brand.getAsJsonArray("series"), r.param("pl"));
    }

    private Object result(boolean chosen, String list) {
        return obj("result", chosen ? server.seed.getAsJsonArray(list) : new JsonArray());
    }

    private JsonObject entry(String list, String id) {
        return find(server.seed.getAsJsonArray(list), id);
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String title(JsonObject item) {
        return item.get("title").getAsString();
    }

    /** Writes the entry's title (and id) into the car when the entry exists. */
    private static void set(Map<String, Object> car, JsonObject entry, String titleKey, String idKey) {
        if (entry == null) {
            return;
        }
        car.put(titleKey, title(entry));
        if (idKey != null) {
            car.put(idKey, entry.get("id").getAsString());
        }
    }

    private Map<String, Object> car(StandInServer.Request r) {
        for (Map<String, Object> car : carsOf(r.param("userid"))) {
            if (car.get("id").equals(r.param("id"))) {
                return car;
            }
        }
        return null;
    }

    private Object list(StandInServer.Request r) {
        List<Map<String, Object>> cars = carsOf(r.param("userid"));
        return obj("status", cars.isEmpty() ? "0" : "1", "data", cars);
    }

    private Object add(StandInServer.Request r) {
        if (!server.accounts.byId.containsKey(r.param("userid"))) {
            return obj("status", "0", "msg", "请先登录");
        }
        if (series(r) == null || entry("carDisplacements", r.param("nf")) == null
                || entry("carYears", r.param("pz")) == null || entry("carConfigs", r.param("nk")) == null) {
            return obj("status", "0", "msg", "请选择完整的车型");
        }
        addCar(r.param("userid"), r.param("jmz"), r.param("pl"), r.param("nf"), r.param("pz"), r.param("nk"));
        return obj("status", "1", "msg", "添加成功");
    }

    private Object delete(StandInServer.Request r) {
        Map<String, Object> car = car(r);
        if (car == null) {
            return obj("status", "0", "msg", "车辆不存在");
        }
        carsOf(r.param("userid")).remove(car);
        return obj("status", "1", "msg", "已删除");
    }

    private Object setDefault(StandInServer.Request r) {
        Map<String, Object> car = car(r);
        if (car == null) {
            return obj("status", "0", "msg", "车辆不存在");
        }
        List<Map<String, Object>> cars = carsOf(r.param("userid"));
        cars.remove(car);
        cars.add(0, car);
        return obj("status", "1", "msg", "设置成功");
    }

    /** Each of nf (displacement), pz (year) and nk (configuration) that names a catalogue entry replaces that detail. */
    private Object update(StandInServer.Request r) {
        Map<String, Object> car = car(r);
        if (car == null) {
            return obj("status", "0", "msg", "车辆不存在");
        }
        set(car, entry("carDisplacements", r.param("nf")), "e", "car_pl");
        set(car, entry("carYears", r.param("pz")), "r", "car_nf");
        set(car, entry("carConfigs", r.param("nk")), "w", null);
        return obj("status", "1", "msg", "已保存");
    }
}
