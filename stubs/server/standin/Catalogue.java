// Stand-in server: what the seed data holds for everyone (anti-counterfeit codes).
package standin;

import com.google.gson.JsonElement;

import static standin.StandInServer.obj;

public class Catalogue {
    private final StandInServer server;

    Catalogue(StandInServer server) {
        this.server = server;
        server.route("cwcode/cwcode_Security.php", "list_verify", this::verify);
    }

    private Object verify(StandInServer.Request request) {
        for (JsonElement code : server.seed.getAsJsonArray("genuineCodes")) {
            if (code.getAsString().equals(request.param("id"))) {
                return obj("status", "1", "msg", "正品");
            }
        }
        return obj("status", "0", "msg", "未查询到该防伪码");
    }
}
