/*
 * Stand-in for the app's backend: the operations Home and its default tabs call (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Chat counts and online status, banners, the VIP fan feed, live streams (discover feed or one by
 * id) and country lookup.
 */
public class HomeOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("fetchChatStats", HomeOps::fetchChatStats);
        ops.put("updateOnlineStatus", HomeOps::updateOnlineStatus);
        ops.put("getBanners", HomeOps::getBanners);
        ops.put("getVIPUsers", HomeOps::getVIPUsers);
        ops.put("getLiveStreams", HomeOps::getLiveStreams);
        ops.put("getCountryDetails", HomeOps::getCountryDetails);
    }

    /**
     * -> [{unreadMessages, requestsCount}] of the logged-in user: unread messages in accepted
     * conversations, and conversations not yet accepted.
     */
    static JsonArray fetchChatStats(Call c) {
        int me = c.user().get("id").getAsInt();
        int unread = 0, requests = 0;
        for (JsonElement conv : c.store.list("conversations")) {
            for (JsonElement m : conv.getAsJsonObject().getAsJsonArray("users")) {
                JsonObject member = m.getAsJsonObject();
                if (member.get("userId").getAsInt() != me || (member.has("isDeleted") && member.get("isDeleted").getAsBoolean())) {
                    continue;
                }
                if (member.get("isRequestAccepted").getAsBoolean()) {
                    unread += member.get("unreadMessagesCount").getAsInt();
                } else {
                    requests++;
                }
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("unreadMessages", unread);
        stats.addProperty("requestsCount", requests);
        return StartOps.one(stats);
    }

    /**
     * data {userId, lastSeenTime} ("Online" or a time): stored on that user, so the time that
     * logout sends just before its own request is kept when logout ends the session first.
     */
    static JsonArray updateOnlineStatus(Call c) {
        int id = c.num("userId", 0);
        (id > 0 ? c.store.user(id) : c.user()).addProperty("lastSeenTime", c.str("lastSeenTime"));
        c.message = "Status updated";
        return new JsonArray();
    }

    /**
     * data {platform, type} -> the active banners of that placement within their dates, by
     * sequence.
     */
    static JsonArray getBanners(Call c) {
        String now = Instant.now().toString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.store.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("platform").getAsString().equalsIgnoreCase(String.valueOf(c.str("platform")))
                    && b.get("type").getAsString().equalsIgnoreCase(String.valueOf(c.str("type")))
                    && b.get("status").getAsString().equals("active")
                    && (!b.has("startDate") || b.get("startDate").getAsString().compareTo(now) <= 0)
                    && (!b.has("expiryDate") || b.get("expiryDate").getAsString().compareTo(now) > 0)) {
                found.add(b);
            }
        }
        if (found.isEmpty()) {
            throw Call.error("BN-001", "No banners");
        }
        found.sort(Comparator.comparingInt(b -> b.get("sequence").getAsInt()));
        JsonArray data = new JsonArray();
        found.forEach(data::add);
        return data;
    }

    /**
     * data {page, limit} -> a page of VIP members, featured ones first; past the end, an error
     * (the feed then stops loading more).
     */
    static JsonArray getVIPUsers(Call c) {
        Integer viewer = c.viewerId();
        List<JsonObject> vips = new ArrayList<>();
        for (JsonElement e : c.store.list("users")) {
            if (e.getAsJsonObject().get("isMembersVip").getAsBoolean()) {
                vips.add(e.getAsJsonObject());
            }
        }
        vips.sort(Comparator.comparing((JsonObject u) -> !(u.has("isFeatured") && u.get("isFeatured").getAsBoolean()))
                .thenComparingInt(u -> u.get("id").getAsInt()));
        List<JsonObject> page = Store.page(vips, c.num("page", 0), c.num("limit", 10));
        if (page.isEmpty()) {
            throw Call.error("VF-001", "No more VIP users");
        }
        JsonArray data = new JsonArray();
        page.forEach(u -> data.add(c.store.userView(u, viewer)));
        return data;
    }

    /**
     * data {id, active?|forceCheckAgora?} -> [that stream, as GoLiveOps.own takes the id] (with
     * active=true only while live);
     * otherwise data {country (names, comma separated, or null), userType (vip, gold, regular or
     * ""), page, limit} -> a page of live streams, most viewed first (under "" the scheduled events
     * that have not ended come before them), as {streamId, liveStreamInfo}.
     * An empty page answers error DC-001, whose message Discover shows on its first page.
     */
    static JsonArray getLiveStreams(Call c) {
        Integer viewer = c.viewerId();
        String id = GoLiveOps.own(c, c.str("id"));
        if (id != null) {
            JsonObject stream = c.store.find("liveStreams", "_id", id);
            if (stream == null || (c.flag("active") && !stream.get("active").getAsBoolean())) {
                throw Call.error("LS-001", "This live stream has ended");
            }
            return StartOps.one(c.store.streamView(stream, viewer));
        }
        String country = c.str("country");
        List<String> countries = country == null || country.isEmpty() ? null : Arrays.asList(country.toLowerCase().split(","));
        String userType = String.valueOf(c.str("userType"));
        List<JsonObject> live = new ArrayList<>();
        for (JsonElement e : c.store.list("liveStreams")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject owner = c.store.user(s.get("userId").getAsInt());
            boolean vip = owner.get("isMembersVip").getAsBoolean(), gold = owner.get("isMemberGold").getAsBoolean();
            if (s.get("active").getAsBoolean()
                    && (countries == null || countries.contains(owner.get("country").getAsString().toLowerCase()))
                    && (userType.equals("vip") ? vip : userType.equals("gold") ? gold : !userType.equals("regular") || (!vip && !gold))) {
                live.add(s);
            }
        }
        live.sort(Comparator.comparingInt((JsonObject s) -> s.has("views") ? s.get("views").getAsInt() : 0).reversed());
        if (userType.isEmpty()) {
            live.addAll(0, DiscoverOps.events(c.store));
        }
        List<JsonObject> page = Store.page(live, c.num("page", 0), c.num("limit", 10));
        if (page.isEmpty()) {
            throw Call.error("DC-001", c.num("page", 0) == 0 ? "No one is live right now" : "No more live streams");
        }
        JsonArray data = new JsonArray();
        for (JsonObject s : page) {
            JsonObject item = new JsonObject();
            item.addProperty("streamId", s.get("_id").getAsString());
            item.add("liveStreamInfo", c.store.streamView(s, viewer));
            data.add(item);
        }
        return data;
    }

    /**
     * data {countryCode}: an ISO code ("IN") or a dialling code ("91", "+91") -> [that country].
     */
    static JsonArray getCountryDetails(Call c) {
        String code = String.valueOf(c.str("countryCode")).replace("+", "");
        for (JsonElement e : c.store.list("countries")) {
            JsonObject country = e.getAsJsonObject();
            if (country.get("countryCode").getAsString().equalsIgnoreCase(code)
                    || country.get("code").getAsString().replace("+", "").equals(code)) {
                return StartOps.one(country.deepCopy());
            }
        }
        throw Call.error("CN-404", "Country not found");
    }
}
