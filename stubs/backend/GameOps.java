/*
 * Stand-in for the app's backend: the rewarded-ad operation of the web games (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

/**
 * The reward that watching a game's ad earns: the game's adReward added to the user's record on
 * that game's leaderboard.
 */
public class GameOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("gameRewardAddition", GameOps::gameRewardAddition);
    }

    /**
     * data {gameid} -> [the logged-in user's latest record of that game, its score raised by the
     * game's adReward (a new record when there is none), with game{name} and user{username}].
     */
    static JsonArray gameRewardAddition(Call c) {
        JsonObject user = c.user();
        JsonObject game = c.store.find("games", "id", c.str("gameid"));
        if (game == null) {
            throw Call.error("GM-404", "Game not found");
        }
        JsonObject record = null;
        for (JsonElement e : c.store.list("gameRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("gameId").getAsString().equals(game.get("id").getAsString())
                    && r.get("userId").getAsInt() == user.get("id").getAsInt()) {
                record = r;
            }
        }
        String now = Instant.now().toString();
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", c.store.list("gameRecords").size() + 1);
            record.addProperty("gameId", game.get("id").getAsString());
            record.addProperty("userId", user.get("id").getAsInt());
            record.addProperty("score", 0);
            record.addProperty("scoreLabel", game.get("scoreLabel").getAsString());
            record.addProperty("active", true);
            record.addProperty("createdAt", now);
            c.store.list("gameRecords").add(record);
        }
        record.addProperty("score", record.get("score").getAsInt() + game.get("adReward").getAsInt());
        record.addProperty("updatedAt", now);
        JsonObject view = record.deepCopy();
        JsonObject gameName = new JsonObject();
        gameName.add("name", game.get("name"));
        view.add("game", gameName);
        JsonObject userName = new JsonObject();
        userName.add("username", user.get("username"));
        view.add("user", userName);
        c.message = game.get("adReward").getAsInt() + " " + game.get("scoreLabel").getAsString() + " added for watching the ad";
        return StartOps.one(view);
    }
}
