// Stand-in server: the goods each user has looked at, by date.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class History {
    public static class Entry {
        public final String id;
        public final String userId;
        public final String date;
        public final String goodsId;
        public final String title;
        public final String sealPrice;
        public final String marketPrice;
        public final String imgUrl;

        Entry(String id, String userId, String date, String goodsId, String title, String sealPrice,
              String marketPrice, String imgUrl) {
            this.id = id;
            this.userId = userId;
            this.date = date;
            this.goodsId = goodsId;
            this.title = title;
            this.sealPrice = sealPrice;
            this.marketPrice = marketPrice;
            this.imgUrl = imgUrl;
        }
    }

    public final List<Entry> all = new ArrayList<>();
    private int nextId = 700;

    History(StandInServer server) {
        server.route("mindex/action_index.php", "myhistory", this::list);
        server.route("mindex/action_index.php", "delhistory", this::delete);
    }

    /** Records that the user looked at goods `goodsId` on `date` (yyyy-MM-dd); imgUrl may be null. */
    public synchronized Entry add(String userId, String date, String goodsId, String title, String sealPrice,
                                  String marketPrice, String imgUrl) {
        Entry entry = new Entry(String.valueOf(++nextId), userId, date, goodsId, title, sealPrice, marketPrice, imgUrl);
        all.add(entry);
        return entry;
    }

    /** The user's history grouped by date, the latest date and the latest look first. */
    private Object list(StandInServer.Request request) {
        List<Entry> mine = new ArrayList<>();
        for (Entry entry : all) {
            if (entry.userId.equals(request.param("user_id"))) {
                mine.add(0, entry);
            }
        }
        mine.sort((a, b) -> b.date.compareTo(a.date));
        Map<String, List<Object>> byDate = new LinkedHashMap<>();
        for (Entry e : mine) {
            byDate.computeIfAbsent(e.date, d -> new ArrayList<>()).add(obj("id", e.goodsId, "history_id", e.id,
                    "img_url", e.imgUrl, "title", e.title, "seal_price", e.sealPrice, "market_price", e.marketPrice));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> day : byDate.entrySet()) {
            data.add(obj("add_time", day.getKey(), "child_data", day.getValue()));
        }
        return obj("status", data.isEmpty() ? "0" : "1", "data", data);
    }

    private Object delete(StandInServer.Request request) {
        boolean removed = all.removeIf(entry -> entry.id.equals(request.param("id")));
        return obj("status", removed ? "1" : "0");
    }
}
