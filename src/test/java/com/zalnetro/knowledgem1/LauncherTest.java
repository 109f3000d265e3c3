/*
 * Taps every entry of the launcher's list as a logged-in farmer. Each tap either starts a screen
 * directly or first shows a list dialog, and then its first item is chosen. The started intent is
 * used to build the target screen, which must not finish itself during setup. It prints the entry
 * names, the listed items and the classes it opens.
 */
package com.zalnetro.knowledgem1;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalnetro.knowledgem1.activity.old.MainActivity;
import com.zalnetro.knowledgem1.xml.UserXML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1, and the README's start command: the launcher shows its entries and opens each. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends Backend {
    @Test
    public void launcherListsTheScreensAndOpensEach() throws Exception {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launcher.get();
        UserXML.setUserId(main, "usr-0001"); // the farmer, logged in: his consultations are listed
        ListView list = main.findViewById(R.id.list_view);
        System.out.println("launcher: " + main.getString(R.string.app_name));
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
            launcher.pause().resume(); // back on the launcher
            list.performItemClick(null, i, i);
            // Waits for either outcome, since some entries start a screen at once and others first
            // show a list to choose from.
            Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || listShown() != null);
            if (listShown() != null) {
                System.out.println("    lists " + listShown().getItems());
                choose(0);
            }
            // getNextStartedActivity also removes the intent, so the next entry's check does not
            // see this one.
            Intent started = shadowOf(main).getNextStartedActivity();
            System.out.println("    opens " + started.getComponent().getShortClassName());
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            // Building from the real intent passes on the extras the launcher set; a screen that
            // finishes during setup fails the test here.
            assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
        }
    }
}
