// Stand-in server: each user's address book, with one default address listed first.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.obj;

public class Addresses {
    public static class Entry {
        public final String id;
        public final String userId;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;

        Entry(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    public final List<Entry> all = new ArrayList<>();
    /** User id to the id of that user's default address. */
    public final Map<String, String> defaults = new HashMap<>();
    private int nextId = 500;

    Addresses(StandInServer server) {
        server.route("orders/address.php", "address_list", this::list);
        server.route("orders/address.php", "add_ress", this::save);
        server.route("orders/address.php", "stat", this::markDefault);
        server.route("orders/address.php", "dell", this::delete);
    }

    public synchronized Entry add(String userId, String name, String mobile, String province, String city, String area,
                                  String address) {
        Entry entry = new Entry(String.valueOf(++nextId), userId);
        all.add(entry);
        set(entry, name, mobile, province, city, area, address);
        return entry;
    }

    /** The user's addresses, the default first, the others in the order they were added. */
    public synchronized List<Entry> of(String userId) {
        List<Entry> listed = new ArrayList<>();
        for (Entry entry : all) {
            if (entry.userId.equals(userId)) {
                listed.add(entry.id.equals(defaults.get(userId)) ? 0 : listed.size(), entry);
            }
        }
        return listed;
    }

    private static void set(Entry entry, String name, String mobile, String province, String city, String area,
                            String address) {
        entry.name = name;
        entry.mobile = mobile;
        entry.province = province;
        entry.city = city;
        entry.area = area;
        entry.address = address;
    }

    private Entry find(String userId, String id) {
        for (Entry entry : of(userId)) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }

    private Object list(StandInServer.Request request) {
        List<Object> data = new ArrayList<>();
        for (Entry e : of(request.param("userid"))) {
            data.add(obj("ID", e.id, "user_name", e.name, "mobile", e.mobile, "province", e.province, "city", e.city,
                    "area", e.area, "address", e.address));
        }
        return obj("status", data.isEmpty() ? "0" : "1", "data", data);
    }

    private Object save(StandInServer.Request request) {
        String userId = request.param("userid");
        Entry entry = "-1".equals(request.param("id")) ? add(userId, null, null, null, null, null, null)
                : find(userId, request.param("id"));
        if (entry == null) {
            return obj("status", "0", "msg", "地址不存在");
        }
        set(entry, request.param("name"), request.param("mobile"), request.param("province"), request.param("city"),
                request.param("area"), request.param("address"));
        return obj("status", "1", "msg", "保存成功", "data", obj("ID", entry.id));
    }

    private Object markDefault(StandInServer.Request request) {
        Entry entry = find(request.param("userid"), request.param("id"));
        if (entry == null) {
            return obj("status", "0", "msg", "地址不存在");
        }
        defaults.put(entry.userId, entry.id);
        return obj("status", "1", "msg", "设置成功");
    }

    private Object delete(StandInServer.Request request) {
        Entry entry = find(request.param("userid"), request.param("id"));
        if (entry == null) {
            return obj("status", "0", "msg", "地址不存在");
        }
        all.remove(entry);
        defaults.remove(entry.userId, entry.id);
        return obj("status", "1", "msg", "删除成功");
    }
}
