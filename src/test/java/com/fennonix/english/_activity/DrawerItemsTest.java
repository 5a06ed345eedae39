/*
 * Selects each item of TestMainActivity's navigation drawer by calling onNavigationItemSelected
 * directly, after installing the shipped verbs. The fragment items must swap the fragment in
 * frLayout and check their menu entry. The activity items are read back from the shadow's queue of
 * started intents. The rate item must start a view intent on the store link and record one
 * RATE_APP event. The pro-version and feedback items must show dialogs whose message matches a
 * string resource.
 */
package com.fennonix.english._activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english.activity.SettingsActivity;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class DrawerItemsTest extends AppTestBase {

    @Test
    public void drawerItemsOpenTheirScreensLinksAndDialogs() {
        installVerbs();
        TestMainActivity main = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        idle();
        ShadowActivity shadow = shadowOf(main);
        Menu menu = main.getNavigationView().getMenu();

        // A true return marks the item handled, and idle() lets the fragment transaction commit
        // before frLayout is read.
        assertTrue(main.onNavigationItemSelected(menu.findItem(R.id.trainings_item)));
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frLayout) instanceof TrainingsFragment);
        // Checked state is read by menu position, so reordering the drawer menu changes these
        // indexes.
        assertTrue(menu.getItem(2).isChecked());
        main.onNavigationItemSelected(menu.findItem(R.id.verbList_item));
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frLayout) instanceof VerbsFragment);
        assertTrue(menu.getItem(0).isChecked());

        main.onNavigationItemSelected(menu.findItem(R.id.verbSet_item));
        // Each getNextStartedActivity call takes one intent off the queue, so the sets and
        // settings starts are read in the order they were made.
        assertEquals(SetsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.onNavigationItemSelected(menu.findItem(R.id.settings_item));
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        main.onNavigationItemSelected(menu.findItem(R.id.rate_item));
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(main.getString(R.string.play_store_link), rate.getDataString());
        // The tap is read back through a fresh load() of the stored settings, where it must appear
        // as exactly one RATE_APP event.
        assertEquals(1, AppSettingsStore.getInstance(context).load()
                .getEventCount(ViewOptions.AppEvent.RATE_APP));

        main.onNavigationItemSelected(menu.findItem(R.id.pro_version_item));
        assertEquals(main.getString(R.string.pro_version_message), latestDialogMessage());
        main.onNavigationItemSelected(menu.findItem(R.id.feedback_item));
        assertEquals(main.getString(R.string.feedback_message), latestDialogMessage());
    }

    /**
     * Uses the most recent dialog Robolectric saw. The test fails if that dialog is no longer
     * showing. If it has no message view, findViewById returns null and getText throws.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
