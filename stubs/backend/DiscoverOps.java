/*
 * Stand-in for the app's backend: the operations of Discover's scheduled events, the following and
 * scheduled lists, matching and user search (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled web events (collection `events`: {_id, userId (the host), description, coverImage,
 * ablyKey, startDateTime, endDateTime}): joining one inside its window (`eventPlayers`), its page,
 * the scores played there (`gameRecords`) and their leaderboard, and the end announced on the Ably
 * channel `scheduledEvents`; the live streams of the users followed; scheduled streams (collection
 * `scheduledStreams`); matching users; conversations between two users; user search.
 */
public class DiscoverOps {

    /** The dates as the app parses them. */
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** Announces each event's end at its end time. */
    private static final ScheduledExecutorService ENDS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "event-ends");
        t.setDaemon(true);
        return t;
    });
    private static final Random SPIN = new Random();

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("commenceEvent", DiscoverOps::commenceEvent);
        ops.put("createGameRecord", DiscoverOps::createGameRecord);
        ops.put("eventLeaderboardWithRank", DiscoverOps::eventLeaderboardWithRank);
        ops.put("getFollowingsLiveStreams", DiscoverOps::getFollowingsLiveStreams);
        ops.put("getScheduledStreams", DiscoverOps::getScheduledStreams);
        ops.put("matchedProfile", DiscoverOps::matchedProfile);
        ops.put("doesConversationExist", DiscoverOps::doesConversationExist);
        ops.put("createConversation", DiscoverOps::createConversation);
        ops.put("getUsers", DiscoverOps::getUsers);
    }

    static Instant date(JsonObject o, String key) {
        return Instant.from(DATE.parse(o.get(key).getAsString()));
    }

    /**
     * The events that have not ended, soonest first: Discover shows them before its live streams.
     */
    static List<JsonObject> events(Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("events")) {
            if (date(e.getAsJsonObject(), "endDateTime").isAfter(Instant.now())) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing(o -> date(o, "startDateTime")));
        return found;
    }

    /**
     * data {eventId} -> [{eventLink}]: only inside the event's window. The link is the event's page
     * for this user on the storage host, a roulette whose spin the server draws: its button calls
     * the game bridge android.gameOver(number). The user's plays count for this event until it
     * ends, when `eventEnded` is published on `scheduledEvents`.
     */
    static JsonArray commenceEvent(Call c) {
        JsonObject me = c.user();
        JsonObject event = c.store.find("events", "_id", c.str("eventId"));
        if (event == null) {
            throw Call.error("EV-404", "Event not found");
        }
        Instant now = Instant.now(), end = date(event, "endDateTime");
        if (now.isBefore(date(event, "startDateTime")) || now.isAfter(end)) {
            throw Call.error("EV-001", "This event is not running now");
        }
        JsonObject player = new JsonObject();
        player.add("userId", me.get("id"));
        player.add("eventId", event.get("_id"));
        c.store.list("eventPlayers").add(player);
        int spin = SPIN.nextInt(37);
        String path = "/events/" + event.get("_id").getAsString() + "/" + me.get("id").getAsInt() + ".html";
        c.store.objects.put(path, ("<html><body><h1>" + event.get("description").getAsString() + "</h1>"
                + "<button onclick=\"android.gameOver(" + spin + ")\">Spin</button></body></html>").getBytes(StandardCharsets.UTF_8));
        if (!event.has("endAnnounced")) {
            event.addProperty("endAnnounced", true);
            Realtime realtime = c.server.realtime;
            JsonObject payload = new JsonObject();
            payload.addProperty("channelId", event.get("_id").getAsString());
            payload.addProperty("adapter", "web");
            payload.addProperty("message", event.get("description").getAsString() + " has ended");
            JsonObject data = new JsonObject();
            data.addProperty("event", "eventEnded");
            data.add("payload", payload);
            JsonObject success = new JsonObject();
            success.addProperty("code", "200");
            success.add("data", data);
            JsonObject message = new JsonObject();
            message.addProperty("status", true);
            message.add("success", success);
            ENDS.schedule(() -> realtime.publish("scheduledEvents", "eventEnded", message),
                    end.toEpochMilli() - now.toEpochMilli(), TimeUnit.MILLISECONDS);
        }
        JsonObject link = new JsonObject();
        link.addProperty("eventLink", c.store.root + path.substring(1));
        return StartOps.one(link);
    }

    /**
     * data {gameid, score} -> [the new record, with game{name} and user{username}]: a play of that
     * game, or without a game, of the event the user joined, while it runs.
     */
    static JsonArray createGameRecord(Call c) {
        JsonObject me = c.user();
        JsonObject record = new JsonObject(), game = new JsonObject();
        if (c.str("gameid") != null) {
            JsonObject played = c.store.find("games", "id", c.str("gameid"));
            if (played == null) {
                throw Call.error("GM-404", "Game not found");
            }
            record.addProperty("gameId", c.str("gameid"));
            record.add("scoreLabel", played.get("scoreLabel"));
            game.add("name", played.get("name"));
        } else {
            JsonObject event = null;
            for (JsonElement e : c.store.list("eventPlayers")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == me.get("id").getAsInt()) {
                    event = c.store.find("events", "_id", e.getAsJsonObject().get("eventId").getAsString());
                }
            }
            if (event == null || Instant.now().isAfter(date(event, "endDateTime"))) {
                throw Call.error("EV-001", "This event is not running now");
            }
            record.add("eventId", event.get("_id"));
            record.addProperty("scoreLabel", "coins");
            game.add("name", event.get("description"));
        }
        record.addProperty("id", c.store.list("gameRecords").size() + 1);
        record.add("userId", me.get("id"));
        record.addProperty("score", c.num("score", 0));
        record.addProperty("active", true);
        record.addProperty("createdAt", Instant.now().toString());
        record.addProperty("updatedAt", Instant.now().toString());
        c.store.list("gameRecords").add(record);
        JsonObject view = record.deepCopy();
        view.add("game", game);
        JsonObject user = new JsonObject();
        user.add("username", me.get("username"));
        view.add("user", user);
        c.message = "Your score of " + c.num("score", 0) + " is saved";
        return StartOps.one(view);
    }

    /**
     * data {eventId, page (from 1), limit} -> a page of the event's players by their summed score
     * (cost), highest first, with rank, userInfo and isFollow; none: error O-100.
     */
    static JsonArray eventLeaderboardWithRank(Call c) {
        Integer viewer = c.viewerId();
        Map<Integer, Integer> totals = new HashMap<>();
        for (JsonElement e : c.store.list("gameRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("eventId") && r.get("eventId").getAsString().equals(c.str("eventId"))) {
                totals.merge(r.get("userId").getAsInt(), r.get("score").getAsInt(), Integer::sum);
            }
        }
        List<Integer> ranked = new ArrayList<>(totals.keySet());
        ranked.sort(Comparator.comparing((Integer id) -> -totals.get(id)).thenComparing(id -> id));
        int limit = c.num("limit", 10), page = c.num("page", 1) - 1;
        List<Integer> rows = Store.page(ranked, page, limit);
        if (rows.isEmpty()) {
            throw Call.error("O-100", page == 0 ? "No winners yet" : "No more winners");
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject user = c.store.user(rows.get(i)), info = new JsonObject(), row = new JsonObject();
            info.add("id", user.get("id"));
            info.add("username", user.get("username"));
            info.add("image", user.get("image"));
            row.add("userId", user.get("id"));
            row.addProperty("cost", totals.get(rows.get(i)));
            row.addProperty("rank", page * limit + i + 1);
            row.add("userInfo", info);
            row.addProperty("isFollow", c.store.follows(viewer, rows.get(i)));
            data.add(row);
        }
        return data;
    }

    /**
     * -> the active live streams of the users the logged-in user follows, most viewed first, as
     * {streamId, liveStreamInfo}; none: error LS-016.
     */
    static JsonArray getFollowingsLiveStreams(Call c) {
        int me = c.user().get("id").getAsInt();
        List<JsonObject> live = new ArrayList<>();
        for (JsonElement e : c.store.list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("active").getAsBoolean() && c.store.follows(me, s.get("userId").getAsInt())) {
                live.add(s);
            }
        }
        if (live.isEmpty()) {
            throw Call.error("LS-016", "No one you follow is live right now");
        }
        live.sort(Comparator.comparingInt((JsonObject s) -> s.has("views") ? s.get("views").getAsInt() : 0).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject s : live) {
            JsonObject item = new JsonObject();
            item.add("streamId", s.get("_id"));
            item.add("liveStreamInfo", c.store.streamView(s, me));
            data.add(item);
        }
        return data;
    }

    /**
     * -> the scheduled streams and the events that have not ended, soonest first, each with its
     * host's userInfo and isFollow; none: error LS-015.
     */
    static JsonArray getScheduledStreams(Call c) {
        Integer viewer = c.viewerId();
        List<JsonObject> found = events(c.store);
        for (JsonElement e : c.store.list("scheduledStreams")) {
            if (date(e.getAsJsonObject(), "endDateTime").isAfter(Instant.now())) {
                found.add(e.getAsJsonObject());
            }
        }
        if (found.isEmpty()) {
            throw Call.error("LS-015", "Nothing is scheduled right now");
        }
        found.sort(Comparator.comparing(o -> date(o, "startDateTime")));
        JsonArray data = new JsonArray();
        found.forEach(s -> data.add(c.store.streamView(s, viewer)));
        return data;
    }

    /**
     * data {gender (mine), interested[] (genders), age[] ("18-25", "50+"), religion[], interests[],
     * page (from 1), limit} -> a page of the other users of those genders, ages and religions who
     * share one of those interests (an empty list leaves that out); none: error MT-001.
     */
    static JsonArray matchedProfile(Call c) {
        int me = c.user().get("id").getAsInt();
        List<String> genders = list(c, "interested"), ages = list(c, "age"), religions = list(c, "religion"), interests = list(c, "interests");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("users")) {
            JsonObject u = c.store.userView(e.getAsJsonObject(), me);
            if (u.get("id").getAsInt() != me
                    && (genders.isEmpty() || u.has("gender") && genders.contains(u.get("gender").getAsString().toLowerCase()))
                    && (ages.isEmpty() || u.has("age") && ages.stream().anyMatch(a -> inAgeGroup(u.get("age").getAsInt(), a)))
                    && (religions.isEmpty() || u.has("religion") && religions.contains(u.get("religion").getAsString().toLowerCase()))
                    && (interests.isEmpty() || u.has("interests") && List.of(u.get("interests").getAsString().toLowerCase().split(","))
                    .stream().anyMatch(interests::contains))) {
                found.add(u);
            }
        }
        List<JsonObject> page = Store.page(found, c.num("page", 1) - 1, c.num("limit", 10));
        if (page.isEmpty()) {
            throw Call.error("MT-001", "No matches found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject u : page) {
            JsonObject m = new JsonObject();
            m.add("userId", u.get("id"));
            for (String key : new String[]{"username", "image", "age", "religion", "interests", "gender", "country", "isFollow"}) {
                m.add(key, u.get(key));
            }
            data.add(m);
        }
        return data;
    }

    private static List<String> list(Call c, String key) {
        List<String> values = new ArrayList<>();
        if (c.data.has(key) && c.data.get(key).isJsonArray()) {
            c.data.getAsJsonArray(key).forEach(v -> values.add(v.getAsString().toLowerCase()));
        }
        return values;
    }

    private static boolean inAgeGroup(int age, String group) {
        String[] bounds = group.replace("+", "-200").split("-");
        return age >= Integer.parseInt(bounds[0].trim()) && age <= Integer.parseInt(bounds[1].trim());
    }

    /** The single conversation between two users, or null. */
    private static JsonObject conversation(Store store, int a, int b) {
        for (JsonElement e : store.list("conversations")) {
            List<Integer> members = new ArrayList<>();
            e.getAsJsonObject().getAsJsonArray("users").forEach(u -> members.add(u.getAsJsonObject().get("userId").getAsInt()));
            if (members.size() == 2 && members.contains(a) && members.contains(b)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * data {receipientId, userId} -> [{doesConversationExist}] between the logged-in user and the
     * recipient.
     */
    static JsonArray doesConversationExist(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("doesConversationExist",
                conversation(c.store, c.user().get("id").getAsInt(), c.num("receipientId", 0)) != null);
        return StartOps.one(answer);
    }

    /**
     * data {users[{isOwner, userId}] (the logged-in user and one other)} -> [the conversation of
     * the two, made when there is none: the owner's side accepted, the other's a request], with
     * each member's name, image, badges, last seen and isRequestAccepted (1 accepted, 3 a request
     * waiting).
     */
    static JsonArray createConversation(Call c) {
        int me = c.user().get("id").getAsInt(), other = 0;
        for (JsonElement u : c.data.getAsJsonArray("users")) {
            int id = u.getAsJsonObject().get("userId").getAsInt();
            other = id != me ? id : other;
        }
        if (c.store.user(other) == null) {
            throw Call.error("US-404", "User not found");
        }
        JsonObject conv = conversation(c.store, me, other);
        if (conv == null) {
            conv = new JsonObject();
            conv.addProperty("conversationId", "cv" + (c.store.list("conversations").size() + 1));
            conv.addProperty("conversationType", "single");
            conv.addProperty("lastMessage", "");
            conv.addProperty("lastMessageTime", Instant.now().toString());
            JsonArray users = new JsonArray();
            for (int id : new int[]{me, other}) {
                JsonObject member = new JsonObject();
                member.addProperty("userId", id);
                member.addProperty("isOwner", id == me);
                member.addProperty("isRequestAccepted", id == me);
                member.addProperty("unreadMessagesCount", 0);
                users.add(member);
            }
            conv.add("users", users);
            c.store.list("conversations").add(conv);
        }
        JsonObject view = new JsonObject();
        view.add("_id", conv.get("conversationId"));
        view.add("conversationId", conv.get("conversationId"));
        boolean accepted = true;
        JsonArray users = new JsonArray();
        for (JsonElement m : conv.getAsJsonArray("users")) {
            JsonObject member = m.getAsJsonObject(), user = c.store.user(member.get("userId").getAsInt()), u = new JsonObject();
            accepted &= member.get("isRequestAccepted").getAsBoolean();
            u.add("userId", user.get("id"));
            u.add("userName", user.get("username"));
            u.add("userImage", user.get("image"));
            u.add("isMemberGold", user.get("isMemberGold"));
            u.add("isMembersVip", user.get("isMembersVip"));
            u.add("lastSeenTime", user.get("lastSeenTime"));
            u.addProperty("isBlocked", false);
            u.addProperty("isRequestAccepted", member.get("isRequestAccepted").getAsBoolean() ? 1 : 3);
            users.add(u);
        }
        view.addProperty("isConversationAccepted", accepted);
        view.add("users", users);
        return StartOps.one(view);
    }

    /**
     * data {username} -> [{_source{id, username, image, isFollow}}] of the users whose name holds
     * it (any case); a blank name or no one: error US-001.
     */
    static JsonArray getUsers(Call c) {
        Integer viewer = c.viewerId();
        String name = String.valueOf(c.str("username")).trim().toLowerCase();
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (c.str("username") != null && !name.isEmpty() && u.get("username").getAsString().toLowerCase().contains(name)) {
                JsonObject source = new JsonObject(), hit = new JsonObject();
                source.add("id", u.get("id"));
                source.add("username", u.get("username"));
                source.add("image", u.get("image"));
                source.addProperty("isFollow", c.store.follows(viewer, u.get("id").getAsInt()));
                hit.add("_source", source);
                data.add(hit);
            }
        }
        if (data.size() == 0) {
            throw Call.error("US-001", name.isEmpty() ? "Type a name to search" : "No user matches \"" + name + "\"");
        }
        return data;
    }
}
