package com.landelio.jaldilive.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.Utils;

/**
 * Registered at run time for connectivity changes (VideoCallActivity); tells the user when the
 * device has gone offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showSimpleToast(context, context.getString(R.string.str_no_Internet));
        }
    }
}
