package com.landelio.jaldilive.utils;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;

/**
 * Small builders for request variables and analytics parameters, shared by the API callers and
 * EventTracking.
 */
public class RequestParamsBuilder {

    /**
     * Shows the loader and returns empty request data for the caller to fill. The caller hides
     * the loader in its callbacks.
     */
    public static JsonObject createParams(CustomPBar pBar) {
        pBar.showProgressBar();
        return new JsonObject();
    }

    public static JsonObject createParams(String key, String value) {
        JsonObject params = new JsonObject();
        params.addProperty(key, value);
        return params;
    }

    public static JsonObject createParams(String k1, String v1, String k2, String v2) {
        JsonObject params = createParams(k1, v1);
        params.addProperty(k2, v2);
        return params;
    }

    /**
     * The path of name inside dir, whether or not dir ends with a separator.
     */
    public static String joinPath(String dir, String name) {
        return new File(dir, name).getPath();
    }

    //------------------------------ analytics (EventTracking) ------------------------------//

    public static Bundle createBundle(String k1, String v1, String k2, String v2) {
        Bundle bundle = new Bundle();
        bundle.putString(k1, v1);
        bundle.putString(k2, v2);
        return bundle;
    }

    /**
     * Puts the event time (Utils.getEventDateTime) under dateKey and the user id under userKey.
     */
    public static void putDateAndUser(Bundle bundle, String dateKey, String userKey, int userId) {
        bundle.putString(dateKey, Utils.getEventDateTime());
        bundle.putInt(userKey, userId);
    }

    /**
     * Logs the event with the bundle to Facebook, then starts the map for the AppsFlyer event
     * with the version pair.
     */
    public static HashMap<String, Object> toParamMap(AppEventsLogger logger, String event, Bundle bundle, String versionKey, String version) {
        logger.logEvent(event, bundle);
        HashMap<String, Object> params = new HashMap<>();
        params.put(versionKey, version);
        return params;
    }

    public static void putPlatformDateUser(HashMap<String, Object> params, String platformKey, String platform, String dateKey, int userId, String userKey) {
        params.put(platformKey, platform);
        params.put(dateKey, Utils.getEventDateTime());
        params.put(userKey, userId);
    }

    /**
     * Puts the two pairs and returns AppsFlyer, so the caller can log the map right away.
     */
    public static AppsFlyerLib putPairs(HashMap<String, Object> params, String k1, String v1, String k2, String v2) {
        params.put(k1, v1);
        params.put(k2, v2);
        return AppsFlyerLib.getInstance();
    }
}
