/*
 * Walks the first-run wizard, whose three pages are translation language, verb set and
 * auto-pronunciation, using Next and Previous and a progress bar for loading the verbs. The tests
 * wait on WizardActivity.pendingTasks, a static queue of integer codes that background tasks empty
 * once they finish. The third test runs LanguageLoadTask and VerbSelectionTask directly with
 * chosen codes, then checks the translate and selected_word columns and the stored settings. Pages
 * are located by their title text and their rows are clicked through the Robolectric shadow.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;
import com.fennonix.english.task.LanguageLoadTask;
import com.fennonix.english.task.VerbSelectionTask;
import com.fennonix.english.ui.CircleIndicator;
import com.fennonix.english.util.VerbXmlLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class WizardActivityTest extends AppTestBase {

    @Test
    public void userWalksTheWizardWhichThenStaysClosed() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ViewPager pager = wizard.findViewById(R.id.pager);
        CircleIndicator strip = wizard.findViewById(R.id.strip);
        Button next = wizard.findViewById(R.id.next_button);
        Button prev = wizard.findViewById(R.id.prev_button);
        ProgressBar bar = wizard.findViewById(R.id.progressBar);
        VerbXmlLoader loader = new VerbXmlLoader(context);
        // The number of verbs in the XML is the expected progress maximum and the expected number
        // of provider rows.
        int verbCount = loader.loadVerbs().size();
        AppSettings settings = AppSettingsStore.getInstance(context).load();

        // the verbs are loaded behind page 1, with the progress bar
        idleUntil(() -> settings.getLastVersion() == loader.readVersion());
        assertEquals(verbCount, bar.getMax());
        assertEquals(verbCount, bar.getProgress());

        // page 1: the language; Next after Previous applies the row still checked
        assertEquals(View.INVISIBLE, prev.getVisibility());
        // Row 3 is Russian, which the settings check near the end confirms, as does index 3 of the
        // language table in the third test.
        tap(page(pager, R.string.translate), 3);
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, strip.getCurrentPage());
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals(context.getString(R.string.next), next.getText().toString());
        // Going Previous and then Next re-applies the language row that is still checked.
        prev.performClick();
        assertEquals(0, strip.getCurrentPage());
        assertEquals(View.INVISIBLE, prev.getVisibility());
        next.performClick();

        // page 2: the verb set, confirmed while the translations still load, then back to the
        // language and forward again, which queues a language load behind the wait
        tap(page(pager, R.string.action_set_of_verbs), 1);
        next.performClick();
        assertEquals(2, strip.getCurrentPage());
        assertEquals(context.getString(R.string.finish), next.getText().toString());
        // Going back twice to the language page and then forward once queues a language load
        // behind the verb-set work that is still running.
        prev.performClick();
        prev.performClick();
        next.performClick();
        // The filter being SELECTED_VERBS together with an empty queue shows that both tasks have
        // finished.
        idleUntil(() -> settings.getFilterMode() == FilterMode.SELECTED_VERBS
                && WizardActivity.pendingTasks.isEmpty());
        next.performClick();

        // page 3: auto-pronunciation, kept over Previous and Next; Finish once the tasks are done
        tap(page(pager, R.string.settings_auto_play_verbs), 0);
        prev.performClick();
        next.performClick();
        // Finish stays disabled until the queued tasks are done.
        idleUntil(next::isEnabled);
        next.performClick();
        assertTrue(wizard.isFinishing());
        // the verb set may still be written after Finish; its filter is stored last
        idleUntil(() -> settings.getFilterMode() == FilterMode.SELECTED_VERBS
                && WizardActivity.pendingTasks.isEmpty());

        List<Integer> selected = new ArrayList<>();
        int translated = 0;
        // The query is sorted by id so the collected ids can be compared with the loader's list.
        // Verb 2 must hold the Russian translation.
        try (Cursor c = context.getContentResolver().query(VerbsContract.fennoNixUri,
                new String[] {"id_word", "translate", "selected_word"}, null, null, "id_word")) {
            assertEquals(verbCount, c.getCount());
            while (c.moveToNext()) {
                translated += c.getString(1).isEmpty() ? 0 : 1;
                if (c.getInt(2) == 1) {
                    selected.add(c.getInt(0));
                }
                if (c.getInt(0) == 2) {
                    assertEquals("идти;ехать", c.getString(1));
                }
            }
        }
        // The number of rows with a non-empty translation equals the number of Russian
        // translations in the XML.
        assertEquals(loader.loadTranslations(TranslationLanguage.RUSSIAN).size(), translated);
        assertEquals(loader.loadTopVerbIds(1), selected);
        assertEquals(TranslationLanguage.RUSSIAN, settings.getTranslationLanguage());
        assertTrue(settings.isAutoPronunciation());

        // the next start of the app opens no wizard
        TestMainActivity main = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** With no verb set picked, Next runs no task, and Finish is enabled on the last page. */
    @Test
    public void noVerbSetPickedKeepsTheSelectionAndFinishes() {
        // This test picks a language but never taps a verb-set row.
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ViewPager pager = wizard.findViewById(R.id.pager);
        Button next = wizard.findViewById(R.id.next_button);
        idleUntil(WizardActivity.pendingTasks::isEmpty);
        List<Integer> shipped = selectedIds();
        // Row 4 is Spanish.
        tap(page(pager, R.string.translate), 4);
        next.performClick();
        idleUntil(WizardActivity.pendingTasks::isEmpty);
        next.performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(wizard.isFinishing());
        assertEquals(TranslationLanguage.SPANISH,
                AppSettingsStore.getInstance(context).load().getTranslationLanguage());
        // The selection equals the one present before the wizard, so no verb-set task ran.
        assertEquals(shipped, selectedIds());
    }

    /** Each queued code, 200 + language row or 300 + verb-set row, runs its own choice. */
    @Test
    public void queueCodesPickTheirLanguageAndVerbSet() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ProgressBar bar = wizard.findViewById(R.id.progressBar);
        Button next = wizard.findViewById(R.id.next_button);
        AppSettings settings = AppSettingsStore.getInstance(context).load();
        VerbXmlLoader loader = new VerbXmlLoader(context);
        idleUntil(WizardActivity.pendingTasks::isEmpty);

        // The rows are checked in the order of the language array resource, with matching expected
        // languages and matching translations of verb 2. The no-translation row leaves the
        // translation empty.
        String[] rows = context.getResources().getStringArray(R.array.translate_lang);
        TranslationLanguage[] languages = {TranslationLanguage.ARABIC, TranslationLanguage.GERMAN,
                TranslationLanguage.POLAND, TranslationLanguage.RUSSIAN,
                TranslationLanguage.SPANISH, TranslationLanguage.THAI,
                TranslationLanguage.NON_TRANSLATION};
        String[] goes = {"يذهب", "gehen;fahren", "iść;jechać", "идти;ехать", "ir", "ไป", ""};
        for (int row = 0; row < rows.length; row++) {
            // queued behind the verb save's marker, which leaves the head once the load has started
            WizardActivity.pendingTasks.add(100);
            WizardActivity.pendingTasks.add(200 + row);
            new LanguageLoadTask(wizard, bar).execute();
            WizardActivity.pendingTasks.remove(0);
            idleUntil(WizardActivity.pendingTasks::isEmpty);
            assertEquals(rows[row], languages[row], settings.getTranslationLanguage());
            // column reads verb 2's stored translation after each load.
            assertEquals(rows[row], goes[row], column(VerbsContract.fennoNixUri, "translate", 2));
        }

        // rows: top 50, top 100, top 155, all, none, keep my own (here one starred verb)
        int[] order = {3, 4, 5, 0, 1, 2};
        int[] counts = {10, 16, 20, loader.loadVerbs().size(), 0, 1};
        for (int row : order) {
            if (row == 5) {
                ContentValues star = new ContentValues();
                star.put("selected_word", 1);
                context.getContentResolver().update(VerbsContract.fennoNixUri, star, "id_word = 7", null);
            }
            WizardActivity.pendingTasks.add(300 + row);
            new VerbSelectionTask(wizard, bar, next).execute();
            idleUntil(WizardActivity.pendingTasks::isEmpty);
            List<Integer> ids = selectedIds();
            assertEquals("row " + row, counts[row], ids.size());
            // The top sets must match the loader's ids for that row, in id order.
            if (row < 3) {
                assertEquals(loader.loadTopVerbIds(row), ids);
            }
            // Only row 4, which leaves no verb selected, switches the filter to ALL_VERBS. Every
            // other row stores SELECTED_VERBS.
            assertEquals("row " + row, row == 4 ? FilterMode.ALL_VERBS : FilterMode.SELECTED_VERBS,
                    settings.getFilterMode());
        }
    }

    private List<Integer> selectedIds() {
        List<Integer> ids = new ArrayList<>();
        // Sorting by id_word makes the list directly comparable with loadTopVerbIds.
        try (Cursor c = context.getContentResolver().query(VerbsContract.selectedUri,
                new String[] {"id_word"}, null, null, "id_word")) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        return ids;
    }

    private String column(Uri uri, String name, int id) {
        // The id is placed in the selection text, and only the first matching row is read.
        try (Cursor c = context.getContentResolver().query(uri, new String[] {name},
                "id_word = " + id, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** The page of the pager whose title is the given text. */
    private static ListView page(ViewPager pager, int title) {
        String text = pager.getContext().getString(title);
        // Only the pages the pager currently holds as children are searched. A page whose title
        // TextView does not show the text is skipped, and the test fails if none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (((TextView) child.findViewById(R.id.textView)).getText().toString().equals(text)) {
                return child.findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + text);
    }

    private static void tap(ListView list, int position) {
        // The shadow fires the list's item-click listener for the row at this position.
        shadowOf(list).performItemClick(position);
    }
}
