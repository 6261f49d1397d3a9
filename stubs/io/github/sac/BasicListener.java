/*
 * Stand-in for the SocketCluster Java client (io.github.sac), which no registry serves: the
 * connection-state listener of a Socket. Every method has an empty default body, so a caller
 * overrides only what it needs.
 */
package io.github.sac;

import com.neovisionaries.ws.client.WebSocketException;

import java.util.List;
import java.util.Map;

/**
 * Told about the connection state of a {@link Socket}, on the socket's own threads.
 */
public interface BasicListener {

    /**
     * The opening handshake succeeded; subscriptions are being sent.
     */
    default void onConnected(Socket socket, Map<String, List<String>> headers) {
    }

    /**
     * An open connection closed, by either side.
     */
    default void onDisconnected(Socket socket, boolean closedByServer) {
    }

    /**
     * A connection attempt failed.
     */
    default void onConnectError(Socket socket, WebSocketException exception) {
    }
}
