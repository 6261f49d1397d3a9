package com.landelio.jaldilive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Location tracker on the system LocationManager. The caller must hold a location permission.
 */
public class UserLocation {

    /** Updates come at most this often and only after moving this far. */
    private static final long MIN_TIME_MS = 60 * 1000;
    private static final float MIN_DISTANCE_M = 100;

    private LocationManager locationManager;
    private LocationListener listener;

    /**
     * Sends fixes from the network and GPS providers that are on to the listener, on the main
     * thread, until removeEvent(). A listener from an earlier call is removed first.
     */
    @SuppressLint("MissingPermission")
    public void getLocation(Context context, LocationListener locationListener) {
        removeEvent();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = locationListener;
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
            }
        }
    }

    /**
     * Stops the updates started by getLocation.
     */
    public void removeEvent() {
        if (locationManager != null && listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
