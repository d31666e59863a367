// Stand-in server: the shop's users and their profiles.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import static standin.StandInServer.obj;

public class Accounts {
    public static class User {
        public final String id;
        public final String mobile;
        public String username;
        public String headImg = "";

        User(String id, String mobile, String username) {
            this.id = id;
            this.mobile = mobile;
            this.username = username;
        }
    }

    public final Map<String, User> byId = new LinkedHashMap<>();
    private int nextId = 1000;

    Accounts(StandInServer server) {
        server.route("mindex/action_my.php", "getmy", this::profile);
    }

    /** Adds a user and returns its id. */
    public synchronized User addUser(String mobile, String username) {
        User user = new User(String.valueOf(++nextId), mobile, username);
        byId.put(user.id, user);
        return user;
    }

    private Object profile(StandInServer.Request request) {
        User user = byId.get(request.param("user_id"));
        if (user == null) {
            return obj("status", "");
        }
        return obj("status", "1", "data", obj("username", user.username, "head_img_a", user.headImg));
    }
}
