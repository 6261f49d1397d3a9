/*
 * Stand-in for the app's backend: the operations of the short videos and their sounds (part of the
 * backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The K.I.S.S feed and a user's videos, views, likes, follows, reports with their reasons, coin
 * orders, registering an uploaded video, and the sound list.
 */
public class VideoOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getVideos", VideoOps::getVideos);
        ops.put("viewVideo", VideoOps::viewVideo);
        ops.put("like", c -> like(c, true));
        ops.put("unlike", c -> like(c, false));
        ops.put("follow", c -> follow(c, true));
        ops.put("unfollow", c -> follow(c, false));
        ops.put("getBlockReasons", VideoOps::getBlockReasons);
        ops.put("reportVideo", VideoOps::reportVideo);
        ops.put("generateOrder", VideoOps::generateOrder);
        ops.put("createVideo", VideoOps::createVideo);
        ops.put("getSoundCategories", c -> active(c.store.list("soundCategories")));
        ops.put("getSounds", VideoOps::getSounds);
    }

    /**
     * A video as the models read it: the stored fields with the owner's userInfo, country,
     * isFollow, alreadyLiked / isPurchased as seen by the viewer, and its upload time as
     * startDateTime (with milliseconds, as the grids read it).
     */
    static JsonObject videoView(Store store, JsonObject video, Integer viewer) {
        JsonObject v = video.deepCopy();
        v.addProperty("startDateTime", DiscoverOps.DATE.format(Instant.parse(v.get("createdAt").getAsString())));
        int owner = v.get("userId").getAsInt();
        JsonObject user = store.user(owner);
        JsonObject info = new JsonObject();
        info.add("id", user.get("id"));
        info.add("username", user.get("username"));
        info.add("image", user.get("image"));
        v.add("userInfo", info);
        v.add("country", user.get("country"));
        v.add("countryCode", user.get("countryCode"));
        v.addProperty("isFollow", store.follows(viewer, owner));
        v.addProperty("alreadyLiked", find(store, "likes", v.get("id").getAsString(), viewer) != null);
        v.addProperty("isPurchased", viewer != null && (viewer == owner
                || find(store, "purchases", v.get("id").getAsString(), viewer) != null));
        return v;
    }

    /** The entry of a per-video collection (likes, reports, purchases) made by one user, or null. */
    private static JsonObject find(Store store, String name, String videoId, Integer userId) {
        for (JsonElement e : store.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("videoId").getAsString().equals(videoId) && userId != null && o.get("userId").getAsInt() == userId) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject video(Call c, String key) {
        JsonObject video = c.store.find("videos", "id", c.str(key));
        if (video == null || !video.get("active").getAsBoolean()) {
            throw Call.error("VD-404", "Video not found");
        }
        return video;
    }

    /**
     * data {_id} -> [that video]; data {userId, page, limit} -> a page of that user's videos
     * (private ones only to the user), newest first; data {page, limit} -> a page of the public
     * K.I.S.S videos, newest first. Past the end, an empty list; past the end of a user's videos,
     * error VD-001 (the player of a user's videos stops asking).
     */
    static JsonArray getVideos(Call c) {
        Integer viewer = c.viewerId();
        JsonArray data = new JsonArray();
        if (c.str("_id") != null) {
            data.add(videoView(c.store, video(c, "_id"), viewer));
            return data;
        }
        String userId = c.str("userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean isPublic = v.get("videoType").getAsString().equals("public");
            if (v.get("active").getAsBoolean() && (userId == null
                    ? isPublic && v.get("type").getAsString().equals("kiss")
                    : v.get("userId").getAsString().equals(userId) && (isPublic || userId.equals(String.valueOf(viewer))))) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((JsonObject v) -> v.get("createdAt").getAsString()).reversed());
        for (JsonObject v : Store.page(found, c.num("page", 0), c.num("limit", 10))) {
            data.add(videoView(c.store, v, viewer));
        }
        if (data.isEmpty() && userId != null && c.num("page", 0) > 0) {
            throw Call.error("VD-001", "No more videos");
        }
        return data;
    }

    /**
     * data {id} -> counts one more view.
     */
    static JsonArray viewVideo(Call c) {
        JsonObject video = video(c, "id");
        JsonObject counts = video.getAsJsonObject("counts");
        counts.addProperty("view", counts.get("view").getAsInt() + 1);
        return StartOps.one(active());
    }

    private static JsonObject active() {
        JsonObject result = new JsonObject();
        result.addProperty("active", true);
        return result;
    }

    /**
     * data {videoId}: the logged-in user likes (or stops liking) the video.
     */
    static JsonArray like(Call c, boolean like) {
        int me = c.user().get("id").getAsInt();
        JsonObject video = video(c, "videoId");
        String id = video.get("id").getAsString();
        JsonObject entry = find(c.store, "likes", id, me);
        if (like == (entry != null)) {
            throw Call.error("LK-001", like ? "You already like this video" : "You do not like this video");
        }
        JsonObject counts = video.getAsJsonObject("counts");
        counts.addProperty("like", counts.get("like").getAsInt() + (like ? 1 : -1));
        if (like) {
            entry = record(id, me);
            c.store.list("likes").add(entry);
        } else {
            c.store.list("likes").remove(entry);
        }
        c.message = like ? "Video liked" : "Video unliked";
        JsonObject reply = entry.deepCopy();
        reply.addProperty("likedBy", me);
        return StartOps.one(reply);
    }

    private static JsonObject record(String videoId, int userId) {
        JsonObject entry = new JsonObject();
        entry.addProperty("active", true);
        entry.addProperty("videoId", videoId);
        entry.addProperty("userId", userId);
        entry.addProperty("createdAt", Instant.now().toString());
        entry.addProperty("updatedAt", Instant.now().toString());
        return entry;
    }

    /**
     * data {followedId, liveStreamId?}: the logged-in user follows (or unfollows) that user.
     */
    static JsonArray follow(Call c, boolean follow) {
        JsonObject me = c.user();
        int id = me.get("id").getAsInt();
        JsonObject followed = c.store.user(c.num("followedId", 0));
        if (followed == null) {
            throw Call.error("US-404", "User not found");
        }
        int followedId = followed.get("id").getAsInt();
        if (followedId == id) {
            throw Call.error("FL-002", "You can not follow yourself");
        }
        if (follow == c.store.follows(id, followedId)) {
            throw Call.error("FL-001", follow ? "You already follow " + followed.get("username").getAsString()
                    : "You do not follow " + followed.get("username").getAsString());
        }
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("followerId", id);
            f.addProperty("followedId", followedId);
            c.store.list("follows").add(f);
        } else {
            for (Iterator<JsonElement> it = c.store.list("follows").iterator(); it.hasNext(); ) {
                JsonObject f = it.next().getAsJsonObject();
                if (f.get("followerId").getAsInt() == id && f.get("followedId").getAsInt() == followedId) {
                    it.remove();
                }
            }
        }
        c.message = (follow ? "You are now following " : "You unfollowed ") + followed.get("username").getAsString();
        JsonObject reply = new JsonObject();
        reply.add("liveStreamId", c.data.get("liveStreamId"));
        reply.add("follower", name(me, "username"));
        reply.add("followed", name(followed, "username"));
        return StartOps.one(reply);
    }

    /**
     * data {type} -> the active report reasons.
     */
    static JsonArray getBlockReasons(Call c) {
        return active(c.store.list("blockReasons"));
    }

    private static JsonArray active(JsonArray list) {
        JsonArray data = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("active").getAsBoolean()) {
                data.add(e.deepCopy());
            }
        }
        return data;
    }

    /**
     * data {videoId, reasonId}: the logged-in user reports the video, once.
     */
    static JsonArray reportVideo(Call c) {
        int me = c.user().get("id").getAsInt();
        JsonObject video = video(c, "videoId");
        String id = video.get("id").getAsString();
        if (c.store.find("blockReasons", "_id", c.str("reasonId")) == null) {
            throw Call.error("RP-002", "Please select a reason");
        }
        if (find(c.store, "reports", id, me) != null) {
            throw Call.error("RP-001", "You have already reported this video");
        }
        JsonObject report = record(id, me);
        report.addProperty("reasonId", c.str("reasonId"));
        report.addProperty("reportedBy", me);
        c.store.list("reports").add(report);
        JsonObject counts = video.getAsJsonObject("counts");
        counts.addProperty("report", counts.get("report").getAsInt() + 1);
        c.message = "Thanks, the video has been reported";
        return StartOps.one(report.deepCopy());
    }

    /**
     * data {type, paymentGateway, paymentMode, cost, platform, status, ...}: takes cost coins from
     * the logged-in user's wallet -> [the order with the wallet left]; refused when the coins do
     * not cover it.
     */
    static JsonArray generateOrder(Call c) {
        JsonObject me = c.user();
        int cost = c.num("cost", -1);
        int coins = me.get("coins").getAsInt();
        if (cost < 0) {
            throw Call.error("OR-002", "Invalid order cost");
        }
        if (coins < cost) {
            throw Call.error("OR-001", "Insufficient coin balance, please recharge");
        }
        me.addProperty("coins", coins - cost);
        me.addProperty("coinsSpent", me.get("coinsSpent").getAsInt() + cost);
        JsonObject order = c.data.deepCopy();
        order.addProperty("_id", UUID.randomUUID().toString());
        order.add("userId", me.get("id"));
        order.addProperty("cost", cost);
        c.store.list("orders").add(order);
        JsonObject reply = order.deepCopy();
        JsonObject wallet = new JsonObject();
        wallet.add("coins", me.get("coins"));
        wallet.add("cash", me.get("cash"));
        reply.add("wallet", wallet);
        c.message = "Order placed";
        return StartOps.one(reply);
    }

    /**
     * data {videoUrl, thumbnailUrl, description, videoType, type, isImage, soundId, price?}: adds
     * the logged-in user's video, whose file must already be stored on this server.
     */
    static JsonArray createVideo(Call c) {
        int me = c.user().get("id").getAsInt();
        String url = String.valueOf(c.str("videoUrl"));
        if (!url.startsWith(c.store.root) || !c.store.objects.containsKey("/" + url.substring(c.store.root.length()))) {
            throw Call.error("VD-002", "The video file was not uploaded");
        }
        JsonObject video = new JsonObject();
        video.addProperty("id", UUID.randomUUID().toString());
        video.addProperty("userId", me);
        for (String key : new String[]{"videoUrl", "thumbnailUrl", "description", "videoType", "type", "soundId"}) {
            video.addProperty(key, c.str(key));
        }
        video.addProperty("isImage", c.flag("isImage"));
        video.addProperty("price", c.num("price", 0));
        video.addProperty("tags", "");
        video.addProperty("active", true);
        video.addProperty("status", "active");
        JsonObject counts = new JsonObject();
        for (String key : new String[]{"like", "view", "share", "report"}) {
            counts.addProperty(key, 0);
        }
        video.add("counts", counts);
        video.addProperty("createdAt", Instant.now().toString());
        video.addProperty("updatedAt", Instant.now().toString());
        c.store.list("videos").add(video);
        c.message = "Video uploaded successfully";
        return StartOps.one(video.deepCopy());
    }

    /**
     * -> the active sounds, each with its category's name.
     */
    static JsonArray getSounds(Call c) {
        JsonArray data = active(c.store.list("sounds"));
        for (JsonElement e : data) {
            JsonObject sound = e.getAsJsonObject();
            JsonObject category = c.store.find("soundCategories", "_id", sound.get("soundCategoryId").getAsString());
            sound.add("soundCategoryInfo", category == null ? null : name(category, "name"));
        }
        return data;
    }

    private static JsonObject name(JsonObject from, String key) {
        JsonObject name = new JsonObject();
        name.add(key, from.get(key));
        return name;
    }
}
