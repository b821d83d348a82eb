/*
 * Drives the app list screen under Robolectric. Each test builds a fresh ListApps through setup,
 * so it starts on its default category with only the alarms armed at creation. The tests pin the
 * default category's 20 names and last icon, the spinner's eight entries, how a selection swaps
 * the list, and the store link a tapped row opens.
 */
package com.soltevel.logical_reasoning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAppsTest {
    private ListApps activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(ListApps.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    /**
     * Builds the row fresh from the adapter, so any position can be read, on screen or not.
     */
    private String nameAt(int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void opensOnScienceWithIconsAndNamesAndArmsTheDailyQuiz() {
        assertEquals(20, list.getAdapter().getCount());
        for (int i = 0; i < 20; i++) assertEquals(ListApps.scienceAppNames[i], nameAt(i));
        View row = list.getAdapter().getView(19, null, list);
        ImageView icon = row.findViewById(R.id.icon);
        // getCreatedFromResId tells which drawable resource the ImageView was given, so the last
        // row, index 19, must carry the geology icon.
        assertEquals(R.drawable.logo_app_geology, shadowOf(icon.getDrawable()).getCreatedFromResId());

        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // Creating the screen is expected to have armed exactly one alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void spinnerEntriesFollowTheCategoryOrderAndSwitchTheList() {
        Spinner spinner = activity.findViewById(R.id.sCategory);
        String[] entries = new String[spinner.getCount()];
        for (int i = 0; i < entries.length; i++) entries[i] = spinner.getItemAtPosition(i).toString();
        assertArrayEquals(new String[] {"Science", "School", "World", "eBooks", "India", "Exams",
                "Multi-language", "Travel"}, entries);

        spinner.setSelection(1);
        // The spinner reports its selection through the main looper, so the looper is drained
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, list.getAdapter().getCount());
        assertEquals("NTSE National Talent Search Exam Grade 10", nameAt(34));

        spinner.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 7, Travel, is expected to show no rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void tappedRowOpensItsStorePageOnMarketElseOnTheWeb() {
        // Robolectric does not check activities yet, so the market: intent is started though
        // nothing resolves it.
        shadowOf(list).performItemClick(1);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.soltevel.physics", market.getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.soltevel.physics";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address gets a handler. With checkActivities on, the market: intent no
        // longer resolves, and the screen is expected to fall back to the web page.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(1);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
