/*
 * Handles a tap on a OneSignal notification by starting HomeActivity as a new task that clears
 * activities above it. When the notification carries additional data, the intent marks the launch
 * as coming from a push and passes that data as a JSON string. If building or starting that intent
 * throws, HomeActivity is started again without extras.
 */
package com.landelio.jaldilive.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.landelio.jaldilive.view.activity.HomeActivity;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class PushOpenedHandler implements OneSignal.NotificationOpenedHandler{
    /**
     * Every launch sets FLAG_ACTIVITY_NEW_TASK, which allows starting an activity from this
     * context even when it is not an Activity.
     */
    private Context context;
    public PushOpenedHandler(Context context){
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;

        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {

            try {
                Intent startIntent = new Intent(context, HomeActivity.class);
                startIntent.putExtra("isFromPush",true);
                // The receiving screen gets the data as a string under payload and must parse it
                // back into JSON.
                startIntent.putExtra("payload", data.toString());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
            }catch (Exception e){
                // This fallback launch carries no extras, so the tap still opens the home screen.
                // Only the exception message is logged.
                Intent startIntent = new Intent(context, HomeActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
                Log.e("ex",e.getMessage());
            }
        }else{
            // With no additional data, the launch is plain and has no isFromPush extra.
            Intent startIntent = new Intent(context, HomeActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startIntent);
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            String actionID = result.action.actionID;
        }
    }



}
