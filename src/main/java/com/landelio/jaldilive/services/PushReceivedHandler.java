/*
 * Reacts to incoming OneSignal notifications by relaying their additional data as in-app local
 * broadcasts chosen by notificationType, matched without regard to case. callRequest is sent as
 * videoCallIntent only when agoraAppId is present. callRejected and missedCall are sent as
 * videoCallMissedRejected carrying just the type. pvpRequest is sent as pushBroadCast. Other types
 * and missing data send nothing.
 */
package com.landelio.jaldilive.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceivedHandler implements OneSignal.NotificationReceivedHandler {
    /**
     * Overwritten with each notification's data, and null when a notification has none.
     */
    public JSONObject data;
    public NotificationManager mNotificationManager;
    private final Context context;


    public PushReceivedHandler(Context context){
        this.context = context;
    }

    @Override
    public void notificationReceived(OSNotification notification) {

        JSONObject mainJsonObject = notification.payload.additionalData;
        this.data = mainJsonObject;
        try {

                if (this.data != null) {
                    // For example, CALLREQUEST matches here. Without an agoraAppId key, no
                    // broadcast is sent and the later branches are not tried.
                    if (this.data.has("notificationType") && this.data.getString("notificationType").equalsIgnoreCase("callRequest")) {
                        if (this.data.has("agoraAppId")) {
                            Intent intent = new Intent("videoCallIntent");
                            intent.putExtra("pushMessage", notification.payload.body);
                            // The body travels under pushMessage and the whole data object as a
                            // JSON string under payloadData.
                            intent.putExtra("payloadData", data.toString());
                            // Delivered only to receivers registered in this process for this
                            // action.
                            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                        }
                    } else if (this.data != null && this.data.has("notificationType") && this.data.getString("notificationType").equalsIgnoreCase("callRejected") ||
                            this.data != null && this.data.has("notificationType") && this.data.getString("notificationType").equalsIgnoreCase("missedCall")) {
                        Intent intent1 = new Intent("videoCallMissedRejected");
                        // Here payloadData holds only the type name, such as missedCall, rather
                        // than the JSON.
                        intent1.putExtra("payloadData", this.data.getString("notificationType"));
                        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent1);

                    } else if (this.data.has("notificationType") && this.data.getString("notificationType").equalsIgnoreCase("pvpRequest")) {
                        // A streamer's PvP invitation goes to the stream screen that shows it.
                        Intent intent = new Intent("pushBroadCast");
                        intent.putExtra("pushMessage", notification.payload.body);
                        intent.putExtra("payloadData", data.toString());
                        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
                    }
                }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (this.data != null) {
            String customKey = this.data.optString("customkey", null);
        }
    }

}
