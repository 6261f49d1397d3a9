/*
 * Shows a short toast for four Ably connection states (disconnected, closed, suspended and
 * failed), using the context passed at construction. Other states show nothing. AblyService
 * registers instances with the client's connection.
 */
package com.landelio.jaldilive.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.ably.lib.realtime.ConnectionState;
import io.ably.lib.realtime.ConnectionStateListener;

public final class ConnectionStateToaster implements ConnectionStateListener {
    /**
     * Kept for the listener's lifetime, so toasts use whatever context the registering caller
     * supplied.
     */
    public final Context context;

    @Override
    public final void onConnectionStateChanged(final ConnectionStateChange stateChange) {
        // The library reports changes on its own thread; toasts are made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this method on the main looper with the same change. The return keeps the
            // background call from touching Toast.
            new Handler(Looper.getMainLooper()).post(() -> onConnectionStateChanged(stateChange));
            return;
        }
        // A null current state shows no toast.
        ConnectionState connectionState = stateChange.current;
        if (connectionState != null) {
            switch (connectionState) {
                case disconnected: {
                    Toast.makeText(this.context, "socket disconnected", Toast.LENGTH_SHORT).show();
                    break;
                }
                case closed: {
                    Toast.makeText(this.context, "socket closed", Toast.LENGTH_SHORT).show();
                    break;
                }
                case suspended: {
                    Toast.makeText(this.context, "socket suspended", Toast.LENGTH_SHORT).show();
                    break;
                }
                case failed: {
                    Toast.makeText(this.context, "socket failed", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }

    public ConnectionStateToaster(final Context context) {
        super();
        this.context = context;
    }
}
