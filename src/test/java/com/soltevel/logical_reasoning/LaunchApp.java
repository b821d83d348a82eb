/*
 * Launches the app under Robolectric the way a home screen would. It asks the package manager for
 * the launch intent, drives that activity through its full start-up, and prints the title, the
 * selected category and each row's name. It asserts nothing, so it passes whenever the launch
 * succeeds.
 */
package com.soltevel.logical_reasoning;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: starts the manifest's launcher as Android would and prints what its
 * screen shows. Run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Spinner category = activity.findViewById(R.id.sCategory);
        ListView list = activity.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        System.out.println(activity.getTitle() + " - category: " + category.getSelectedItem());
        for (int i = 0; i < rows.getCount(); i++) {
            // Asking the adapter rather than the ListView's children prints every row, even rows
            // that were never laid out.
            View row = rows.getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.name)).getText());
        }
    }
}
