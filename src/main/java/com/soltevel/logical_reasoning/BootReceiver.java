/*
 * Receiver that, on any broadcast it gets, asks Notifications to schedule notifications. A
 * RuntimeException from that call is logged as a warning instead of escaping onReceive.
 */
package com.soltevel.logical_reasoning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {
    private static String TAG= "BootReceiver";
@Override
    public void onReceive(Context context, Intent intent){
    try {
        Notifications.scheduleNotifications(context);
    }
    catch (RuntimeException re){
        Log.w(TAG, "Boot receiver - Probably too big notification, failed");
    }
}
}
