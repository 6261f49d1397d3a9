/*
 * Stand-in for the SocketCluster Java client (io.github.sac), which no registry serves: holds the
 * listener type through which channel messages reach the app.
 */
package io.github.sac;

/**
 * Holder of {@link Listener}.
 */
public final class Emitter {

    private Emitter() {
    }

    /**
     * Receives the messages published on a channel. Called on the socket's reading thread, not
     * on the main thread.
     */
    public interface Listener {

        /**
         * @param name the channel name
         * @param data the published data: a String, Number, Boolean, JSONObject or JSONArray,
         *             or null
         */
        void call(String name, Object data);
    }
}
