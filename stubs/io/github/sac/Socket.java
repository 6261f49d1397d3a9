/*
 * Stand-in for the SocketCluster Java client (io.github.sac), which no registry serves: a small
 * client of the project's own chat socket server, written on nv-websocket-client.
 *
 * Protocol: one JSON object per WebSocket text frame.
 *
 * Client to server:
 *   {"event":"#subscribe","data":{"channel":"42"},"cid":1}
 *       join channel "42". "cid" is present only when the caller wants an answer.
 *   {"event":"#unsubscribe","data":{"channel":"42"}}
 *       leave channel "42" (sent once no Channel object of this socket still wants it).
 *   {"event":"#publish","data":{"channel":"42","data":<any JSON value>}}
 *       send a message to every connection subscribed to "42", the sender included.
 *
 * Server to client:
 *   {"rid":1,"error":null,"data":<any JSON value>}
 *       answer to the client frame with "cid":1; a non-null "error" means it failed.
 *   {"event":"#publish","data":{"channel":"42","data":<any JSON value>}}
 *       a message on a channel this connection subscribed to.
 *   Other frames are ignored.
 *
 * cids count up from 1 per Socket. After every (re)connect the client sends #subscribe again for
 * each channel it still wants, so the server keeps no state across connections. Publishes made
 * while not connected are sent once the connection opens.
 */
package io.github.sac;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One connection to the socket server and the channels created on it. Listeners and acks are
 * called on the connection's own threads, never on the main thread.
 */
public class Socket {

    private final Logger logger = Logger.getLogger(Socket.class.getName());
    private final String url;
    private final List<Channel> channels = new CopyOnWriteArrayList<>();
    /** Channels waiting for the answer to their #subscribe, by cid. */
    private final Map<Integer, Channel> pendingAcks = new ConcurrentHashMap<>();
    /** Frames sent while not connected, in order. */
    private final List<String> unsent = new ArrayList<>();
    private final Timer reconnectTimer = new Timer("socket-reconnect", true);
    private final Adapter adapter = new Adapter();

    private volatile BasicListener listener;
    private volatile ReconnectStrategy strategy;
    private WebSocket webSocket;
    private boolean open;
    private boolean closedByUser;
    private int cid;
    private int attempts;

    /**
     * @param url the server address, e.g. "wss://host/socketcluster/"
     */
    public Socket(String url) {
        this.url = url;
    }

    public void setListener(BasicListener listener) {
        this.listener = listener;
    }

    /**
     * @param strategy null for no reconnecting
     */
    public void setReconnection(ReconnectStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Switches off this socket's log records.
     */
    public void disableLogging() {
        logger.setLevel(Level.OFF);
    }

    /**
     * Starts connecting on a background thread and returns at once.
     */
    public void connectAsync() {
        synchronized (this) {
            closedByUser = false;
            attempts = 0;
        }
        open();
    }

    /**
     * Closes the connection with the normal-closure code 1000 and stops reconnecting. Unsent
     * publishes are dropped.
     */
    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            closedByUser = true;
            unsent.clear();
            ws = webSocket;
        }
        if (ws != null) {
            ws.disconnect();
        }
    }

    /**
     * Creates a channel object for the name. It receives nothing until subscribed; publishing
     * needs no subscription.
     */
    public Channel createChannel(String name) {
        Channel channel = new Channel(name);
        channels.add(channel);
        return channel;
    }

    private void open() {
        WebSocket ws;
        try {
            ws = new WebSocketFactory().createSocket(url);
        } catch (IOException e) {
            logger.severe("Cannot create the web socket for " + url + ": " + e);
            return;
        }
        ws.addListener(adapter);
        synchronized (this) {
            if (closedByUser) {
                return;
            }
            webSocket = ws;
        }
        ws.connectAsynchronously();
    }

    private void reconnectLater() {
        ReconnectStrategy strategy = this.strategy;
        synchronized (this) {
            if (closedByUser || strategy == null || attempts >= strategy.maxAttempts) {
                return;
            }
            attempts++;
        }
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                open();
            }
        }, strategy.delay);
    }

    /**
     * Sends a frame {"event":event,"data":data[,"cid":n]}. With an ack channel, the answer is
     * handed to that channel's subscribe ack. While not connected, the frame is kept for later.
     */
    private synchronized void emit(String event, JSONObject data, Channel ackChannel) {
        try {
            JSONObject frame = new JSONObject().put("event", event).put("data", data);
            if (ackChannel != null) {
                cid++;
                pendingAcks.put(cid, ackChannel);
                frame.put("cid", cid);
            }
            if (open) {
                webSocket.sendText(frame.toString());
            } else if (!closedByUser) {
                unsent.add(frame.toString());
            }
        } catch (JSONException e) {
            logger.warning("Cannot build the " + event + " frame: " + e);
        }
    }

    private static JSONObject channelData(String name) throws JSONException {
        return new JSONObject().put("channel", name);
    }

    /**
     * Turns the app's data into a JSON value: JSON types as they are, other objects (such as
     * Gson's JsonObject) as Gson writes them.
     */
    private static Object toJson(Object data) {
        if (data == null) {
            return JSONObject.NULL;
        }
        if (data instanceof String || data instanceof Number || data instanceof Boolean
                || data instanceof JSONObject || data instanceof JSONArray) {
            return data;
        }
        try {
            return new JSONTokener(new Gson().toJson(data)).nextValue();
        } catch (JSONException e) {
            return data.toString();
        }
    }

    private static Object fromJson(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    private void handleFrame(String text) {
        JSONObject frame;
        try {
            frame = new JSONObject(text);
        } catch (JSONException e) {
            logger.warning("Ignoring a frame that is not a JSON object: " + text);
            return;
        }
        if (frame.has("rid")) {
            Channel channel = pendingAcks.remove(frame.optInt("rid"));
            Ack ack = channel != null ? channel.subscribeAck : null;
            if (ack != null) {
                ack.call(channel.name, fromJson(frame.opt("error")), fromJson(frame.opt("data")));
            }
        } else if ("#publish".equals(frame.optString("event"))) {
            JSONObject data = frame.optJSONObject("data");
            if (data == null) {
                return;
            }
            String name = data.optString("channel");
            Object message = fromJson(data.opt("data"));
            for (Channel channel : channels) {
                Emitter.Listener messageListener = channel.messageListener;
                if (channel.name.equals(name) && messageListener != null) {
                    messageListener.call(name, message);
                }
            }
        }
    }

    /**
     * Receives the web socket's events on its threads.
     */
    private class Adapter extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            logger.info("Connected to " + url);
            synchronized (Socket.this) {
                open = true;
                attempts = 0;
                for (Channel channel : channels) {
                    if (channel.subscribed) {
                        channel.sendSubscribe();
                    }
                }
                for (String frame : unsent) {
                    websocket.sendText(frame);
                }
                unsent.clear();
            }
            BasicListener basicListener = listener;
            if (basicListener != null) {
                basicListener.onConnected(Socket.this, headers);
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            handleFrame(text);
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame,
                                   WebSocketFrame clientCloseFrame, boolean closedByServer) {
            logger.info("Disconnected from " + url);
            synchronized (Socket.this) {
                open = false;
                pendingAcks.clear();
            }
            BasicListener basicListener = listener;
            if (basicListener != null) {
                basicListener.onDisconnected(Socket.this, closedByServer);
            }
            reconnectLater();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            logger.warning("Cannot connect to " + url + ": " + exception);
            BasicListener basicListener = listener;
            if (basicListener != null) {
                basicListener.onConnectError(Socket.this, exception);
            }
            reconnectLater();
        }
    }

    /**
     * A named channel of this socket. Several Channel objects may share a name; each one's
     * listener gets the channel's messages from its creation until its unsubscribe, as long as
     * one of them has subscribed.
     */
    public class Channel {

        private final String name;
        private volatile boolean subscribed;
        private volatile Ack subscribeAck;
        private volatile Emitter.Listener messageListener;

        Channel(String name) {
            this.name = name;
        }

        /**
         * Joins the channel now, or as soon as the socket connects, and again after every
         * reconnect.
         *
         * @param ack told the server's answer to each subscribe request, may be null
         */
        public void subscribe(Ack ack) {
            synchronized (Socket.this) {
                subscribeAck = ack;
                subscribed = true;
                if (open) {
                    sendSubscribe();
                }
            }
        }

        /**
         * Stops this object's messages. The server is told to leave the channel once no other
         * subscribed Channel object of this socket has the same name.
         */
        public void unsubscribe() {
            synchronized (Socket.this) {
                subscribed = false;
                channels.remove(this);
                for (Channel channel : channels) {
                    if (channel.subscribed && channel.name.equals(name)) {
                        return;
                    }
                }
                if (open) {
                    try {
                        emit("#unsubscribe", channelData(name), null);
                    } catch (JSONException e) {
                        logger.warning("Cannot build the #unsubscribe frame: " + e);
                    }
                }
            }
        }

        /**
         * Publishes data on the channel; see {@link Socket} for how data is written.
         */
        public void publish(Object data) {
            try {
                emit("#publish", channelData(name).put("data", toJson(data)), null);
            } catch (JSONException e) {
                logger.warning("Cannot build the #publish frame: " + e);
            }
        }

        /**
         * Sets the listener for this channel's messages, replacing an earlier one.
         */
        public void onMessage(Emitter.Listener listener) {
            messageListener = listener;
        }

        private void sendSubscribe() {
            try {
                emit("#subscribe", channelData(name), subscribeAck != null ? this : null);
            } catch (JSONException e) {
                logger.warning("Cannot build the #subscribe frame: " + e);
            }
        }
    }
}
