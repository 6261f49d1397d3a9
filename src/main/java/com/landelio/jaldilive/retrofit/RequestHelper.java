/*
 * Builds JSON request bodies of the form {query, variables}. Depending on the method, variables
 * holds a device description, caller-supplied data, both, or only a hashed device record. Each
 * getter builds new objects from the stored query and data. All of them read the package name from
 * the context, so the context must be non-null.
 */
package com.landelio.jaldilive.retrofit;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.utils.Utils;

public class RequestHelper {
    public String query;
    /**
     * Key names used in each body below. They are per-instance fields, so changing one affects
     * only this helper.
     */
    public String QUERY = "query";
    public String VARIABLES = "variables";
    public String DATA = "data";
    public String DEVICE_INFO = "deviceInfo";
    public JsonObject jsonDataObj;
    public Context context;

    /**
     * With this constructor jsonDataObj stays null, and any method that adds DATA stores it as
     * JSON null.
     */
    public RequestHelper(String query, Context context) {
        this.query = query;
        this.context = context;
    }

    public RequestHelper(String query, JsonObject jsonDataObj, Context context) {
        this.query = query;
        this.jsonDataObj = jsonDataObj;
        this.context = context;
    }

    /**
     * Full device description. version is the fixed number 24, lat and lon are empty strings, and
     * architecture comes from the JVM's os.arch property.
     */
    private JsonObject getDeviceInfo() {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("deviceName", Build.DEVICE);
        deviceInfo.addProperty("udId", Utils.getDeviceId());
        deviceInfo.addProperty("appId", context.getPackageName());
        deviceInfo.addProperty("platform", "android");
        deviceInfo.addProperty("branName", Build.BRAND);
        deviceInfo.addProperty("version", 24);
        deviceInfo.addProperty("modelName", Build.MODEL);
        deviceInfo.addProperty("buildNumber", Build.ID);
        deviceInfo.addProperty("architecture", System.getProperty("os.arch"));
        deviceInfo.addProperty("lat", "");
        deviceInfo.addProperty("lon", "");
        return deviceInfo;
    }

    /**
     * Reduced device record of id, app id and the given hash, used only by getDeviceAuthReq.
     */
    private JsonObject getDeviceInfoWithHash(String hash) {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("udId", Utils.getDeviceId());
        deviceInfo.addProperty("appId", context.getPackageName());
        deviceInfo.addProperty("hash", hash);
        context.getPackageName();

        return deviceInfo;
    }

    /**
     * Produces {query, variables:{deviceInfo:<full>, data:<jsonDataObj>}}.
     */
    public JsonObject getApiRequestData() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonVariables = new JsonObject();
        jsonObject.addProperty(QUERY, query);
        jsonVariables.add(DEVICE_INFO, getDeviceInfo());
        jsonVariables.add(DATA, jsonDataObj);
        jsonObject.add(VARIABLES, jsonVariables);
        jsonObject.toString();
        return jsonObject;
    }

    /**
     * Builds its own three-field deviceInfo (udId, appId, platform) inline and adds no data.
     */
    public JsonObject getApiRequestWithDataInfo() {
        JsonObject jsonObjectData = new JsonObject();
        JsonObject jsonVariablesData = new JsonObject();
        jsonObjectData.addProperty(QUERY, query);
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("udId", Utils.getDeviceId());
        deviceInfo.addProperty("appId", context.getPackageName());
        deviceInfo.addProperty("platform", "android");
        jsonVariablesData.add(DEVICE_INFO, deviceInfo);
        jsonObjectData.add(VARIABLES, jsonVariablesData);
        return jsonObjectData;
    }

    /**
     * The hash is sent inside deviceInfo, not under data.
     */
    public JsonObject getDeviceAuthReq(String hash) {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonVariables = new JsonObject();
        jsonObject.addProperty(QUERY, query);
        jsonVariables.add(DEVICE_INFO, getDeviceInfoWithHash(hash));
        jsonObject.add(VARIABLES, jsonVariables);
        return jsonObject;
    }

    /**
     * Only data is sent, with no device description.
     */
    public JsonObject getApiRequestWithoutDeviceInfo() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonVariables = new JsonObject();
        jsonObject.addProperty(QUERY, query);
        jsonVariables.add(DATA, jsonDataObj);
        jsonObject.add(VARIABLES, jsonVariables);
        jsonObject.toString();
        return jsonObject;
    }

    /**
     * Full device description without data, for queries that take no input.
     */
    public JsonObject getApiRequestWithQuery() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonVariables = new JsonObject();
        jsonObject.addProperty(QUERY, query);
        jsonVariables.add(DEVICE_INFO, getDeviceInfo());
        jsonObject.add(VARIABLES, jsonVariables);
        return jsonObject;
    }
}
