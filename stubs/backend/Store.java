/*
 * Stand-in for the app's backend: its in-memory state, seeded from one data file (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The seed's collections (users, gifts, categories, countries, packages, sounds, liveStreams,
 * banners, follows, conversations, videos, blockReasons, transactions, games, featureFlags) as live
 * JSON objects, plus the registered devices, the user sessions and the stored objects. Seed strings
 * starting with "/media/" become URLs on this server.
 */
public class Store {

    public final JsonObject db;
    /**
     * Device token (the hex SHA the app computes) -> {udId, appId, clientSecretKey}.
     */
    public final Map<String, JsonObject> devices = new HashMap<>();
    /**
     * User bearer token -> user id; filled by the login operation.
     */
    public final Map<String, Integer> sessions = new HashMap<>();
    /**
     * Stored objects of the storage host: URL path ("/media/1/123.mp4") -> bytes.
     */
    public final Map<String, byte[]> objects = new HashMap<>();
    public final String root;

    Store(Path seed, String root) {
        this.root = root;
        try {
            db = BackendServer.json(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("backend seed not readable: " + seed.toAbsolutePath(), e);
        }
        localUrls(db);
        for (JsonElement g : list("gifts")) {
            JsonObject gift = g.getAsJsonObject();
            String url = gift.get("mediaUrl").getAsString();
            gift.addProperty("size", Media.bytes(url.substring(url.lastIndexOf('/') + 1)).length);
        }
        for (JsonElement g : list("giftsSent")) {
            if (!g.getAsJsonObject().has("createdAt")) {
                g.getAsJsonObject().addProperty("createdAt", Instant.now().toString());
            }
        }
        for (JsonElement s : list("liveStreams")) {
            JsonObject stream = s.getAsJsonObject();
            if (stream.get("active").getAsBoolean() && !stream.has("startDateTime")) {
                // A stream live in the seed starts now, as goLive starts one.
                stream.addProperty("startDateTime", DiscoverOps.DATE.format(Instant.now()));
                stream.addProperty("followersAtStart", userView(user(stream.get("userId").getAsInt()), null).get("followers").getAsInt());
            }
        }
    }

    private void localUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getValue().isJsonPrimitive() && en.getValue().getAsString().startsWith("/media/")) {
                    en.setValue(new JsonPrimitive(root + en.getValue().getAsString().substring(1)));
                } else {
                    localUrls(en.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::localUrls);
        }
    }

    /**
     * A collection by name (created empty when the seed has none).
     */
    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /**
     * The first object of a collection whose key has the given value (compared as text).
     */
    public JsonObject find(String name, String key, Object value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject user(int id) {
        return find("users", "id", id);
    }

    public boolean follows(Integer followerId, int followedId) {
        if (followerId == null) {
            return false;
        }
        for (JsonElement e : list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("followerId").getAsInt() == followerId && f.get("followedId").getAsInt() == followedId) {
                return true;
            }
        }
        return false;
    }

    private int count(String name, String key, int id) {
        int n = 0;
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            n += v != null && v.getAsInt() == id ? 1 : 0;
        }
        return n;
    }

    /**
     * A user as the models read it: the stored fields plus age, follower counts, streams, views,
     * videos, the active stream's id, and isFollow as seen by the viewer (null for a guest).
     */
    public JsonObject userView(JsonObject user, Integer viewerId) {
        JsonObject u = user.deepCopy();
        int id = u.get("id").getAsInt();
        if (u.has("birthday")) {
            u.addProperty("age", Period.between(LocalDate.parse(u.get("birthday").getAsString()), LocalDate.now()).getYears());
        }
        u.addProperty("followers", count("follows", "followedId", id));
        u.addProperty("followed", count("follows", "followerId", id));
        u.addProperty("videosCount", count("videos", "userId", id));
        u.addProperty("streams", count("liveStreams", "userId", id));
        int views = 0;
        u.addProperty("liveStreamId", "");
        for (JsonElement e : list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == id) {
                views += s.has("views") ? s.get("views").getAsInt() : 0;
                if (s.get("active").getAsBoolean()) {
                    u.addProperty("liveStreamId", s.get("_id").getAsString());
                }
            }
        }
        u.addProperty("views", views);
        u.addProperty("isFollow", follows(viewerId, id));
        return u;
    }

    /**
     * A live stream with its streamer's userInfo, isFollow and duration ("HH:mm:ss" so far, or until
     * it ended).
     */
    public JsonObject streamView(JsonObject stream, Integer viewerId) {
        JsonObject s = stream.deepCopy();
        int owner = s.get("userId").getAsInt();
        s.add("userInfo", userView(user(owner), viewerId));
        s.addProperty("isFollow", follows(viewerId, owner));
        if (s.has("startDateTime")) {
            Instant start = Instant.parse(s.get("startDateTime").getAsString());
            Instant end = s.has("endDateTime") ? Instant.parse(s.get("endDateTime").getAsString()) : Instant.now();
            long seconds = end.getEpochSecond() - start.getEpochSecond();
            s.addProperty("duration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        return s;
    }

    /**
     * Page `page` (from 0) of `limit` items.
     */
    public static <T> List<T> page(List<T> items, int page, int limit) {
        int from = Math.min(items.size(), page * limit);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }
}
