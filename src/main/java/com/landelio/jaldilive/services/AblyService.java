/*
 * Holds one process-wide Ably realtime client, built when the class loads from
 * AppConstants.ABLY_KEY and, when LOCAL_BACKEND is set, aimed at that host and port without TLS.
 * The outer static methods only forward to the single Companion instance. On each getAblyEngine
 * call, the Companion replaces its ConnectionStateToaster listener for the connected event and
 * returns the shared client.
 */
package com.landelio.jaldilive.services;

import android.content.Context;

import com.landelio.jaldilive.utils.AppConstants;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.ConnectionEvent;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;

public final class AblyService {
    /**
     * Assigned once in the static initializer and returned by every getAblyEngine call, so
     * closeAbleInstance closes the client for all callers.
     */
    public static AblyRealtime ably = null;
    static {
        try {
            ClientOptions options = new ClientOptions(AppConstants.ABLY_KEY);
            if (AppConstants.LOCAL_BACKEND != null) {
                // The backend stand-in's realtime end, without TLS
                options.realtimeHost = AppConstants.LOCAL_BACKEND.host();
                options.restHost = AppConstants.LOCAL_BACKEND.host();
                options.port = AppConstants.LOCAL_BACKEND.port();
                options.tls = false;
            }
            ably = new AblyRealtime(options);
        } catch (AblyException e) {
            // A construction failure makes class initialization fail instead of leaving ably null.
            throw sneakyThrow(e);
        }
    }

    public static final Companion Companion = new Companion();

    public static final void closeAbleInstance() {
        Companion.closeAbleInstance();
    }

    public static final AblyRealtime getAblyEngine(Context context) {
        return Companion.getAblyEngine(context);
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        /**
         * The listener registered by the last getAblyEngine call, kept so the next call can remove
         * it; read and written only inside the Companion's monitor.
         */
        private ConnectionStateToaster connectedToaster = null;

        public final AblyRealtime getAblyEngine(Context context) {
            try {
                // on() declares no AblyException; this keeps the handler below compilable.
                if (false) {
                    throw (AblyException) null;
                }
                // Only the listener from the latest call stays registered.
                synchronized (this) {
                    if (connectedToaster != null) {
                        ably.connection.off(connectedToaster);
                    }
                    // The new toaster holds the caller's context, so later toasts use the context
                    // from the latest call.
                    connectedToaster = new ConnectionStateToaster(context);
                    ably.connection.on(ConnectionEvent.connected, connectedToaster);
                }
            } catch (final AblyException e) {
                e.printStackTrace();
            }
            return ably;
        }

        public final void closeAbleInstance() {
            ably.close();
        }

        private Companion() {
        }
    }
}
