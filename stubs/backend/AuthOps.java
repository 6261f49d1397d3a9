/*
 * Stand-in for the app's backend: sign-in, sign-up and profile setup operations (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The country list, the religion and interest lists of the profile forms.
 */
public class AuthOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getCountries", AuthOps::getCountries);
        ops.put("religions", c -> active(c, "religions"));
        ops.put("interests", c -> active(c, "interests"));
    }

    /**
     * data {active?} -> the countries (only the active ones when active is "true"), each with
     * livestreamCount: the streams live now whose streamer is of that country.
     */
    static JsonArray getCountries(Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("countries")) {
            JsonObject country = e.getAsJsonObject().deepCopy();
            if (c.flag("active") && !country.get("active").getAsBoolean()) {
                continue;
            }
            int live = 0;
            for (JsonElement s : c.store.list("liveStreams")) {
                JsonObject owner = c.store.user(s.getAsJsonObject().get("userId").getAsInt());
                live += s.getAsJsonObject().get("active").getAsBoolean()
                        && country.get("name").getAsString().equalsIgnoreCase(owner.get("country").getAsString()) ? 1 : 0;
            }
            country.addProperty("livestreamCount", live);
            data.add(country);
        }
        return data;
    }

    /**
     * No data -> the active items of the seed's religions or interests ({_id, religion|interest, active}).
     */
    static JsonArray active(Call c, String list) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list(list)) {
            if (e.getAsJsonObject().get("active").getAsBoolean()) {
                data.add(e.deepCopy());
            }
        }
        return data;
    }
}
