/*
 * Drives SettingsActivity as a user would and checks both AppSettings and the preference screen.
 * The first test opens settings from the main screen's drawer and changes the translation
 * language, which fills the verbs table behind a loading dialog and clears it for No translation.
 * It then turns on auto-pronunciation and switches theme, checking on each return that the main
 * screen made a new verbs fragment with that theme's background. The second test writes raw
 * preference values, reads them through AppSettings, then saves AppSettings and reads it back
 * through a new load and a newly built screen.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.AppEvent;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.settings.ViewOptions.ThemeColor;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void userChangesSettingsAndTheMainScreenTakesTheTheme() {
        installVerbs();
        ActivityController<TestMainActivity> mainController =
                Robolectric.buildActivity(TestMainActivity.class).setup();
        TestMainActivity main = mainController.get();
        idle();
        // The current verbs fragment is kept so a later return can prove it was replaced.
        Fragment verbs = main.getSupportFragmentManager().findFragmentById(R.id.frLayout);
        SettingsActivity settingsScreen = openSettings(mainController);
        RecyclerView list = list(settingsScreen);
        // One AppSettings instance is read after each change, so it must see preference writes the
        // screen makes without another load().
        AppSettings settings = AppSettingsStore.getInstance(context).load();

        // the app's version
        assertEquals("1.0", summary(list, R.string.pref_app_version_title));
        // Blue is the theme summary when no theme has been chosen in this test.
        assertEquals("Blue", summary(list, R.string.pref_theme_title));

        // translation language: the dialog loads German into the verbs
        row(list, R.string.pref_translation_title).performClick();
        pick("German");
        // The loading dialog is captured before waiting, so its dismissal marks the end of the
        // translation load.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.translation_loading),
                ((TextView) loading.findViewById(R.id.alertTitle)).getText().toString());
        // idleUntil advances the main looper while the load runs in the background, until the
        // dialog closes.
        idleUntil(() -> !loading.isShowing());
        assertEquals(TranslationLanguage.GERMAN, settings.getTranslationLanguage());
        try (Cursor c = context.getContentResolver().query(VerbsContract.fennoNixUri,
                new String[] {"translate"}, "id_word = 2", null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("gehen;fahren", c.getString(0));
        }
        assertEquals("German", summary(list, R.string.pref_translation_title));
        // At least one verb now carries a translation, so the next step can show that No
        // translation clears them all.
        assertTrue(translatedCount() > 0);
        row(list, R.string.pref_translation_title).performClick();
        pick("No translation");
        // No translation shows a new dialog; the test waits until the latest dialog is a different
        // one that is no longer showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != loading
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, translatedCount());

        // auto-pronunciation
        assertFalse(settings.isAutoPronunciation());
        // The tap toggles the checkbox row, and the shared settings instance must see it at once.
        row(list, R.string.settings_auto_play_verbs).performClick();
        assertTrue(settings.isAutoPronunciation());

        // theme colour, taken by the main screen's list on return
        for (String theme : new String[] {"White", "Blue"}) {
            row(list, R.string.pref_theme_title).performClick();
            pick(theme);
            // Back must finish settings. The main screen is then walked through restart, start and
            // resume, as when returning to it.
            settingsScreen.onBackPressed();
            assertTrue(settingsScreen.isFinishing());
            mainController.restart().start().resume();
            idle();
            // The theme change must make the main screen replace its verbs fragment, so the
            // fragment found now is a new one.
            assertNotSame(verbs, main.getSupportFragmentManager().findFragmentById(R.id.frLayout));
            verbs = main.getSupportFragmentManager().findFragmentById(R.id.frLayout);
            // White must give the white background and Blue the indigo_50 one.
            assertEquals(context.getColor(theme.equals("White") ? R.color.white : R.color.indigo_50),
                    ((ColorDrawable) verbs.getView().getBackground()).getColor());
            // Settings is opened again for the next theme, and its list is looked up afresh.
            settingsScreen = openSettings(mainController);
            list = list(settingsScreen);
        }
    }

    /** Opens the settings screen through the main screen's drawer item. */
    private static SettingsActivity openSettings(ActivityController<TestMainActivity> mainController) {
        // Takes the intent the drawer item started and stops the main screen before building
        // settings from it, so the main screen's return later goes through restart.
        TestMainActivity main = mainController.get();
        main.onNavigationItemSelected(
                main.getNavigationView().getMenu().findItem(R.id.settings_item));
        Intent intent = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop();
        SettingsActivity settingsScreen =
                Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settingsScreen;
    }

    private static RecyclerView list(SettingsActivity screen) {
        // The preference rows are the RecyclerView of the SettingsFragment held in the container
        // view.
        return ((SettingsFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.container)).getListView();
    }

    /** Verbs whose detail or card still shows a translation. */
    private int translatedCount() {
        // A verb counts when either translation column is non-empty. NULL compared with != '' is
        // not true in SQL, so NULL columns do not count.
        try (Cursor c = context.getContentResolver().query(VerbsContract.fennoNixUri, null,
                "translate != '' OR translation_short != ''", null, null)) {
            return c.getCount();
        }
    }

    /** AppSettings and the preference screen share keys and values, both ways round. */
    @Test
    public void settingsRoundTripThroughThePreferenceKeys() {
        AppSettings settings = AppSettingsStore.getInstance(context).load();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(context);
        String[] languages = context.getResources().getStringArray(R.array.translate_lang_values);
        // The stored value at each index of translate_lang_values must read back as
        // TranslationLanguage.fromIndex of that index, so the array order and the lookup must stay
        // in step.
        for (int i = 0; i < languages.length; i++) {
            stored.edit().putString(context.getString(R.string.pref_translation_key), languages[i])
                    .commit();
            assertEquals(TranslationLanguage.fromIndex(i), settings.getTranslationLanguage());
        }
        String[] themes = context.getResources().getStringArray(R.array.theme_color_values);
        // Theme values map to ThemeColor in declaration order, so reordering either the array or
        // the enum breaks this check.
        for (int i = 0; i < themes.length; i++) {
            stored.edit().putString(context.getString(R.string.pref_theme_key), themes[i]).commit();
            assertEquals(ThemeColor.values()[i], settings.getThemeColor());
        }

        settings.setTranslationLanguage(TranslationLanguage.THAI);
        settings.setThemeColor(ThemeColor.BLUE);
        settings.setAutoPronunciation(true);
        settings.setFilterMode(FilterMode.UNSELECTED_VERBS);
        // Filter mode, last version and events are checked through a new load() after save, not on
        // the screen.
        settings.setLastVersion(7);
        settings.addEvent(AppEvent.RATE_APP);
        // Two addEvent calls must read back as 2, so events accumulate rather than overwrite.
        settings.addEvent(AppEvent.RATE_APP);
        AppSettingsStore.getInstance(context).save(settings);
        AppSettings read = AppSettingsStore.getInstance(context).load();
        assertEquals(FilterMode.UNSELECTED_VERBS, read.getFilterMode());
        assertEquals(7, read.getLastVersion());
        assertEquals(2, read.getEventCount(AppEvent.RATE_APP));
        assertTrue(read.isAutoPronunciation());

        // A newly built settings screen must show the saved values in its summaries and its
        // checkbox.
        RecyclerView list = list(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertEquals("Thai", summary(list, R.string.pref_translation_title));
        assertEquals("Blue", summary(list, R.string.pref_theme_title));
        assertTrue(((Checkable) row(list, R.string.settings_auto_play_verbs)
                .findViewById(android.R.id.checkbox)).isChecked());
    }

    private static View row(RecyclerView list, int title) {
        String text = list.getContext().getString(title);
        // Only attached children are searched, so a row outside the laid-out area fails with no
        // row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView titleView = child.findViewById(android.R.id.title);
            if (titleView != null && titleView.getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String summary(RecyclerView list, int title) {
        // Idles first so that summaries updated by posted work are current before they are read.
        idle();
        return ((TextView) row(list, title).findViewById(android.R.id.summary)).getText()
                .toString();
    }

    /** Taps the entry in the list dialog that the last row tap opened. */
    private static void pick(String entry) {
        idle();
        // The cast expects the last dialog to be the support AlertDialog that the row tap opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (entry.equals(options.getItemAtPosition(i).toString())) {
                // Entries are matched by display text. The shadow's item click goes through the
                // list's click listener, and idle runs whatever the choice posts.
                shadowOf(options).performItemClick(i);
                idle();
                return;
            }
        }
        // An entry that is not in the dialog fails the test.
        throw new AssertionError("no entry " + entry);
    }
}
