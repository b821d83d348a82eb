/*
 * Links the app's notifications to one screen. scheduleNotifications arms a one-shot alarm aimed
 * at NotificationPublisher a day ahead. showNotification posts a notification whose tap opens this
 * activity with title, msg, code and optional web extras. onCreate reads those extras back and
 * shows a button for the web address only when one was passed. The extra keys are the contract
 * between these parts, so renaming one on either side breaks the screen.
 */
package com.soltevel.logical_reasoning;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

/**
 * Shows the message of a tapped notification, posts the daily quiz notification and arms the
 * alarm that brings it.
 */
public class Notifications extends Activity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.notifications);
        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        // An intent carrying only a text extra still shows its message; msg wins when both are
        // present.
        if (msg == null) msg = intent.getStringExtra("text");
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.message)).setText(msg);

        final String web = intent.getStringExtra("web");
        Button webButton = findViewById(R.id.web);
        // Without a web address the button is hidden and gets no listener, so the return skips
        // only the listener setup.
        if (web == null) {
            webButton.setVisibility(View.GONE);
            return;
        }
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
            }
        });
    }

    /**
     * Posts a notification whose tap and action both open this screen. Request code and id 1 keep
     * it apart from the push messages, which use 0.
     */
    public static void showNotification(String code, String title, String web, String message,
                                        String actionLbl, Context context) {
        Intent myIntent = new Intent(context, Notifications.class);
        myIntent.putExtra("title", title);
        myIntent.putExtra("msg", message);
        myIntent.putExtra("code", code);
        if (web != null) myIntent.putExtra("web", web);
        // Without SINGLE_TOP, CLEAR_TOP finishes an open instance of this screen and starts it
        // afresh, so onCreate reads the new extras.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Intent equality ignores extras, so every call shares one PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites its extras, so an older notification's tap also shows the
        // newest message.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = context.getResources().getString(R.string.notification_channel_id);
        NotificationManager m_notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; calling again with the same id adds no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            m_notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "Default Notification", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.logo_notification_silhoutte);
        builder.setContentIntent(contentIntent);
        builder.addAction(0, actionLbl, contentIntent);
        // Posting again under the same id replaces the shown notification rather than stacking
        // another.
        m_notificationManager.notify(1, builder.build());
    }

    /**
     * Arms the daily quiz a day from now. The same PendingIntent each time makes AlarmManager
     * replace the earlier alarm rather than add one.
     */
    public static void scheduleNotifications(Context context) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra("code", "QUIZ_SELF");
        intent.putExtra("text", context.getResources().getString(R.string.daily_quiz_text));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts wall-clock time and wakes the device. INTERVAL_DAY is 86,400,000 ms,
        // so arming at time T targets T + 86,400,000. From API 19, set() is inexact and may
        // deliver later.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
