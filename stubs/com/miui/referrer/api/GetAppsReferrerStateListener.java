/*
 * Stand-in for the listener of Xiaomi's GetApps install-referrer library, which no registry serves:
 * AppsFlyer's SDK implements it, so the SDK loads. Its client (GetAppsReferrerClient) is not here,
 * so the SDK finds no Xiaomi store, as on any other device, and never calls these.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
