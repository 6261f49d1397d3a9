/*
 * Stand-in for the app's realtime services (Ably, the chat socket's server, the push service), which
 * can't be had: what the backend's operations publish, and the server ends that deliver it (part of
 * the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The operations publish here: Ably messages on a channel, chat-socket publishes on a channel, and
 * pushes kept in an outbox per user (to be read by a run or test and handed to the app's OneSignal
 * handler, as the push service would deliver them).
 * <p>
 * Two WebSocket ends on the backend's port deliver them. {@link AblyClient} speaks Ably's public
 * realtime protocol (protocol messages as msgpack binary frames, or JSON text frames with
 * format=json): CONNECT answered by CONNECTED with connectionDetails, ATTACH/DETACH, MESSAGE to each
 * client attached to the channel, HEARTBEAT (sent every maxIdleInterval, and echoed), CLOSE. The token
 * or key that the client connects with is not checked. {@link SocketClient} speaks the chat socket's
 * JSON protocol (README; {@code io.github.sac.Socket}): #subscribe, #unsubscribe, #publish to every
 * subscriber (the sender included), and an answer to each frame with a cid. All state is kept under
 * this object's lock.
 */
public class Realtime {

    /**
     * The idle interval told to Ably clients; a heartbeat goes to each client this often.
     */
    static final int HEARTBEAT_MS = 15000;

    /**
     * User id -> pushes not yet taken, oldest first.
     */
    private final Map<Integer, List<JsonObject>> outbox = new HashMap<>();
    private final Set<AblyClient> ablyClients = new HashSet<>();
    private final Set<SocketClient> socketClients = new HashSet<>();
    private long serial;

    Realtime() {
        ScheduledExecutorService heartbeats = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "ably-heartbeats");
            thread.setDaemon(true);
            return thread;
        });
        heartbeats.scheduleAtFixedRate(this::heartbeat, HEARTBEAT_MS, HEARTBEAT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * An Ably message named name on channel, to each client attached to it; data is what the
     * subscriber reads as message.data.
     */
    public synchronized void publish(String channel, String name, JsonElement data) {
        long now = System.currentTimeMillis();
        int sent = 0;
        for (AblyClient client : ablyClients) {
            if (client.channels.contains(channel)) {
                JsonObject message = new JsonObject();
                message.addProperty("name", name);
                message.addProperty("data", data.toString());
                message.addProperty("encoding", "json");
                message.addProperty("timestamp", now);
                JsonArray messages = new JsonArray();
                messages.add(message);
                JsonObject frame = action(15, channel);
                frame.addProperty("id", client.connectionId + ":" + ++serial);
                frame.addProperty("timestamp", now);
                frame.add("messages", messages);
                client.send(frame);
                sent++;
            }
        }
        log("ably " + channel + " " + name + " to " + sent + " clients " + data);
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
        JsonObject published = new JsonObject();
        published.addProperty("channel", channel);
        published.add("data", data == null ? JsonNull.INSTANCE : data);
        JsonObject frame = new JsonObject();
        frame.addProperty("event", "#publish");
        frame.add("data", published);
        int sent = 0;
        for (SocketClient client : socketClients) {
            if (client.channels.contains(channel)) {
                client.session.sendText(frame.toString(), Callback.NOOP);
                sent++;
            }
        }
        log("socket " + channel + " to " + sent + " clients " + data);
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

    private synchronized void heartbeat() {
        ablyClients.forEach(client -> client.send(action(0, null)));
    }

    private static JsonObject action(int action, String channel) {
        JsonObject frame = new JsonObject();
        frame.addProperty("action", action);
        if (channel != null) {
            frame.addProperty("channel", channel);
        }
        return frame;
    }

    private static void log(String line) {
        System.out.println("[backend] " + LocalTime.now().truncatedTo(ChronoUnit.SECONDS) + " " + line);
    }

    /**
     * One Ably realtime connection (the WebSocket that the Ably client opens at the backend's root).
     */
    public class AblyClient implements Session.Listener.AutoDemanding {
        final boolean msgpack;
        final String connectionId = "conn" + Long.toHexString(System.nanoTime());
        final Set<String> channels = new HashSet<>();
        private Session session;

        AblyClient(boolean msgpack) {
            this.msgpack = msgpack;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            synchronized (Realtime.this) {
                this.session = session;
                ablyClients.add(this);
                JsonObject details = new JsonObject();
                details.addProperty("connectionKey", connectionId + "!key");
                details.addProperty("maxIdleInterval", HEARTBEAT_MS);
                details.addProperty("connectionStateTtl", 120000);
                details.addProperty("maxMessageSize", 65536);
                details.addProperty("maxFrameSize", 524288);
                details.addProperty("serverId", "backend-stand-in");
                JsonObject connected = action(4, null);
                connected.addProperty("connectionId", connectionId);
                connected.add("connectionDetails", details);
                send(connected);
                log("ably connected " + connectionId);
            }
        }

        @Override
        public void onWebSocketBinary(ByteBuffer payload, Callback callback) {
            byte[] bytes = new byte[payload.remaining()];
            payload.get(bytes);
            try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(bytes)) {
                receive(JsonParser.parseString(unpacker.unpackValue().toJson()).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            callback.succeed();
        }

        @Override
        public void onWebSocketText(String text) {
            receive(JsonParser.parseString(text).getAsJsonObject());
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason, Callback callback) {
            synchronized (Realtime.this) {
                ablyClients.remove(this);
            }
            callback.succeed();
        }

        private void receive(JsonObject frame) {
            int action = frame.get("action").getAsInt();
            String channel = frame.has("channel") ? frame.get("channel").getAsString() : null;
            synchronized (Realtime.this) {
                if (action == 0) {
                    JsonObject heartbeat = action(0, null);
                    heartbeat.add("id", frame.get("id"));
                    send(heartbeat);
                } else if (action == 10) {
                    channels.add(channel);
                    JsonObject attached = action(11, channel);
                    if (frame.has("flags")) {
                        attached.add("flags", frame.get("flags"));
                    }
                    send(attached);
                    log("ably " + connectionId + " attached " + channel);
                } else if (action == 12) {
                    channels.remove(channel);
                    send(action(13, channel));
                } else if (action == 7) {
                    send(action(8, null));
                    session.close();
                }
            }
        }

        void send(JsonObject frame) {
            if (!msgpack) {
                session.sendText(frame.toString(), Callback.NOOP);
                return;
            }
            try (MessageBufferPacker packer = MessagePack.newDefaultBufferPacker()) {
                pack(packer, frame);
                session.sendBinary(ByteBuffer.wrap(packer.toByteArray()), Callback.NOOP);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private void pack(MessagePacker packer, JsonElement e) throws IOException {
            if (e == null || e.isJsonNull()) {
                packer.packNil();
            } else if (e.isJsonObject()) {
                packer.packMapHeader(e.getAsJsonObject().size());
                for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                    packer.packString(entry.getKey());
                    pack(packer, entry.getValue());
                }
            } else if (e.isJsonArray()) {
                packer.packArrayHeader(e.getAsJsonArray().size());
                for (JsonElement item : e.getAsJsonArray()) {
                    pack(packer, item);
                }
            } else {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isBoolean()) {
                    packer.packBoolean(p.getAsBoolean());
                } else if (p.isString()) {
                    packer.packString(p.getAsString());
                } else if (p.getAsString().matches("-?\\d+")) {
                    packer.packLong(p.getAsLong());
                } else {
                    packer.packDouble(p.getAsDouble());
                }
            }
        }
    }

    /**
     * One chat-socket connection (the WebSocket that io.github.sac opens at /socketcluster/).
     */
    public class SocketClient implements Session.Listener.AutoDemanding {
        final Set<String> channels = new HashSet<>();
        private Session session;

        @Override
        public void onWebSocketOpen(Session session) {
            synchronized (Realtime.this) {
                this.session = session;
                socketClients.add(this);
            }
        }

        @Override
        public void onWebSocketText(String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            String event = frame.has("event") ? frame.get("event").getAsString() : "";
            JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
            String channel = data.has("channel") ? data.get("channel").getAsString() : null;
            String error = channel == null ? "No channel" : null;
            synchronized (Realtime.this) {
                if (channel != null && event.equals("#subscribe")) {
                    channels.add(channel);
                    log("socket subscribe " + channel);
                } else if (channel != null && event.equals("#unsubscribe")) {
                    channels.remove(channel);
                } else if (channel != null && event.equals("#publish")) {
                    socketPublish(channel, data.get("data"));
                } else if (error == null) {
                    error = "Unknown event " + event;
                }
                if (frame.has("cid")) {
                    JsonObject answer = new JsonObject();
                    answer.add("rid", frame.get("cid"));
                    answer.addProperty("error", error);
                    answer.add("data", JsonNull.INSTANCE);
                    session.sendText(answer.toString(), Callback.NOOP);
                }
            }
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason, Callback callback) {
            synchronized (Realtime.this) {
                socketClients.remove(this);
            }
            callback.succeed();
        }
    }
}
