package com.landelio.jaldilive.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.landelio.jaldilive.view.activity.HomeActivity;

import g.q.i2;
import g.q.k1;
import g.q.l1;

import org.json.JSONObject;

public class PushOpenedHandler implements i2.l_2{
    private Context context;
    public PushOpenedHandler(Context context){
        this.context = context;
    }

    /**
     * Every open launches HomeActivity. The payload extras are attached only when data exists and
     * building them did not throw.
     */
    @Override
    public void notificationOpened(l1 result) {
        k1.a actionType = result.b.a;

        JSONObject data = result.a.a.f;
        if (data != null) {

            try {
                Intent startIntent = new Intent(context, HomeActivity.class);
                startIntent.putExtra("isFromPush",true);
                startIntent.putExtra("payload", data.toString());
                // NEW_TASK is required because this context need not be an Activity. CLEAR_TOP
                // reuses an existing HomeActivity.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
            }catch (Exception e){
                // On failure, the activity is still launched, but without the push extras.
                Intent startIntent = new Intent(context, HomeActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(startIntent);
                Log.e("ex",e.getMessage());
            }
        }else{
            Intent startIntent = new Intent(context, HomeActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startIntent);
        }

        if (actionType == k1.a.ActionTaken) {
            String actionID = result.b.b;
        }
    }



}
