/*
 * Exercises the notification paths under Robolectric: a push message through
 * FBaseMessagingService, the alarm broadcast through NotificationPublisher, the boot broadcast
 * through BootReceiver, and the Notifications screen itself. Shadows of NotificationManager and
 * AlarmManager record what would reach the system. Each test reads back the posted notifications
 * and armed alarms, and the intents saved inside their PendingIntents.
 */
package com.soltevel.logical_reasoning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
    private final AlarmManager alarms = context.getSystemService(AlarmManager.class);

    private static RemoteMessage message(String title, String body, String code) {
        Bundle bundle = new Bundle();
        if (title != null) bundle.putString("gcm.n.title", title);
        if (body != null) {
            bundle.putString("gcm.n.body", body);
            bundle.putString("gcm.n.e", "1");
        }
        bundle.putString("text", "Data text");
        bundle.putString("code", code);
        bundle.putString("web", "https://example.org/" + code);
        return new RemoteMessage(bundle);
    }

    /**
     * The builder stores title and text in the notification's extras; an absent key makes this
     * throw NullPointerException.
     */
    private static String text(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    /**
     * The tests rely on rearming with an equal PendingIntent replacing the shadow's entry, so the
     * count separates one alarm from several.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> armed() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    @Test
    public void pushMessagePostsItsTitleAndBodyAndItsTapOpensTheLatestMessage() {
        FBaseMessagingService service = Robolectric.setupService(FBaseMessagingService.class);
        service.onMessageReceived(message("New quiz", "Ten questions", "C1"));
        // getNotification takes a notification id: push messages are expected under 0, the daily
        // quiz under 1.
        Notification first = shadowOf(notifications).getNotification(0);
        assertEquals("New quiz", text(first, Notification.EXTRA_TITLE));
        assertEquals("Ten questions", text(first, Notification.EXTRA_TEXT));
        // getSavedIntent exposes the intent wrapped in the tap's PendingIntent, so the extras the
        // screen will read can be checked.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(Notifications.class.getName(), tap.getComponent().getClassName());
        assertEquals("Ten questions", tap.getStringExtra("msg"));
        assertEquals("New quiz", tap.getStringExtra("title"));
        assertEquals("Data text", tap.getStringExtra("text"));
        assertEquals("C1", tap.getStringExtra("code"));
        assertEquals("https://example.org/C1", tap.getStringExtra("web"));

        // A second message, untitled, arrives before the first is tapped: it replaces the first.
        service.onMessageReceived(message(null, "Second body", "C2"));
        assertEquals(1, shadowOf(notifications).size());
        Notification second = shadowOf(notifications).getNotification(0);
        // With no title in the message, the app name is expected as the title.
        assertEquals("Logical Reasoning", text(second, Notification.EXTRA_TITLE));
        tap = shadowOf(second.contentIntent).getSavedIntent();
        assertEquals("Second body", tap.getStringExtra("msg"));
        assertEquals("Logical Reasoning", tap.getStringExtra("title"));
        assertEquals("C2", tap.getStringExtra("code"));

        // A data-only message, with no notification part, is still posted under the app name.
        service.onMessageReceived(message(null, null, "C3"));
        Notification third = shadowOf(notifications).getNotification(0);
        assertEquals("Logical Reasoning", text(third, Notification.EXTRA_TITLE));
        tap = shadowOf(third.contentIntent).getSavedIntent();
        // No msg extra here, so the screen would fall back to the text extra, as the last test
        // checks.
        assertNull(tap.getStringExtra("msg"));
        assertEquals("Data text", tap.getStringExtra("text"));
        assertEquals("C3", tap.getStringExtra("code"));
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.setupService(FBaseMessagingService.class).onNewToken("token");
        // Only the log message under tag FBMessagingService is checked, not the token.
        assertEquals("TokenID received", ShadowLog.getLogsForTag("FBMessagingService").get(0).msg);
    }

    @Test
    public void quizCodePostsTheDailyQuizAndArmsTheNextAlarm() {
        // A code that contains QUIZ_SELF, here with a suffix, is expected to post the daily quiz
        // under id 1 and rearm the alarm. Its text becomes both the body and the screen's msg.
        new NotificationPublisher().onReceive(context, new Intent(context, NotificationPublisher.class)
                .putExtra("code", "QUIZ_SELF_1").putExtra("text", "Ten questions"));
        Notification quiz = shadowOf(notifications).getNotification(1);
        assertEquals("Daily Quiz", text(quiz, Notification.EXTRA_TITLE));
        assertEquals("Ten questions", text(quiz, Notification.EXTRA_TEXT));
        // The action's PendingIntent must open the Notifications screen just as a tap does.
        assertEquals("Try 20 QA", quiz.actions[0].title.toString());
        Intent tap = shadowOf(quiz.actions[0].actionIntent).getSavedIntent();
        assertEquals(Notifications.class.getName(), tap.getComponent().getClassName());
        assertEquals("QUIZ_SELF_1", tap.getStringExtra("code"));
        assertEquals("Ten questions", tap.getStringExtra("msg"));
        assertEquals(1, armed().size());
    }

    @Test
    public void otherCodeOnlyArmsAndNoCodeDoesNeither() {
        NotificationPublisher publisher = new NotificationPublisher();
        // Without a code, nothing is posted or armed. Two OTHER codes then leave one alarm,
        // showing that rearming replaces rather than adds.
        publisher.onReceive(context, new Intent().putExtra("title", "No code"));
        assertEquals(0, armed().size());

        publisher.onReceive(context, new Intent().putExtra("code", "OTHER"));
        publisher.onReceive(context, new Intent().putExtra("code", "OTHER"));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, armed().size());
    }

    @Test
    public void bootArmsTheDailyQuizAlarmADayAhead() {
        // now is read before the receiver runs, so with now at T the alarm must be due at T +
        // 86,400,000 ms or later, however long the call takes.
        long now = System.currentTimeMillis();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, armed().size());
        ShadowAlarmManager.ScheduledAlarm alarm = armed().get(0);
        assertTrue(alarm.getTriggerAtMs() >= now + AlarmManager.INTERVAL_DAY);
        PendingIntent operation = alarm.operation;
        Intent fired = shadowOf(operation).getSavedIntent();
        assertEquals(NotificationPublisher.class.getName(), fired.getComponent().getClassName());
        // contains rather than equals also accepts a suffixed code such as QUIZ_SELF_1.
        assertTrue(fired.getStringExtra("code").contains("QUIZ_SELF"));
        assertEquals(context.getString(R.string.daily_quiz_text), fired.getStringExtra("text"));
    }

    @Test
    public void screenShowsTheMessageAndOpensItsWebAddress() {
        Intent intent = new Intent(context, Notifications.class).putExtra("title", "New quiz")
                .putExtra("msg", "Ten questions").putExtra("web", "https://example.org/");
        Notifications screen = Robolectric.buildActivity(Notifications.class, intent).setup().get();
        assertEquals("New quiz", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("Ten questions", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        screen.findViewById(R.id.web).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/", opened.getDataString());
    }

    @Test
    public void screenFallsBackToTextAndHidesTheButtonWithoutWeb() {
        Intent intent = new Intent(context, Notifications.class).putExtra("text", "Only text");
        Notifications screen = Robolectric.buildActivity(Notifications.class, intent).setup().get();
        assertEquals("Only text", ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.web).getVisibility());
        // With no web extra the button has no listener, so nothing is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
