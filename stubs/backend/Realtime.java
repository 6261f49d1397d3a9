/*
 * Stand-in for the app's realtime services (Ably, the chat socket's server, the push service), which
 * can't be had: what the backend's operations publish (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The operations publish here: Ably messages on a channel, chat-socket publishes on a channel, and
 * pushes kept in an outbox per user (to be read by a run or test and handed to the app's OneSignal
 * handler, as the push service would deliver them).
 */
public class Realtime {

    /**
     * User id -> pushes not yet taken, oldest first.
     */
    private final Map<Integer, List<JsonObject>> outbox = new HashMap<>();

    /**
     * An Ably message named name on channel, to each client attached to it; data is what the
     * subscriber reads as message.data.
     */
    public synchronized void publish(String channel, String name, JsonElement data) {
        log("ably " + channel + " " + name + " " + data);
    }

    /**
     * The data of an event message as the app's subscribers parse it:
     * {status:true, success{code, message, data{event, payload}}}.
     */
    public static JsonObject event(String event, JsonElement payload) {
        JsonObject data = new JsonObject();
        data.addProperty("event", event);
        data.add("payload", payload);
        JsonObject success = new JsonObject();
        success.addProperty("code", "200");
        success.addProperty("message", event);
        success.add("data", data);
        JsonObject message = new JsonObject();
        message.addProperty("status", true);
        message.add("success", success);
        return message;
    }

    /**
     * A chat-socket publish of data on channel, to each client subscribed to it.
     */
    public synchronized void socketPublish(String channel, JsonElement data) {
        log("socket " + channel + " " + data);
    }

    /**
     * A push to userId: the additionalData that the app's handlers read (notificationType and its data).
     */
    public synchronized void push(int userId, JsonObject additionalData) {
        outbox.computeIfAbsent(userId, k -> new ArrayList<>()).add(additionalData);
        log("push to user " + userId + " " + additionalData);
    }

    /**
     * Takes userId's pushes out of the outbox, oldest first.
     */
    public synchronized List<JsonObject> takePushes(int userId) {
        List<JsonObject> taken = outbox.remove(userId);
        return taken == null ? new ArrayList<>() : taken;
    }

    private static void log(String line) {
        System.out.println("[backend] " + LocalTime.now().truncatedTo(ChronoUnit.SECONDS) + " " + line);
    }
}
