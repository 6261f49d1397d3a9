/*
 * Stand-in for the app's backend: the operations of a streamer going live, with its PvP battles
 * (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

/**
 * Categories, a stream's token and channel, going live with a cover, ending with the stream's
 * summary, its gifters, blocking one of them, and a PvP battle: the invitation (a push to the
 * invited gifter) and, once it is accepted, the end of the battle on both streams' ls channels.
 * The PvP timers take the server's lock, as its requests do, so the state needs no other locking.
 */
public class GoLiveOps {

    /** How long the winner's punishment runs before the battle closes. */
    static final Duration PUNISHMENT = Duration.ofSeconds(30);
    private static BiConsumer<Runnable, Long> clock;

    static void register(Map<String, BackendServer.Op> ops, BackendServer server) {
        ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        // The timers take the server's lock, as its requests do.
        clock = (task, millis) -> timers.schedule(() -> {
            synchronized (server) {
                task.run();
            }
        }, millis, TimeUnit.MILLISECONDS);
        ops.put("getCategories", c -> c.store.list("categories").deepCopy());
        ops.put("getToken", GoLiveOps::getToken);
        ops.put("goLive", GoLiveOps::goLive);
        ops.put("endLive", GoLiveOps::endLive);
        ops.put("getGifters", GoLiveOps::getGifters);
        ops.put("sendPvpRequest", GoLiveOps::sendPvpRequest);
        ops.put("reportAndBlockGifter", GoLiveOps::reportAndBlockGifter);
    }

    /** A new stream's counts: no gifts, comments or gifters yet. */
    static JsonObject noCounts() {
        JsonObject counts = new JsonObject();
        counts.addProperty("gifts", 0);
        counts.addProperty("comments", 0);
        counts.addProperty("gifters", 0);
        return counts;
    }

    /** data[key]'s stream (as {@link #own} takes it), which must be the logged-in user's. */
    private static JsonObject myStream(Call c, String key) {
        int me = c.user().get("id").getAsInt();
        JsonObject stream = c.store.find("liveStreams", "_id", own(c, c.str(key)));
        if (stream == null || stream.get("userId").getAsInt() != me) {
            throw Call.error("LS-404", "Live stream not found");
        }
        return stream;
    }

    /**
     * The stream id as a streamer's own screen means it. startPvp hands the invitee's screen the
     * inviting stream, whose channel both broadcast in, and that screen names its stream by its
     * _id: while that battle is on, it stands for the invitee's own stream facing it.
     */
    static String own(Call c, String id) {
        JsonObject stream = id == null ? null : c.store.find("liveStreams", "_id", id);
        Integer me = c.viewerId();
        if (stream != null && me != null && stream.has("pvpStreamId") && stream.get("isPvp").getAsBoolean()) {
            JsonObject other = c.store.find("liveStreams", "_id", stream.get("pvpStreamId").getAsString());
            if (other != null && other.get("userId").getAsInt() == me) {
                return other.get("_id").getAsString();
            }
        }
        return id;
    }

    /** A stream as the go-live screens read it: the stream view with its channel names. */
    static JsonObject view(Call c, JsonObject stream) {
        JsonObject s = c.store.streamView(stream, c.viewerId());
        String id = s.get("_id").getAsString();
        s.addProperty("channelName", id);
        s.addProperty("lsChannel", id + "-rtms-ls-ch");
        s.addProperty("commentChannel", id + "-rtms-cmt-ch");
        s.addProperty("giftChannel", id + "-rtms-gft-ch");
        s.addProperty("isStreamer", true);
        return s;
    }

    /**
     * data {type: agora} -> [the logged-in user's next stream, not live yet: its id (the Agora
     * channel), token, Agora app id and Ably key]. A stream made earlier and never started is
     * handed out again.
     */
    static JsonArray getToken(Call c) {
        int me = c.user().get("id").getAsInt();
        if (!"agora".equals(c.str("type"))) {
            throw Call.error("LS-002", "Unsupported streaming type");
        }
        for (JsonElement e : c.store.list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userId").getAsInt() == me && !s.has("startDateTime")) {
                return StartOps.one(view(c, s));
            }
        }
        String id = "ls" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject stream = new JsonObject();
        stream.addProperty("_id", id);
        stream.addProperty("userId", me);
        stream.addProperty("active", false);
        stream.addProperty("streamType", "single");
        stream.addProperty("isPremium", false);
        stream.addProperty("premiumCoins", 0);
        stream.addProperty("agoraAppId", "local-agora-app-id");
        stream.addProperty("ablyKey", "local-ably-key");
        stream.addProperty("token", "local-rtc-token-" + id);
        stream.addProperty("streamerStreamId", String.valueOf(me));
        stream.addProperty("adapter", "agora");
        stream.addProperty("isPvp", false);
        stream.addProperty("views", 0);
        stream.addProperty("coinsEarned", 0);
        stream.add("counts", noCounts());
        stream.add("blockedUserIds", new JsonArray());
        stream.addProperty("createdAt", Instant.now().toString());
        c.store.list("liveStreams").add(stream);
        return StartOps.one(view(c, stream));
    }

    /**
     * Multipart: request_data {liveStreamId, isPremium, premiumCoins, description?, category?},
     * a cover in "attachments" kept under "folder" on the storage host -> [{_id, token, active,
     * startDateTime, coverImage, description, category, totalCoinsEarned}]. The stream is live
     * from now on; a premium stream needs an entry price.
     */
    static JsonArray goLive(Call c) {
        JsonObject stream = myStream(c, "liveStreamId");
        boolean premium = c.flag("isPremium");
        if (premium && c.num("premiumCoins", 0) <= 0) {
            throw Call.error("LS-003", "Please enter the coins to join your premium live");
        }
        stream.addProperty("isPremium", premium);
        stream.addProperty("premiumCoins", premium ? c.num("premiumCoins", 0) : 0);
        if (c.data.has("description")) {
            stream.addProperty("description", c.str("description"));
        }
        String category = c.str("category");
        if (category != null && category.matches("\\d+")) {
            stream.addProperty("category", Integer.parseInt(category));
        }
        Call.Part cover = c.part("attachments");
        if (cover != null && cover.filename != null) {
            Call.Part folder = c.part("folder");
            String name = cover.filename.substring(cover.filename.lastIndexOf('/') + 1);
            String path = "/media/" + (folder == null ? "liveStream" : new String(folder.bytes)) + "/"
                    + stream.get("_id").getAsString() + "-" + name;
            c.store.objects.put(path, cover.bytes);
            stream.addProperty("coverImage", c.store.root + path.substring(1));
        }
        if (!stream.has("startDateTime")) {
            stream.addProperty("startDateTime", DiscoverOps.DATE.format(Instant.now()));
            stream.addProperty("followersAtStart", c.store.userView(c.user(), null).get("followers").getAsInt());
        }
        stream.addProperty("active", true);
        // Each follower gets a watchLive push with the stream, as Discover lists it for the watch screen.
        for (JsonElement e : c.store.list("follows")) {
            if (e.getAsJsonObject().get("followedId").getAsInt() == stream.get("userId").getAsInt()) {
                int follower = e.getAsJsonObject().get("followerId").getAsInt();
                JsonObject push = new JsonObject();
                push.add("streamId", stream.get("_id"));
                push.add("liveStreamInfo", c.store.streamView(stream, follower));
                push.addProperty("notificationType", "watchLive");
                push.addProperty("message", c.user().get("username").getAsString() + " is live now");
                c.server.realtime.push(follower, push);
            }
        }
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"_id", "token", "active", "startDateTime", "coverImage", "description", "category"}) {
            reply.add(key, stream.get(key));
        }
        reply.add("totalCoinsEarned", stream.get("coinsEarned"));
        c.message = "You are live";
        return StartOps.one(reply);
    }

    /**
     * data {liveStreamId} -> [the stream's summary: counts (gifters are its viewers), coinsEarned,
     * newFollowerCount (followers gained since it went live), duration, start and end, userInfo].
     * The stream stops being live; one that has already ended answers LS-005.
     */
    static JsonArray endLive(Call c) {
        JsonObject stream = myStream(c, "liveStreamId");
        if (!stream.get("active").getAsBoolean()) {
            throw Call.error("LS-005", "This live stream has already ended");
        }
        stream.addProperty("active", false);
        stream.addProperty("endDateTime", DiscoverOps.DATE.format(Instant.now()));
        int followers = c.store.userView(c.user(), null).get("followers").getAsInt();
        stream.addProperty("newFollowerCount", Math.max(0, followers - stream.get("followersAtStart").getAsInt()));
        c.message = "Your live stream has ended";
        return StartOps.one(c.store.streamView(stream, c.viewerId()));
    }

    /**
     * data {liveStreamId} -> [{_id, liveStreamId, gifters[{userData{id, username, image}}]}]: the
     * viewers who joined the stream and are not blocked from it; LS-010 when there are none.
     */
    static JsonArray getGifters(Call c) {
        JsonObject stream = myStream(c, "liveStreamId");
        String id = stream.get("_id").getAsString();
        JsonArray gifters = new JsonArray();
        for (JsonElement e : c.store.list("gifters")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("liveStreamId").getAsString().equals(id) && !blocked(stream, g.get("userId").getAsInt())) {
                JsonObject gifter = new JsonObject();
                gifter.add("userData", brief(c.store, g.get("userId").getAsInt()));
                gifters.add(gifter);
            }
        }
        if (gifters.size() == 0) {
            throw Call.error("LS-010", "No one has joined your live stream yet");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", id);
        reply.addProperty("liveStreamId", id);
        reply.add("gifters", gifters);
        return StartOps.one(reply);
    }

    private static boolean blocked(JsonObject stream, int userId) {
        if (stream.has("blockedUserIds")) {
            for (JsonElement e : stream.getAsJsonArray("blockedUserIds")) {
                if (e.getAsInt() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * data {liveStreamId, streamType, description (the loser's punishment), pvpDuration (minutes),
     * competitorId (a gifter of the stream)} -> [the stream]. The invitation is kept on the stream
     * and pushed to the competitor as notificationType pvpRequest with the stream's _id and the
     * competitorId, which the invitee's answer (startPvp) sends back.
     */
    static JsonArray sendPvpRequest(Call c) {
        JsonObject stream = myStream(c, "liveStreamId");
        int competitorId = c.num("competitorId", 0);
        JsonObject competitor = c.store.user(competitorId);
        if (!stream.get("active").getAsBoolean() || stream.has("isPvp") && stream.get("isPvp").getAsBoolean()) {
            throw Call.error("LS-011", "A PvP can start only from a live stream that is not in one");
        }
        if (competitor == null || !joined(c.store, stream, competitorId)) {
            throw Call.error("LS-012", "Only a viewer of your live stream can be challenged");
        }
        JsonObject request = new JsonObject();
        request.addProperty("competitorId", competitorId);
        request.addProperty("pvpDuration", c.num("pvpDuration", 1));
        request.addProperty("description", String.valueOf(c.str("description")));
        request.addProperty("streamType", c.str("streamType"));
        stream.add("pvpRequest", request);
        stream.add("pvpDescription", request.get("description"));
        JsonObject push = request.deepCopy();
        push.addProperty("notificationType", "pvpRequest");
        push.addProperty("_id", stream.get("_id").getAsString());
        push.add("userInfo", brief(c.store, stream.get("userId").getAsInt()));
        push.addProperty("message", c.user().get("username").getAsString() + " challenges you to a "
                + request.get("pvpDuration").getAsInt() + " min PvP battle");
        c.server.realtime.push(competitorId, push);
        c.message = "PvP request sent to " + competitor.get("username").getAsString();
        return StartOps.one(view(c, stream));
    }

    /** Whether userId joined the stream as a viewer and is not blocked from it. */
    private static boolean joined(Store store, JsonObject stream, int userId) {
        for (JsonElement e : store.list("gifters")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("liveStreamId").getAsString().equals(stream.get("_id").getAsString())
                    && g.get("userId").getAsInt() == userId) {
                return !blocked(stream, userId);
            }
        }
        return false;
    }

    /** A user's id, username and image. */
    private static JsonObject brief(Store store, int userId) {
        JsonObject user = store.user(userId), info = new JsonObject();
        for (String key : new String[]{"id", "username", "image"}) {
            info.add(key, user.get(key));
        }
        return info;
    }

    /**
     * data {liveStreamId, userId} -> [{_id, liveStreamId, liveStreamInfo{active}}]: that user is
     * barred from the logged-in streamer's stream (added to its blockedUserIds, no longer one of
     * its viewers), and gifterBlocked goes out on its ls channel.
     */
    static JsonArray reportAndBlockGifter(Call c) {
        JsonObject stream = myStream(c, "liveStreamId");
        JsonObject user = c.store.user(c.num("userId", 0));
        if (user == null) {
            throw Call.error("US-404", "User not found");
        }
        int userId = user.get("id").getAsInt();
        String id = stream.get("_id").getAsString();
        if (!stream.has("blockedUserIds")) {
            stream.add("blockedUserIds", new JsonArray());
        }
        if (!blocked(stream, userId)) {
            stream.getAsJsonArray("blockedUserIds").add(userId);
        }
        for (JsonElement e : c.store.list("gifters")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("liveStreamId").getAsString().equals(id) && g.get("userId").getAsInt() == userId) {
                g.addProperty("active", false);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("userId", userId);
        payload.addProperty("message", "You have been blocked from this live stream");
        publish(c.server.realtime, id, "gifterBlocked", payload);
        c.message = user.get("username").getAsString() + " is blocked from your live stream";
        JsonObject info = new JsonObject();
        info.add("active", stream.get("active"));
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", id + "-" + userId);
        reply.addProperty("liveStreamId", id);
        reply.add("liveStreamInfo", info);
        reply.addProperty("createdAt", Instant.now().toString());
        reply.addProperty("updatedAt", Instant.now().toString());
        return StartOps.one(reply);
    }

    /**
     * For startPvp, once it has set both sides of an accepted battle (the inviting stream and
     * the competitor's, each with isPvp, its pvpStartTime and pvpEndTime, and pvpCoins, the coins
     * gifted to it since): when the time is up, pvpPunishmentStarted goes out on each stream's ls
     * channel, seen from its own side (p1 that stream, p2 the other; the winner has more coins,
     * p1 on a tie; competitorInfo the winner's user, whom the winner panel shows) with the loser's
     * punishment from the invitation; after the punishment, pvpClosed on both with the
     * competitor's stream as it goes on alone (the invitee's screen, on the inviting stream's
     * channels, goes back to it), and both leave the battle. A battle that
     * has ended otherwise meanwhile (its stream ended, another battle begun) gets neither.
     */
    public static void pvpClock(Call c, JsonObject stream, JsonObject competitor) {
        Store store = c.store;
        Realtime realtime = c.server.realtime;
        JsonObject[][] sides = {{stream, competitor}, {competitor, stream}};
        String battle = stream.get("pvpStartTime").getAsString();
        long left = Duration.between(Instant.now(), Instant.parse(stream.get("pvpEndTime").getAsString())).toMillis();
        BooleanSupplier over = () -> !stream.get("isPvp").getAsBoolean() || !battle.equals(stream.get("pvpStartTime").getAsString());
        clock.accept(() -> {
            if (over.getAsBoolean()) {
                return;
            }
            for (JsonObject[] side : sides) {
                JsonObject payload = side[0].deepCopy();
                JsonObject winner = coins(side[0]) >= coins(side[1]) ? side[0] : side[1];
                payload.addProperty("winner", winner == side[0] ? "p1" : "p2");
                payload.add("description", stream.get("pvpDescription"));
                payload.add("competitorInfo", store.userView(store.user(winner.get("userId").getAsInt()), null));
                publish(realtime, side[0].get("_id").getAsString(), "pvpPunishmentStarted", payload);
            }
            clock.accept(() -> {
                if (over.getAsBoolean()) {
                    return;
                }
                for (JsonObject[] side : sides) {
                    side[0].addProperty("isPvp", false);
                }
                for (JsonObject[] side : sides) {
                    publish(realtime, side[0].get("_id").getAsString(), "pvpClosed", store.streamView(competitor, null));
                }
            }, PUNISHMENT.toMillis());
        }, Math.max(0, left));
    }

    private static int coins(JsonObject stream) {
        return stream.has("pvpCoins") ? stream.get("pvpCoins").getAsInt() : 0;
    }

    /** An event on the stream's ls channel, as the app's subscribers parse it. */
    private static void publish(Realtime realtime, String streamId, String event, JsonObject payload) {
        realtime.publish(streamId + "-rtms-ls-ch", event, Realtime.event(event, payload));
    }
}
