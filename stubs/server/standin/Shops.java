// Stand-in server: the shops of the seed data and their listing (m=quick) by place, service, distance,
// sort and page.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.obj;

public class Shops {
    public final List<JsonObject> all = new ArrayList<>();

    Shops(StandInServer server) {
        for (JsonElement shop : server.seed.getAsJsonArray("shops")) {
            all.add(shop.getAsJsonObject());
        }
        server.route("mindex/action_index.php", "quick", this::quick);
    }

    public JsonObject byId(String id) {
        for (JsonObject shop : all) {
            if (shop.get("ID").getAsString().equals(id)) {
                return shop;
            }
        }
        return null;
    }

    /**
     * address: every comma-separated part must occur in the shop's address; skill: a service the shop
     * offers; current ("lat,lng") with nearby (metres): shops within reach, nearest first; Comprehensive,
     * tj, pf: orders by sales, recommendation, score; page and pagesize: one page of the result.
     */
    private Object quick(StandInServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        String address = request.param("address");
        String skill = request.param("skill", "");
        for (JsonObject shop : all) {
            boolean in = skill.isEmpty() || shop.getAsJsonArray("skill").contains(new JsonPrimitive(skill));
            for (String part : address == null ? new String[0] : address.split(",")) {
                in &= shop.get("shop_address").getAsString().contains(part);
            }
            if (in) {
                found.add(shop);
            }
        }
        double[] here = position(request.param("current"));
        if (here != null && request.param("nearby") != null) {
            double reach = Double.parseDouble(request.param("nearby"));
            found.removeIf(shop -> distance(here, shop) > reach);
            found.sort(Comparator.comparingDouble(shop -> distance(here, shop)));
        }
        if (request.param("Comprehensive") != null) {
            found.sort(Comparator.comparingDouble(shop -> -shop.get("sales_count").getAsDouble()));
        } else if (request.param("tj") != null) {
            found.sort(Comparator.comparingDouble(shop -> -shop.get("tj").getAsDouble()));
        } else if (request.param("pf") != null) {
            found.sort(Comparator.comparingDouble(shop -> -shop.get("shop_pf").getAsDouble()));
        }
        if (request.param("page") != null && request.param("pagesize") != null) {
            int size = Integer.parseInt(request.param("pagesize"));
            int from = Math.min(found.size(), Integer.parseInt(request.param("page")) * size);
            found = found.subList(from, Math.min(found.size(), from + size));
        }
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return obj("data", data);
    }

    static double[] position(String latLng) {
        try {
            String[] parts = latLng.split(",");
            return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Metres between a position and a shop, on a sphere of the earth's mean radius. */
    static double distance(double[] here, JsonObject shop) {
        double lat1 = Math.toRadians(here[0]);
        double lat2 = Math.toRadians(shop.get("coordinate_Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.get("coordinate_Longitude").getAsDouble() - here[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
