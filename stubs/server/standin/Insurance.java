// Stand-in server: the car-insurance quote request (m=pass) that hands back the data the insurer's page
// is opened with.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static standin.StandInServer.obj;

public class Insurance {
    private final StandInServer server;
    /** The quotes asked for, each under the jia_data it was answered with. */
    public final Map<String, JsonObject> quotes = new LinkedHashMap<>();

    Insurance(StandInServer server) {
        this.server = server;
        server.route("zhonganPR/Decrypt_.encryption.php", "pass", this::pass);
    }

    /**
     * Needs the channel "open20160501" and a bitContent holding the owner's name, ID number, plate and a
     * known shop (under "userID"); answers status "1" with the quote's data encoded, else status "0".
     */
    private Object pass(StandInServer.Request request) {
        JsonObject content;
        try {
            content = JsonParser.parseString(request.param("bitContent", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("status", "0");
        }
        for (String key : new String[]{"ownerName", "certificateNo", "vehicleLicencePlateNo", "userID"}) {
            JsonElement value = content.get(key);
            if (value == null || value.getAsString().isEmpty()) {
                return obj("status", "0");
            }
        }
        if (!"open20160501".equals(request.param("openlist")) || server.shops.byId(content.get("userID").getAsString()) == null) {
            return obj("status", "0");
        }
        content.addProperty("quoteNo", "Q" + (10001 + quotes.size()));
        String jiaData = Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8));
        quotes.put(jiaData, content);
        return obj("status", "1", "jia_data", jiaData);
    }
}
