/*
 * Resolves the package's launcher activity through the package manager and starts it with the
 * launch intent. It runs the main looper and prints each non-empty visible text on the window. No
 * verbs are installed first, so this is the first-run path: the launcher must be TestMainActivity,
 * the verb-list title must show, and the first started activity must be the wizard.
 */
package com.fennonix.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.activity.WizardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Starts the app as the launcher does and prints the texts its screen shows (the README's start
 * command runs this class alone).
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensVerbListAndWizardOnFirstRun() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity must answer the launcher intent in this package; a second launcher
        // entry fails here, before anything starts.
        assertEquals(1, found.size());
        launch.setClassName(context, found.get(0).activityInfo.name);
        // The class comes from the name the manifest resolves to, so the test follows whichever
        // activity is declared as launcher.
        Class<? extends Activity> launcher =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, and idle() then runs work
        // posted to the main looper before the window is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();

        List<String> texts = texts(activity.getWindow().getDecorView());
        for (String text : texts) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        assertTrue(activity instanceof TestMainActivity);
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.verbs_list)));
        // getNextStartedActivity takes the first queued intent, so the wizard must be the first
        // activity the launcher starts.
        assertEquals(WizardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
