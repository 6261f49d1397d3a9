/*
 * Stand-in for the SocketCluster Java client (io.github.sac), which no registry serves: how often
 * and how fast a Socket reconnects after losing or failing to open its connection.
 */
package io.github.sac;

/**
 * Reconnect settings of a {@link Socket}. Until set, the delay is 0 ms and no attempt is made.
 */
public class ReconnectStrategy {

    int delay;
    int maxAttempts;

    /**
     * @param delay milliseconds to wait before each reconnect attempt
     */
    public ReconnectStrategy setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    /**
     * @param maxAttempts attempts in a row without a successful connect; a success resets the
     *                    count
     */
    public ReconnectStrategy setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }
}
