/*
 * Stand-in for the app's backend: the web games, their pages, rewarded ads and leaderboards (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The games (seed games), joining one (its cost in coins, and its page on this server, whose
 * button reports the score to the app's JS bridge as a game does), the reward that watching a
 * game's ad earns (the game's adReward added to the user's record on that game's leaderboard), and
 * a game's leaderboard of a day, from the records.
 */
public class GameOps {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("gameRewardAddition", GameOps::gameRewardAddition);
        ops.put("getGames", GameOps::getGames);
        ops.put("joinGame", GameOps::joinGame);
        ops.put("dateWise", GameOps::dateWise);
    }

    private static JsonObject game(Call c, String id) {
        JsonObject game = c.store.find("games", "id", id);
        if (game == null) {
            throw Call.error("GM-404", "Game not found");
        }
        return game;
    }

    /**
     * -> the active games, each with _id.
     */
    static JsonArray getGames(Call c) {
        JsonArray games = new JsonArray();
        for (JsonElement e : c.store.list("games")) {
            if (e.getAsJsonObject().get("active").getAsBoolean()) {
                JsonObject game = e.getAsJsonObject().deepCopy();
                game.add("_id", game.get("id"));
                games.add(game);
            }
        }
        if (games.isEmpty()) {
            throw Call.error("GM-001", "No games right now");
        }
        return games;
    }

    /**
     * data {gameId} -> [{gameId, cost, currency, url, isLeaderBoard, gamePlayParameter, buttonId,
     * closedEvent, rewardAd}]: the game's coin cost leaves the wallet (GM-002 when short), and url
     * is the game's page on this server, which the app opens with ?<gamePlayParameter>=<user token>.
     */
    static JsonArray joinGame(Call c) {
        JsonObject me = c.user();
        JsonObject game = game(c, c.str("gameId"));
        int cost = game.getAsJsonArray("currency").get(0).getAsJsonObject().get("amount").getAsInt();
        if (me.get("coins").getAsInt() < cost) {
            throw Call.error("GM-002", "Insufficient coin balance, please recharge");
        }
        me.addProperty("coins", me.get("coins").getAsInt() - cost);
        String path = "/games/" + game.get("id").getAsString() + ".html";
        c.store.objects.put(path, ("<!DOCTYPE html><html><body><h3>" + game.get("name").getAsString() + "</h3>"
                + "<button id=play onclick=\"android.gameOver(Math.floor(Math.random() * 100) + 1)\">Finish game</button>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        reply.add("gameId", game.get("id"));
        reply.addProperty("cost", cost);
        reply.add("currency", game.getAsJsonArray("currency").get(0).getAsJsonObject().get("type"));
        reply.addProperty("url", c.store.root + path.substring(1));
        reply.add("isLeaderBoard", game.get("isLeaderBoard"));
        reply.add("gamePlayParameter", game.get("gamePlayParameter"));
        reply.addProperty("buttonId", "play");
        reply.addProperty("closedEvent", "gameOver");
        reply.add("rewardAd", game.get("rewardAd"));
        return StartOps.one(reply);
    }

    /**
     * data {gameid, startDate, endDate ("yyyy-MM-dd HH:mm:ss" UTC), page, size} -> [{startTime (now),
     * endTime (the end of the range), in epoch ms; topPlayer (ranks 1-3), OtherUser (a page of the
     * ranks after them), userInfo ([the caller's row] or [])}], ranking each player's best score
     * in the range, with the game's prize for the rank. No record answers GM-003 with
     * data [{startTime, endTime}].
     */
    static JsonArray dateWise(Call c) {
        JsonObject game = game(c, c.str("gameid"));
        Instant start = LocalDateTime.parse(c.str("startDate"), DATE_TIME).toInstant(ZoneOffset.UTC);
        Instant end = LocalDateTime.parse(c.str("endDate"), DATE_TIME).toInstant(ZoneOffset.UTC);
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement e : c.store.list("gameRecords")) {
            JsonObject r = e.getAsJsonObject();
            Instant at = Instant.parse(r.get("createdAt").getAsString());
            if (r.has("gameId") && r.get("gameId").getAsString().equals(game.get("id").getAsString()) && !at.isBefore(start) && !at.isAfter(end)
                    && (!best.containsKey(r.get("userId").getAsInt())
                    || best.get(r.get("userId").getAsInt()).get("score").getAsInt() < r.get("score").getAsInt())) {
                best.put(r.get("userId").getAsInt(), r);
            }
        }
        JsonObject times = new JsonObject();
        times.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
        times.addProperty("endTime", String.valueOf(end.toEpochMilli()));
        List<JsonObject> rows = new ArrayList<>();
        best.values().stream().sorted((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt()).forEach(r -> {
            JsonObject user = c.store.user(r.get("userId").getAsInt());
            JsonObject info = new JsonObject();
            info.add("username", user.get("username"));
            info.add("image", user.get("image"));
            JsonObject row = r.deepCopy();
            row.add("user", info);
            row.addProperty("rank", rows.size() + 1);
            JsonArray prizes = game.getAsJsonArray("prizes");
            row.addProperty("prize", rows.size() < prizes.size() ? prizes.get(rows.size()).getAsDouble() : 0);
            row.addProperty("prizeLabel", "USD");
            rows.add(row);
        });
        if (rows.isEmpty()) {
            Call.Fail none = Call.error("GM-003", "No one has played in this period yet");
            none.data = StartOps.one(times);
            throw none;
        }
        JsonArray top = new JsonArray();
        rows.subList(0, Math.min(3, rows.size())).forEach(top::add);
        JsonArray others = new JsonArray();
        Store.page(rows.subList(Math.min(3, rows.size()), rows.size()), c.num("page", 1) - 1, c.num("size", 20)).forEach(others::add);
        JsonArray mine = new JsonArray();
        Integer viewer = c.viewerId();
        rows.stream().filter(r -> viewer != null && r.get("userId").getAsInt() == viewer).forEach(mine::add);
        times.add("topPlayer", top);
        times.add("OtherUser", others);
        times.add("userInfo", mine);
        return StartOps.one(times);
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
            if (r.has("gameId") && r.get("gameId").getAsString().equals(game.get("id").getAsString())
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
