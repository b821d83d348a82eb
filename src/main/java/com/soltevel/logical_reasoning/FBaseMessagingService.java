/*
 * Turns an incoming Firebase Cloud Messaging message into a local notification. The notification
 * body and title, plus the data keys text, code and web, go into an Intent for the Notifications
 * activity. That Intent is wrapped in a one-shot PendingIntent and becomes the tap action of the
 * notification posted here. On Android 8.0 and later the channel is created first. Posting
 * failures are logged, not thrown, and new tokens are only logged.
 */
package com.soltevel.logical_reasoning;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent myIntent = new Intent(this, Notifications.class);
        // A data-only message has no notification part: body and title are then null.
        RemoteMessage.Notification myNotification = remoteMessage.getNotification();
        String myMsg = myNotification != null ? myNotification.getBody() : null;
        String myTitle = myNotification != null ? myNotification.getTitle() : null;
        // Each data value is looked up by key and is null when the sender left that key out.
        String myText = remoteMessage.getData().get("text");
        String myCode = remoteMessage.getData().get("code");
        String myWeb = remoteMessage.getData().get("web");
        myIntent.putExtra("msg", myMsg);
        // Falls back to the app name so the notification and its extras always carry a title.
        if(myTitle==null){
            myTitle = getResources().getString(R.string.app_name);
        }
        myIntent.putExtra("title", myTitle);
        // Only keys present in the payload become extras, so an absent key adds no extra rather
        // than a null one.
        if (myText!=null) myIntent.putExtra("text", myText);
        if (myCode!=null) myIntent.putExtra("code", myCode);
        if (myWeb!=null) myIntent.putExtra("web", myWeb);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Request code 0 is shared by
        // every message, so FLAG_UPDATE_CURRENT puts this message's extras in place of the last.
        PendingIntent contentIntent = PendingIntent
                .getActivity(this, 0,
                        myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager
                m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. There the builder's channel id must name a created
        // channel or the notification is not shown, so the channel is created before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(getResources().getString(R.string.notification_channel_id),"Default Notification", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            try {
                m_notificationManager.createNotificationChannel(mChannel);
            }
            catch (NullPointerException e2)
            {
                Log.w("FBMessagingService", "Notification not posted in Android 8.0 - Null pointer exception !");
                // After this failure the message yields no notification.
                return;
            }
        }
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    getResources().getString(R.string.notification_channel_id));
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setContentTitle(myTitle);
            builder.setContentText(myMsg);
            builder.setColor(2710);
            builder.setSound(defaultSoundUri);
            builder.setSmallIcon(R.drawable.logo_notification_silhoutte);
            builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.drawable.logo_notification));
            builder.setContentIntent(contentIntent);
            // Every message uses id 0, so a new one replaces the notification this service posted
            // last rather than stacking.
            m_notificationManager.notify(0, builder.build());
        }
        catch (NullPointerException e)
        {
            Log.w("FBMessagingService", "Notification not posted !");
        }
        catch (RuntimeException e){
            Log.w("FBMessagingService", "Notification not posted !");
        }
    }

    /**
     * Apart from the superclass call this only logs; the token value is neither logged nor kept
     * here.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.i("FBMessagingService", "TokenID received");
    }
}
