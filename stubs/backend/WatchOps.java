/*
 * Stand-in for the app's backend: the operations of a viewer in a live stream (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gifts in a stream and its top gifters, reports of a stream or a comment, accepting a PvP
 * invitation, and buying coin packages (an order, then the store's receipt).
 */
public class WatchOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("sendGift", WatchOps::sendGift);
        ops.put("getLiveStreamGifters", WatchOps::getLiveStreamGifters);
        ops.put("reportLivestream", WatchOps::reportLivestream);
        ops.put("reportComment", WatchOps::reportComment);
        ops.put("startPvp", WatchOps::startPvp);
        ops.put("getPackages", WatchOps::getPackages);
        ops.put("createOrder", WatchOps::createOrder);
        ops.put("postPayment", WatchOps::postPayment);
    }

    static JsonObject liveStream(Call c, String id) {
        JsonObject stream = c.store.find("liveStreams", "_id", id);
        if (stream == null || !stream.get("active").getAsBoolean()) {
            throw Call.error("LS-001", "This live stream has ended");
        }
        return stream;
    }

    private static void add(JsonObject o, String key, int value) {
        o.addProperty(key, (o.has(key) ? o.get(key).getAsInt() : 0) + value);
    }

    /**
     * data {streamerId, uniqueId, liveStreamId}: the gift's cost moves from the logged-in user's
     * coins to the coins the streamer and the stream earned -> [{uniqueId, mediaExt, displayTime,
     * liveStreamId, streamer{name}, gifter{name, profileImage, wallet{coins, cash}}}]; publishes
     * giftSent on the stream's gift channel and coinsUpdated on its ls channel, and in a PvP
     * pvpScores on both streams. Too few coins answer GF-001 and nothing moves.
     */
    static JsonArray sendGift(Call c) {
        JsonObject me = c.user();
        JsonObject stream = liveStream(c, c.str("liveStreamId"));
        JsonObject streamer = c.store.user(c.num("streamerId", 0));
        JsonObject gift = c.store.find("gifts", "uniqueId", c.str("uniqueId"));
        if (streamer == null || streamer.get("id").getAsInt() != stream.get("userId").getAsInt()) {
            throw Call.error("GF-002", "This streamer is not live in this stream");
        }
        if (gift == null || !gift.get("active").getAsBoolean()) {
            throw Call.error("GF-003", "This gift is not available");
        }
        int cost = gift.get("cost").getAsInt();
        if (me.get("coins").getAsInt() < cost) {
            throw Call.error("GF-001", "Insufficient coin balance, please recharge");
        }
        add(me, "coins", -cost);
        add(me, "coinsSpent", cost);
        add(streamer, "coinsEarned", cost);
        add(stream, "coinsEarned", cost);
        add(stream.getAsJsonObject("counts"), "gifts", 1);
        JsonObject sent = new JsonObject();
        sent.add("liveStreamId", stream.get("_id"));
        sent.add("gifterId", me.get("id"));
        sent.addProperty("uniqueId", gift.get("uniqueId").getAsString());
        sent.addProperty("coins", cost);
        sent.addProperty("createdAt", Instant.now().toString());
        c.store.list("giftsSent").add(sent);

        JsonObject payload = new JsonObject();
        for (String key : new String[]{"uniqueId", "mediaExt", "mediaIconUrl", "displayTime", "adapter"}) {
            payload.add(key, gift.get(key));
        }
        payload.add("liveStreamId", stream.get("_id"));
        payload.addProperty("coinsEarned", cost);
        JsonObject streamerName = new JsonObject();
        streamerName.add("name", streamer.get("username"));
        payload.add("streamer", streamerName);
        JsonObject gifter = new JsonObject();
        gifter.add("name", me.get("username"));
        gifter.add("profileImage", me.get("image"));
        payload.add("gifter", gifter);
        String id = stream.get("_id").getAsString();
        c.server.realtime.publish(id + "-rtms-gft-ch", "giftSent", Realtime.event("giftSent", payload.deepCopy()));
        c.server.realtime.publish(id + "-rtms-ls-ch", "coinsUpdated", Realtime.event("coinsUpdated", coins(stream)));
        JsonObject other = stream.has("pvpStreamId") && stream.get("isPvp").getAsBoolean()
                ? c.store.find("liveStreams", "_id", stream.get("pvpStreamId").getAsString()) : null;
        if (other != null) {
            add(stream, "pvpCoins", cost);
            pvpScores(c, stream, other);
        }
        JsonObject wallet = new JsonObject();
        wallet.add("coins", me.get("coins"));
        wallet.add("cash", me.get("cash"));
        gifter.add("wallet", wallet);
        c.message = "Gift sent to " + streamer.get("username").getAsString();
        return StartOps.one(payload);
    }

    /** The stream's earnings and counts, as coinsUpdated carries them. */
    private static JsonObject coins(JsonObject stream) {
        JsonObject payload = new JsonObject();
        payload.add("_id", stream.get("_id"));
        payload.add("userId", stream.get("userId"));
        payload.add("coinsEarned", stream.get("coinsEarned"));
        payload.add("totalCoinsEarned", stream.get("coinsEarned"));
        payload.add("counts", stream.get("counts"));
        return payload;
    }

    /**
     * pvpScores on both streams' ls channels, each seen from its own side: p1 is that stream, p2
     * its competitor; a side's score is its share of the PvP's gift coins in percent.
     */
    static void pvpScores(Call c, JsonObject stream, JsonObject other) {
        for (JsonObject[] side : new JsonObject[][]{{stream, other}, {other, stream}}) {
            int p1 = side[0].has("pvpCoins") ? side[0].get("pvpCoins").getAsInt() : 0;
            int p2 = side[1].has("pvpCoins") ? side[1].get("pvpCoins").getAsInt() : 0;
            JsonObject payload = new JsonObject();
            payload.add("_id", side[0].get("_id"));
            payload.add("pvpStreamId", side[1].get("_id"));
            payload.addProperty("p1Coins", p1);
            payload.addProperty("p2Coins", p2);
            payload.addProperty("p1Score", p1 + p2 == 0 ? 50 : 100.0 * p1 / (p1 + p2));
            payload.addProperty("p2Score", p1 + p2 == 0 ? 50 : 100.0 * p2 / (p1 + p2));
            c.server.realtime.publish(side[0].get("_id").getAsString() + "-rtms-ls-ch", "pvpScores", Realtime.event("pvpScores", payload));
        }
    }

    /**
     * data {liveStreamId, page (from 1), limit} -> a page of the stream's gifters, most coins
     * first: {liveStreamId, gifterId, coins, isFollow, gifterInfo{id, username, image}}. No gifter
     * answers LS-010; past the end, LS-011.
     */
    static JsonArray getLiveStreamGifters(Call c) {
        Integer viewer = c.viewerId();
        String id = GoLiveOps.own(c, c.str("liveStreamId"));
        Map<Integer, Integer> coins = new LinkedHashMap<>();
        for (JsonElement e : c.store.list("giftsSent")) {
            JsonObject sent = e.getAsJsonObject();
            if (sent.get("liveStreamId").getAsString().equals(id)) {
                coins.merge(sent.get("gifterId").getAsInt(), sent.get("coins").getAsInt(), Integer::sum);
            }
        }
        if (coins.isEmpty()) {
            throw Call.error("LS-010", "No gifts yet, be the first to send one");
        }
        List<Integer> gifters = new ArrayList<>(coins.keySet());
        gifters.sort((a, b) -> coins.get(b) - coins.get(a));
        List<Integer> page = Store.page(gifters, c.num("page", 1) - 1, c.num("limit", 10));
        if (page.isEmpty()) {
            throw Call.error("LS-011", "No more gifters");
        }
        JsonArray data = new JsonArray();
        for (int gifterId : page) {
            JsonObject user = c.store.user(gifterId);
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.add("username", user.get("username"));
            info.add("image", user.get("image"));
            JsonObject row = new JsonObject();
            row.addProperty("liveStreamId", id);
            row.addProperty("gifterId", gifterId);
            row.addProperty("coins", coins.get(gifterId));
            row.addProperty("isFollow", c.store.follows(viewer, gifterId));
            row.add("gifterInfo", info);
            data.add(row);
        }
        return data;
    }

    /** Stores a report by the logged-in user, once per reported item. */
    private static JsonArray report(Call c, String key, String id, String reason) {
        int me = c.user().get("id").getAsInt();
        for (JsonElement e : c.store.list("liveReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(key) && r.get(key).getAsString().equals(id) && r.get("reportedBy").getAsInt() == me) {
                throw Call.error("RP-001", "You have already reported this");
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("_id", UUID.randomUUID().toString());
        report.addProperty(key, id);
        report.addProperty("reason", reason);
        report.addProperty("reportedBy", me);
        report.addProperty("createdAt", Instant.now().toString());
        c.store.list("liveReports").add(report);
        c.message = "Thanks, your report has been sent";
        return StartOps.one(report.deepCopy());
    }

    /**
     * data {liveStreamId, reason}: the logged-in user reports the stream, once -> [{_id,
     * liveStreamId, reason, reportedBy}].
     */
    static JsonArray reportLivestream(Call c) {
        String id = c.str("liveStreamId");
        if (c.store.find("liveStreams", "_id", id) == null) {
            throw Call.error("LS-404", "Live stream not found");
        }
        return report(c, "liveStreamId", id, c.str("reason"));
    }

    /** data {commentId, reportReason}: the logged-in user reports a comment of a stream, once. */
    static JsonArray reportComment(Call c) {
        String id = c.str("commentId");
        if (id == null || c.store.find("comments", "_id", id) == null) {
            throw Call.error("CM-404", "Comment not found");
        }
        return report(c, "commentId", id, c.str("reportReason"));
    }

    /**
     * data {liveStreamId (the inviting stream), competitorId (the logged-in user), action
     * accepted|rejected}: answers the stream's pending invitation (its pvpRequest, left by
     * sendPvpRequest). Accepted: the user goes live in a new stream facing the inviting one ->
     * [the inviting stream, with its pvpStreamId the user's stream and the user as competitorInfo:
     * the user's screen broadcasts in its channel and names the user's stream by its _id
     * (GoLiveOps.own)]; both streams get pvpStarted, and the
     * battle's end is set on the server's clock (GoLiveOps.pvpClock). Rejected: the
     * invitation is dropped -> []. No invitation for the user answers LS-013.
     */
    static JsonArray startPvp(Call c) {
        JsonObject me = c.user();
        JsonObject stream = liveStream(c, c.str("liveStreamId"));
        JsonObject request = stream.has("pvpRequest") ? stream.getAsJsonObject("pvpRequest") : null;
        if (request == null || request.get("competitorId").getAsInt() != me.get("id").getAsInt()
                || c.num("competitorId", 0) != me.get("id").getAsInt()) {
            throw Call.error("LS-013", "This PvP invitation is no longer valid");
        }
        stream.remove("pvpRequest");
        if (!"accepted".equals(c.str("action"))) {
            c.message = "PvP invitation rejected";
            return new JsonArray();
        }
        Instant now = Instant.now();
        int minutes = request.has("pvpDuration") ? request.get("pvpDuration").getAsInt() : 5;
        JsonObject pvp = new JsonObject();
        String id = "ls" + UUID.randomUUID().toString().substring(0, 8);
        pvp.addProperty("_id", id);
        pvp.add("userId", me.get("id"));
        pvp.addProperty("active", true);
        pvp.addProperty("streamType", "pvp");
        pvp.add("description", request.get("description"));
        pvp.add("category", stream.get("category"));
        for (String key : new String[]{"isPremium", "premiumCoins", "agoraAppId", "ablyKey", "adapter"}) {
            pvp.add(key, stream.get(key));
        }
        pvp.addProperty("appId", stream.get("agoraAppId").getAsString());
        pvp.addProperty("token", "local-rtc-token-" + id);
        pvp.addProperty("channelName", id);
        pvp.addProperty("streamerStreamId", me.get("id").getAsString());
        pvp.addProperty("isStreamer", true);
        pvp.addProperty("startDateTime", DiscoverOps.DATE.format(now));
        pvp.addProperty("followersAtStart", c.store.userView(me, null).get("followers").getAsInt());
        pvp.addProperty("coinsEarned", 0);
        pvp.add("counts", GoLiveOps.noCounts());
        c.store.list("liveStreams").add(pvp);
        for (JsonObject[] side : new JsonObject[][]{{stream, pvp}, {pvp, stream}}) {
            side[0].addProperty("isPvp", true);
            side[0].add("pvpStreamId", side[1].get("_id"));
            side[0].add("competitorId", side[1].get("userId"));
            side[0].addProperty("pvpDuration", minutes);
            side[0].addProperty("pvpStartTime", DiscoverOps.DATE.format(now));
            side[0].addProperty("pvpEndTime", DiscoverOps.DATE.format(now.plusSeconds(minutes * 60L)));
            side[0].addProperty("pvpCoins", 0);
        }
        for (JsonObject[] side : new JsonObject[][]{{stream, pvp}, {pvp, stream}}) {
            JsonObject payload = pvpView(c, side[0], side[1]);
            c.server.realtime.publish(side[0].get("_id").getAsString() + "-rtms-ls-ch", "pvpStarted", Realtime.event("pvpStarted", payload));
        }
        GoLiveOps.pvpClock(c, stream, pvp);
        // The app joins the Agora channel that _id names, relays none, and names its ls, comment
        // and gift channels after _id: the invitee's screen joins the inviting stream, names its
        // owner (userInfo) on the other tile, and reads its PvP events from the other side.
        JsonObject reply = GoLiveOps.view(c, stream);
        reply.add("competitorInfo", c.store.userView(me, me.get("id").getAsInt()));
        c.message = "PvP started";
        return StartOps.one(reply);
    }

    /** A PvP stream with its competitor's user as competitorInfo. */
    private static JsonObject pvpView(Call c, JsonObject stream, JsonObject other) {
        JsonObject s = stream.deepCopy();
        s.add("competitorInfo", c.store.userView(c.store.user(other.get("userId").getAsInt()), null));
        return s;
    }

    /** data {platform, type} -> the active packages of that platform and type. */
    static JsonArray getPackages(Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("packages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("active").getAsBoolean() && p.get("platform").getAsString().equals(c.str("platform"))
                    && p.get("type").getAsString().equals(c.str("type"))) {
                data.add(p.deepCopy());
            }
        }
        if (data.size() == 0) {
            throw Call.error("PK-001", "No packages available");
        }
        return data;
    }

    /**
     * data {productId, paymentGateway}: an order of the logged-in user for that package ->
     * [{_id, productId}], to be paid in the store; data {paymentType manualCashout, cost}: a manual
     * transfer of cash (CashoutOps).
     */
    static JsonArray createOrder(Call c) {
        if ("manualCashout".equals(c.str("paymentType"))) {
            return CashoutOps.manualCashout(c);
        }
        JsonObject me = c.user();
        JsonObject pack = c.store.find("packages", "productId", c.str("productId"));
        if (pack == null || !pack.get("active").getAsBoolean()) {
            throw Call.error("OR-003", "This package is not available");
        }
        JsonObject order = new JsonObject();
        order.addProperty("_id", UUID.randomUUID().toString());
        order.add("userId", me.get("id"));
        order.add("productId", pack.get("productId"));
        order.add("coins", pack.get("coins"));
        order.addProperty("paymentGateway", c.str("paymentGateway"));
        order.addProperty("status", "created");
        c.store.list("orders").add(order);
        c.message = "Order created";
        return StartOps.one(order.deepCopy());
    }

    /**
     * data {orderId, receipt{data (the store's purchase JSON), signature}}: the logged-in user's
     * order, bought in the store as its receipt shows, credits the package's coins, once ->
     * [{wallet{coins, cash}, user{username}}].
     */
    static JsonArray postPayment(Call c) {
        JsonObject me = c.user();
        JsonObject order = c.store.find("orders", "_id", c.str("orderId"));
        if (order == null || order.get("userId").getAsInt() != me.get("id").getAsInt() || !order.has("productId")) {
            throw Call.error("OR-404", "Order not found");
        }
        if ("paid".equals(order.get("status").getAsString())) {
            throw Call.error("OR-004", "This order has already been paid");
        }
        JsonObject receipt = c.data.has("receipt") && c.data.get("receipt").isJsonObject()
                ? c.data.getAsJsonObject("receipt") : new JsonObject();
        JsonObject purchase;
        try {
            purchase = BackendServer.json(receipt.get("data").getAsString());
        } catch (RuntimeException e) {
            throw Call.error("OR-005", "The payment receipt is not valid");
        }
        if (!order.get("productId").getAsString().equals(purchase.has("productId") ? purchase.get("productId").getAsString() : null)
                || purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0) {
            throw Call.error("OR-005", "The payment receipt is not valid");
        }
        order.addProperty("status", "paid");
        order.add("receipt", receipt);
        add(me, "coins", order.get("coins").getAsInt());
        JsonObject wallet = new JsonObject();
        wallet.add("coins", me.get("coins"));
        wallet.add("cash", me.get("cash"));
        JsonObject user = new JsonObject();
        user.add("username", me.get("username"));
        JsonObject reply = new JsonObject();
        reply.add("wallet", wallet);
        reply.add("user", user);
        c.message = order.get("coins").getAsInt() + " coins added to your wallet";
        return StartOps.one(reply);
    }
}
