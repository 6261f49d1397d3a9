/*
 * Stand-in for the app's backend: the operations of the app's start (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;

/**
 * Base URL, device registration, feature flags, the gift catalogue and the user profile.
 */
public class StartOps {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getBaseUrl", StartOps::getBaseUrl);
        ops.put("registerDevice", StartOps::registerDevice);
        ops.put("featureFlags", StartOps::featureFlags);
        ops.put("getGits", StartOps::getGits);
        ops.put("getUser", StartOps::getUser);
    }

    static JsonArray one(JsonObject item) {
        JsonArray data = new JsonArray();
        data.add(item);
        return data;
    }

    /**
     * data {version} -> [{baseUrl}]: this server's base URL.
     */
    static JsonArray getBaseUrl(Call c) {
        JsonObject url = new JsonObject();
        url.addProperty("baseUrl", c.server.baseUrl());
        return one(url);
    }

    /**
     * deviceInfo {udId, appId, hash}: checks hash = SHA(udId|appId), creates a client secret and
     * records the device token SHA(udId|appId|secret) -> [{clientSecretKey}]. A new registration of
     * the same device replaces its old token.
     */
    static JsonArray registerDevice(Call c) {
        // The app joins a null ANDROID_ID as "null" (and Gson then drops the null udId).
        String udId = c.deviceInfo.has("udId") ? c.deviceInfo.get("udId").getAsString() : "null";
        String appId = c.deviceInfo.has("appId") ? c.deviceInfo.get("appId").getAsString() : null;
        String hash = c.deviceInfo.has("hash") ? c.deviceInfo.get("hash").getAsString() : "";
        if (appId == null || !sha(udId + "|" + appId).equals(hash)) {
            throw Call.error("DA-001", "Device could not be verified");
        }
        byte[] secretBytes = new byte[16];
        RANDOM.nextBytes(secretBytes);
        String secret = HexFormat.of().formatHex(secretBytes);
        c.store.devices.values().removeIf(d -> d.get("udId").getAsString().equals(udId));
        JsonObject device = new JsonObject();
        device.addProperty("udId", udId);
        device.addProperty("appId", appId);
        device.addProperty("clientSecretKey", secret);
        c.store.devices.put(sha(udId + "|" + appId + "|" + secret), device);
        JsonObject reply = new JsonObject();
        reply.addProperty("clientSecretKey", secret);
        c.message = "Device registered";
        return one(reply);
    }

    /**
     * SHA-512 of the UTF-8 text as 128 lowercase hex digits, as Utils.getSHA/getByteToString make it.
     */
    static String sha(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * -> [flags]: the seed's feature flags, with aws.s3.host = this server's root.
     */
    static JsonArray featureFlags(Call c) {
        if (!c.store.db.has("featureFlags")) {
            throw Call.error("FF-001", "Feature flags are not available");
        }
        JsonObject flags = c.store.db.getAsJsonObject("featureFlags").deepCopy();
        flags.getAsJsonObject("aws").getAsJsonObject("s3").addProperty("host", c.store.root);
        return one(flags);
    }

    /**
     * -> the active gifts, each with mediaUrl/mediaIconUrl on this server and the media's size.
     */
    static JsonArray getGits(Call c) {
        JsonArray gifts = new JsonArray();
        for (JsonElement g : c.store.list("gifts")) {
            if (g.getAsJsonObject().get("active").getAsBoolean()) {
                gifts.add(g.deepCopy());
            }
        }
        return gifts;
    }

    /**
     * No data -> [the logged-in user] (403 without a session); data {userId} -> [that user], with
     * isFollow as seen by the caller.
     */
    static JsonArray getUser(Call c) {
        String userId = c.str("userId");
        if (userId == null) {
            return one(c.store.userView(c.user(), c.viewerId()));
        }
        JsonObject user = c.store.find("users", "id", userId);
        if (user == null) {
            throw Call.error("US-404", "User not found");
        }
        return one(c.store.userView(user, c.viewerId()));
    }
}
