/*
 * Stand-in for the app's backend: the operations of a viewer in a live stream (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.Map;

/**
 * Joining and leaving a stream as a viewer (kept in the "gifters" collection) and commenting,
 * with what they publish on the stream's Ably channels.
 */
public class LiveOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("addGifter", LiveOps::addGifter);
        ops.put("leaveLiveStream", LiveOps::leaveLiveStream);
        ops.put("createComment", LiveOps::createComment);
    }

    static JsonObject stream(Call c) {
        JsonObject stream = c.store.find("liveStreams", "_id", c.str("liveStreamId"));
        if (stream == null) {
            throw Call.error("LS-001", "This live stream has ended");
        }
        return stream;
    }

    /**
     * data {liveStreamId} -> [{_id, liveStreamId, liveStreamInfo{active, userInfo{id, followers,
     * userLevel}, coinsEarned, totalCoinsEarned, counts}}]. The logged-in viewer joins a live stream
     * (counts.gifters counts each viewer once), and gifterAdded goes out on its ls channel. A
     * viewer the streamer blocked (the stream's blockedUserIds) is refused with LS-019.
     */
    static JsonArray addGifter(Call c) {
        int me = c.user().get("id").getAsInt();
        JsonObject stream = stream(c);
        if (stream.has("blockedUserIds") && stream.getAsJsonArray("blockedUserIds").contains(new JsonPrimitive(me))) {
            throw Call.error("LS-019", "You have been blocked from this live stream");
        }
        String id = stream.get("_id").getAsString();
        JsonObject gifter = null;
        if (stream.get("active").getAsBoolean()) {
            for (JsonElement e : c.store.list("gifters")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("liveStreamId").getAsString().equals(id) && g.get("userId").getAsInt() == me) {
                    gifter = g;
                }
            }
            if (gifter == null) {
                gifter = new JsonObject();
                gifter.addProperty("_id", "g" + (c.store.list("gifters").size() + 1));
                gifter.addProperty("liveStreamId", id);
                gifter.addProperty("userId", me);
                c.store.list("gifters").add(gifter);
                JsonObject counts = stream.getAsJsonObject("counts");
                counts.addProperty("gifters", counts.get("gifters").getAsInt() + 1);
            }
            gifter.addProperty("active", true);
            gifter.addProperty("joinedAt", Instant.now().toString());
        }
        JsonObject info = c.store.streamView(stream, me);
        info.addProperty("totalCoinsEarned", stream.get("coinsEarned").getAsInt());
        if (gifter != null) {
            c.server.realtime.publish(id + "-rtms-ls-ch", "gifterAdded", Realtime.event("gifterAdded", info));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", gifter == null ? null : gifter.get("_id").getAsString());
        reply.addProperty("liveStreamId", id);
        reply.add("liveStreamInfo", info);
        return StartOps.one(reply);
    }

    /**
     * data {liveStreamId} -> [{_id}]: the logged-in viewer leaves the stream.
     */
    static JsonArray leaveLiveStream(Call c) {
        int me = c.user().get("id").getAsInt();
        String id = stream(c).get("_id").getAsString();
        for (JsonElement e : c.store.list("gifters")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("liveStreamId").getAsString().equals(id) && g.get("userId").getAsInt() == me) {
                g.addProperty("active", false);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("_id", id);
        c.message = "Left the live stream";
        return StartOps.one(reply);
    }

    /**
     * data {liveStreamId, comment} -> [{userId, liveStreamId, comment}]: stored and published as
     * commentSent on the stream's cmt channel, with the commenter and their level.
     */
    static JsonArray createComment(Call c) {
        JsonObject user = c.user();
        JsonObject stream = stream(c);
        String text = c.str("comment");
        if (!stream.get("active").getAsBoolean()) {
            throw Call.error("LS-001", "This live stream has ended");
        }
        if (text == null || text.isBlank()) {
            throw Call.error("CM-001", "Comment is empty");
        }
        String id = stream.get("_id").getAsString();
        JsonObject comment = new JsonObject();
        comment.addProperty("_id", "c" + (c.store.list("comments").size() + 1));
        comment.addProperty("userId", user.get("id").getAsInt());
        comment.addProperty("liveStreamId", id);
        comment.addProperty("comment", text);
        comment.addProperty("createdAt", Instant.now().toString());
        c.store.list("comments").add(comment);
        JsonObject counts = stream.getAsJsonObject("counts");
        counts.addProperty("comments", counts.get("comments").getAsInt() + 1);

        JsonObject view = c.store.userView(user, null);
        JsonObject commenter = new JsonObject();
        for (String key : new String[]{"id", "age", "gender", "username", "image", "isMemberGold", "isMembersVip", "country"}) {
            commenter.add(key, view.get(key));
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("commentId", comment.get("_id").getAsString());
        payload.addProperty("liveStreamId", id);
        payload.add("user", commenter);
        payload.add("level", user.get("userLevel"));
        payload.addProperty("comment", text);
        c.server.realtime.publish(id + "-rtms-cmt-ch", "commentSent", Realtime.event("commentSent", payload));

        JsonObject reply = new JsonObject();
        reply.addProperty("userId", user.get("id").getAsString());
        reply.addProperty("liveStreamId", id);
        reply.addProperty("comment", text);
        return StartOps.one(reply);
    }
}
