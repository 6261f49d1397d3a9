/*
 * Stand-in for the app's backend: the leaderboards of streamers and gifters (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks computed from the gifts sent (giftsSent: liveStreamId, gifterId, coins, createdAt) since
 * the start of the period (UTC): the streamers by the coins their streams earned, the gifters by
 * the coins they gave.
 */
public class LeaderboardOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getMetricsWithRank", c -> board(c, true));
        ops.put("getTopGiftersWithRank", c -> board(c, false));
    }

    /**
     * The start of the period type (daily, weekly, monthly, yearly); error LB-002 for another.
     */
    static Instant since(String type) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate from;
        switch (String.valueOf(type)) {
            case "daily":
                from = today;
                break;
            case "weekly":
                from = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                break;
            case "monthly":
                from = today.withDayOfMonth(1);
                break;
            case "yearly":
                from = today.withDayOfYear(1);
                break;
            default:
                throw Call.error("LB-002", "Unknown leaderboard period");
        }
        return from.atStartOfDay(ZoneOffset.UTC).toInstant();
    }

    /**
     * data {type, page (from 1), limit} -> [{topStreamers (ranks 1-3), streamers (a page of the
     * ranks after them), currentStreamer (the caller's row, empty when unranked)}], or for gifters
     * topGifters, gifters, currentGifter. Nobody ranked answers LB-001, as does a page past the end.
     */
    static JsonArray board(Call c, boolean streamers) {
        Instant since = since(c.str("type"));
        Map<Integer, Integer> coins = new HashMap<>();
        for (JsonElement e : c.store.list("giftsSent")) {
            JsonObject g = e.getAsJsonObject();
            if (!Instant.parse(g.get("createdAt").getAsString()).isBefore(since)) {
                int id = streamers ? c.store.find("liveStreams", "_id", g.get("liveStreamId").getAsString()).get("userId").getAsInt()
                        : g.get("gifterId").getAsInt();
                coins.merge(id, g.get("coins").getAsInt(), Integer::sum);
            }
        }
        List<Integer> ranked = new ArrayList<>(coins.keySet());
        ranked.sort((a, b) -> coins.get(b) - coins.get(a));
        Integer viewer = c.viewerId();
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ranked) {
            JsonObject user = c.store.user(id);
            JsonObject info = new JsonObject();
            info.add("username", user.get("username"));
            info.add("image", user.get("image"));
            JsonObject row = new JsonObject();
            row.add(streamers ? "userInfo" : "gifterInfo", info);
            row.addProperty(streamers ? "userId" : "gifterId", id);
            row.addProperty("type", c.str("type"));
            row.addProperty(streamers ? "totalCoinsEarned" : "giftsValue", coins.get(id));
            if (streamers) {
                row.add("userCash", user.get("cash"));
            }
            row.addProperty("rank", rows.size() + 1);
            row.addProperty("isFollow", c.store.follows(viewer, id));
            rows.add(row);
        }
        int page = c.num("page", 1);
        List<JsonObject> rest = Store.page(rows.subList(Math.min(3, rows.size()), rows.size()), page - 1, c.num("limit", 20));
        if (rows.isEmpty() || page > 1 && rest.isEmpty()) {
            throw Call.error("LB-001", "No one is on the leaderboard yet");
        }
        JsonArray top = new JsonArray();
        rows.subList(0, Math.min(3, rows.size())).forEach(top::add);
        JsonArray list = new JsonArray();
        rest.forEach(list::add);
        JsonObject current = new JsonObject();
        for (JsonObject row : rows) {
            if (viewer != null && row.get(streamers ? "userId" : "gifterId").getAsInt() == viewer) {
                current = row;
            }
        }
        JsonObject reply = new JsonObject();
        reply.add(streamers ? "topStreamers" : "topGifters", top);
        reply.add(streamers ? "streamers" : "gifters", list);
        reply.add(streamers ? "currentStreamer" : "currentGifter", current);
        return StartOps.one(reply);
    }
}
