/*
 * Stand-in for the SocketCluster Java client (io.github.sac), which no registry serves: the
 * callback that receives the server's answer to a request (here: a channel subscription).
 */
package io.github.sac;

/**
 * Receives the server's answer to one request sent over a {@link Socket}.
 */
public interface Ack {

    /**
     * @param name  the channel the request was about
     * @param error the server's error, null when the request succeeded
     * @param data  the server's answer data, may be null
     */
    void call(String name, Object error, Object data);
}
