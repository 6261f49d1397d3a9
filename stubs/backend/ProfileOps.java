/*
 * Stand-in for the app's backend: the operations of the profiles, their follower lists, levels,
 * top gifters, and managing and buying videos (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Another user's videos, follower and following lists, the level table, a streamer's top gifters
 * by period (from the gifts sent in its streams, giftsSent), editing and
 * deleting one's own videos, and unlocking a paid video with a coin order.
 */
public class ProfileOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getOtherUserVideos", VideoOps::getVideos);
        ops.put("getFollowerList", c -> follows(c, false));
        ops.put("getFollowingList", c -> follows(c, true));
        ops.put("getUserLevel", ProfileOps::getUserLevel);
        ops.put("getTopStreamerGiftersWithRank", ProfileOps::getTopStreamerGiftersWithRank);
        ops.put("updateVideo", ProfileOps::updateVideo);
        ops.put("updatePrivateVideo", ProfileOps::updateVideo);
        ops.put("deleteVideo", ProfileOps::deleteVideo);
        ops.put("purchase", ProfileOps::purchase);
    }

    /**
     * data {followedId, page (from 1), limit} -> a page of that user's followers; data {followerId,
     * ...} (following) -> a page of the users they follow; newest first, each as {follower,
     * followed, isFollowing (the caller follows the row's user)}. An empty page answers UA-016.
     */
    static JsonArray follows(Call c, boolean following) {
        Integer viewer = c.viewerId();
        String key = following ? "followerId" : "followedId";
        int id = c.num(key, 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("follows")) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                found.add(e.getAsJsonObject());
            }
        }
        Collections.reverse(found);
        List<JsonObject> page = Store.page(found, c.num("page", 1) - 1, c.num("limit", 10));
        if (page.isEmpty()) {
            throw Call.error("UA-016", c.num("page", 1) > 1 ? "No more users"
                    : following ? "Not following anyone yet" : "No followers yet");
        }
        JsonArray data = new JsonArray();
        for (JsonObject f : page) {
            JsonObject row = new JsonObject();
            row.add("follower", brief(c.store.user(f.get("followerId").getAsInt())));
            row.add("followed", brief(c.store.user(f.get("followedId").getAsInt())));
            row.addProperty("isFollowing", c.store.follows(viewer, f.get(following ? "followedId" : "followerId").getAsInt()));
            data.add(row);
        }
        return data;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "username", "image", "isMemberGold", "isMembersVip"}) {
            b.add(key, user.get(key));
        }
        return b;
    }

    /**
     * -> [{levels}]: the level table, lowest level first.
     */
    static JsonArray getUserLevel(Call c) {
        c.user();
        JsonObject table = new JsonObject();
        table.add("levels", c.store.list("levels").deepCopy());
        return StartOps.one(table);
    }

    /**
     * data {type (daily, weekly, monthly or yearly), page (from 1), limit} -> [{topGifters,
     * gifters}]: who gave the logged-in streamer the most coins since the period began (UTC),
     * ranked; topGifters are the first three, gifters a page of the rest. No gifters at all, or a
     * page past the end, answers GF-001.
     */
    static JsonArray getTopStreamerGiftersWithRank(Call c) {
        Integer me = c.user().get("id").getAsInt();
        String type = String.valueOf(c.str("type"));
        Instant since = LeaderboardOps.since(type);
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (JsonElement e : c.store.list("giftsSent")) {
            JsonObject g = e.getAsJsonObject();
            if (c.store.find("liveStreams", "_id", g.get("liveStreamId").getAsString()).get("userId").getAsInt() == me
                    && !Instant.parse(g.get("createdAt").getAsString()).isBefore(since)) {
                totals.merge(g.get("gifterId").getAsInt(), g.get("coins").getAsInt(), Integer::sum);
            }
        }
        List<JsonObject> ranked = new ArrayList<>();
        totals.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(t -> {
            JsonObject row = new JsonObject();
            row.add("gifterInfo", brief(c.store.user(t.getKey())));
            row.addProperty("gifterId", t.getKey());
            row.addProperty("streamerId", me);
            row.addProperty("type", type);
            row.addProperty("giftsValue", t.getValue());
            row.addProperty("rank", ranked.size() + 1);
            row.addProperty("isFollow", c.store.follows(me, t.getKey()));
            ranked.add(row);
        });
        int page = c.num("page", 1);
        List<JsonObject> rest = Store.page(ranked.subList(Math.min(3, ranked.size()), ranked.size()), page - 1, c.num("limit", 20));
        if (ranked.isEmpty() || page > 1 && rest.isEmpty()) {
            throw Call.error("GF-001", ranked.isEmpty() ? "No gifters yet" : "No more gifters");
        }
        JsonObject result = new JsonObject();
        JsonArray top = new JsonArray(), gifters = new JsonArray();
        ranked.subList(0, Math.min(3, ranked.size())).forEach(top::add);
        rest.forEach(gifters::add);
        result.add("topGifters", top);
        result.add("gifters", gifters);
        return StartOps.one(result);
    }

    /** The logged-in user's own active video named by data.id. */
    private static JsonObject ownVideo(Call c) {
        JsonObject video = c.store.find("videos", "id", c.str("id"));
        if (video == null || !video.get("active").getAsBoolean()) {
            throw Call.error("VD-404", "Video not found");
        }
        if (video.get("userId").getAsInt() != c.user().get("id").getAsInt()) {
            throw Call.error("VD-403", "You can only change your own videos");
        }
        return video;
    }

    /**
     * data {id, description, videoType}: the owner's new caption and visibility (updatePrivateVideo
     * publishes a draft the same way) -> [the video].
     */
    static JsonArray updateVideo(Call c) {
        JsonObject video = ownVideo(c);
        video.addProperty("description", c.str("description"));
        video.addProperty("videoType", c.str("videoType"));
        video.addProperty("updatedAt", Instant.now().toString());
        c.message = "Video updated successfully";
        return StartOps.one(video.deepCopy());
    }

    /**
     * data {id}: the owner deletes the video; no list shows it again.
     */
    static JsonArray deleteVideo(Call c) {
        JsonObject video = ownVideo(c);
        video.addProperty("active", false);
        c.message = "Video deleted successfully";
        JsonObject result = new JsonObject();
        result.addProperty("active", false);
        return StartOps.one(result);
    }

    /**
     * data {videoId, orderId, ...}: unlocks a paid video for the logged-in user with their unused
     * fanFeed order of at least its price (generateOrder took the coins); later reads show it as
     * purchased.
     */
    static JsonArray purchase(Call c) {
        int me = c.user().get("id").getAsInt();
        JsonObject video = c.store.find("videos", "id", c.str("videoId"));
        JsonObject order = c.store.find("orders", "_id", c.str("orderId"));
        if (video == null || !video.get("active").getAsBoolean()) {
            throw Call.error("VD-404", "Video not found");
        }
        if (order == null || order.get("userId").getAsInt() != me || !"fanFeed".equals(order.get("type").getAsString())
                || order.get("cost").getAsInt() < video.get("price").getAsInt()
                || c.store.find("purchases", "orderId", c.str("orderId")) != null) {
            throw Call.error("PU-001", "No valid payment for this video");
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("_id", "pu" + (c.store.list("purchases").size() + 1));
        purchase.add("videoId", video.get("id"));
        purchase.addProperty("userId", me);
        purchase.addProperty("orderId", c.str("orderId"));
        purchase.addProperty("createdAt", Instant.now().toString());
        c.store.list("purchases").add(purchase);
        c.message = "Unlocked";
        return StartOps.one(purchase.deepCopy());
    }
}
