// Stand-in server: the goods each user keeps as favourites.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.StandInServer.obj;

public class Favourites {
    public static class Entry {
        public final String id;
        public final String userId;
        public final String goodsId;
        public final String type;
        public final String title;
        public final String sealPrice;
        public final String imgUrl;

        Entry(String id, String userId, String goodsId, String type, String title, String sealPrice, String imgUrl) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
            this.type = type;
            this.title = title;
            this.sealPrice = sealPrice;
            this.imgUrl = imgUrl;
        }
    }

    /** Newest first. */
    public final List<Entry> all = new ArrayList<>();
    private int nextId = 300;

    Favourites(StandInServer server) {
        server.route("ios/ios_sc.php", "sclist", this::list);
        server.route("ios/ios_sc.php", "sclist_z", this::remove);
    }

    /** Keeps goods `goodsId` of type "0" (shop goods) or "1" as a favourite of the user; imgUrl may be null. */
    public synchronized Entry add(String userId, String goodsId, String type, String title, String sealPrice,
                                  String imgUrl) {
        Entry entry = new Entry(String.valueOf(++nextId), userId, goodsId, type, title, sealPrice, imgUrl);
        all.add(0, entry);
        return entry;
    }

    public synchronized List<Entry> of(String userId) {
        List<Entry> mine = new ArrayList<>();
        for (Entry entry : all) {
            if (entry.userId.equals(userId)) {
                mine.add(entry);
            }
        }
        return mine;
    }

    private Object list(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        for (Entry e : of(request.param("loging_in_id"))) {
            data.add(obj("id", e.id, "goods_id", e.goodsId, "type", e.type, "img_url", e.imgUrl, "title", e.title,
                    "seal_price", e.sealPrice));
        }
        return obj("status", data.isEmpty() ? "0" : "1", "data", data);
    }

    private Object remove(StandInServer.Request request) {
        List<String> ids = Arrays.asList(request.param("ids", "").split(","));
        boolean removed = all.removeIf(entry -> ids.contains(entry.id));
        return obj("status", removed ? "1" : "0", "msg", removed ? "已取消收藏" : "收藏不存在");
    }
}
