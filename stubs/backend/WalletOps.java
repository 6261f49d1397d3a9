/*
 * Stand-in for the app's backend: the operations of the wallet and the stream stats (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The logged-in user's wallet transactions, and the metrics of the live streams they ended, by
 * day or by month.
 */
public class WalletOps {

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getTransactions", WalletOps::getTransactions);
        ops.put("getLiveStreamMetrics", WalletOps::metrics);
        ops.put("getUserMetrics", WalletOps::metrics);
    }

    /**
     * data {page (from 1), records, wallet} -> [{userData[{id, cash}], transactionsData[{monthYear,
     * transactions}]}]: a page of the logged-in user's transactions in that wallet, newest first,
     * grouped by month. An empty page answers error TR-001.
     */
    static JsonArray getTransactions(Call c) {
        JsonObject user = c.user();
        int me = user.get("id").getAsInt();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.store.list("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsInt() == me && t.get("wallet").getAsString().equals(String.valueOf(c.str("wallet")))) {
                mine.add(t);
            }
        }
        mine.sort(Comparator.comparing((JsonObject t) -> t.get("createdAt").getAsString()).reversed());
        List<JsonObject> page = Store.page(mine, c.num("page", 1) - 1, c.num("records", 20));
        if (page.isEmpty()) {
            throw Call.error("TR-001", "No transactions found");
        }
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject t : page) {
            String month = MONTH.format(Instant.parse(t.get("createdAt").getAsString()));
            months.computeIfAbsent(month, k -> new JsonArray()).add(t.deepCopy());
        }
        JsonArray groups = new JsonArray();
        months.forEach((month, transactions) -> {
            JsonObject group = new JsonObject();
            group.addProperty("monthYear", month);
            group.add("transactions", transactions);
            groups.add(group);
        });
        JsonObject userData = new JsonObject();
        userData.addProperty("id", me);
        userData.add("cash", user.get("cash"));
        JsonArray users = new JsonArray();
        users.add(userData);
        JsonObject result = new JsonObject();
        result.add("userData", users);
        result.add("transactionsData", groups);
        return StartOps.one(result);
    }

    /**
     * data {type: daily|monthly} -> rows of the logged-in user's ended live streams summed by day
     * or by month, newest first (a row: day, month, year, totalSessions, totalLiveStreamDays,
     * totalLiveStreamTime in seconds, totalViews, totalComments, totalCoinsEarned, userCash), and
     * success.headerData {type, totalDMYCount (the number of rows), totalLiveStreamTime,
     * totalCoinsEarned, userCash}. No ended stream answers error MT-001.
     */
    static JsonArray metrics(Call c) {
        int me = c.user().get("id").getAsInt();
        boolean daily = !"monthly".equals(c.str("type"));
        List<JsonObject> ended = new ArrayList<>();
        for (JsonElement e : c.store.list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == me && s.has("endDateTime")) {
                ended.add(s);
            }
        }
        if (ended.isEmpty()) {
            throw Call.error("MT-001", "No live stream stats yet");
        }
        ended.sort(Comparator.comparing((JsonObject s) -> s.get("startDateTime").getAsString()).reversed());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, List<String>> days = new LinkedHashMap<>();
        JsonObject header = new JsonObject();
        header.addProperty("type", daily ? "daily" : "monthly");
        for (JsonObject s : ended) {
            Instant start = Instant.parse(s.get("startDateTime").getAsString());
            String day = DAY.format(start), month = MONTH.format(start);
            JsonObject row = rows.computeIfAbsent(daily ? day : month, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("userId", me);
                r.addProperty("type", daily ? "daily" : "monthly");
                r.addProperty("day", daily ? day : null);
                r.addProperty("month", month);
                r.addProperty("year", start.atZone(ZoneOffset.UTC).getYear());
                return r;
            });
            List<String> rowDays = days.computeIfAbsent(daily ? day : month, k -> new ArrayList<>());
            if (!rowDays.contains(day)) {
                rowDays.add(day);
            }
            row.addProperty("totalLiveStreamDays", rowDays.size());
            long seconds = Instant.parse(s.get("endDateTime").getAsString()).getEpochSecond() - start.getEpochSecond();
            add(row, "totalSessions", 1);
            add(row, "totalLiveStreamTime", seconds);
            add(row, "totalViews", s.has("views") ? s.get("views").getAsInt() : 0);
            add(row, "totalComments", s.getAsJsonObject("counts").get("comments").getAsInt());
            add(row, "totalCoinsEarned", s.get("coinsEarned").getAsInt());
            add(row, "userCash", s.has("cashEarned") ? s.get("cashEarned").getAsDouble() : 0);
            add(header, "totalLiveStreamTime", seconds);
            add(header, "totalCoinsEarned", s.get("coinsEarned").getAsInt());
            add(header, "userCash", s.has("cashEarned") ? s.get("cashEarned").getAsDouble() : 0);
        }
        header.addProperty("totalDMYCount", rows.size());
        c.success.add("headerData", header);
        JsonArray data = new JsonArray();
        rows.values().forEach(data::add);
        return data;
    }

    private static void add(JsonObject o, String key, double value) {
        double sum = (o.has(key) ? o.get(key).getAsDouble() : 0) + value;
        if (sum == Math.rint(sum)) {
            o.addProperty(key, (long) sum);
        } else {
            o.addProperty(key, Math.round(sum * 100) / 100.0);
        }
    }
}
