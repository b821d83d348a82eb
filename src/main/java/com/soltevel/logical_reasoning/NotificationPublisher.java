/*
 * Receiver that reads code, title, text and web from the intent extras, with a null or empty title
 * replaced by the app name. When the code contains QUIZ_SELF it shows a daily-quiz notification
 * through Notifications. Every intent carrying a code then has notifications scheduled again.
 */
package com.soltevel.logical_reasoning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver {
    public static String TAG = "NotificationPublisher";
    public static String notificationKey = "notification";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "onReceive: called, some incoming notification probably alarm triggered ?!");
        Bundle extr = intent.getExtras();
        String code = extr.getString("code");

        String title = extr.getString("title");
        String message = extr.getString("text");
        String web = extr.getString("web");
        if(title==null||title.equals(""))
            title=context.getResources().getString(R.string.app_name);
        intent.putExtra("title", title);
        if (message!=null) intent.putExtra("text", message);
        if (code!=null) intent.putExtra("code", code);
        if (web!=null) intent.putExtra("web", web);

        // Without a code nothing is shown and no further scheduling is requested.
        if(code==null) return;

        if (code.contains("QUIZ_SELF")) {
            String actionLbl = context.getResources().getString(R.string.Try20QA);
            Notifications.showNotification(code, context.getResources().getString(R.string.DailyQuiz),
                    web, message, actionLbl, context);
        }
        Notifications.scheduleNotifications(context);
    }
}
