/*
 * Exercises the main screen's verb list. It covers the stored filter and the navigation header's
 * spinner, search over the three verb forms, the star on a search result, and the filter surviving
 * into a new activity. The list is filled by loader queries on a background pool. Each change
 * therefore waits with idleUntil on the adapter's item count, and only then does cards read the
 * past-simple column of the first rows.
 */
package com.fennonix.english._activity;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class VerbsFragmentTest extends AppTestBase {

    @Test
    public void listFiltersBySpinnerAndSearchesAllThreeForms() {
        installVerbs();
        ActivityController<TestMainActivity> controller =
                Robolectric.buildActivity(TestMainActivity.class).setup();
        TestMainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list);
        // 28 is the whole shipped list, which is what the first start shows.
        idleUntil(() -> list.getAdapter().getItemCount() == 28);
        assertEquals("ate|began|bought", cards(list, 3));

        // A filter stored elsewhere, as by the wizard's verb set, shows in the spinner on return.
        controller.pause().stop();
        // The filter is written while the screen is stopped, so restart, start and resume must
        // bring both the spinner and the list in line with it.
        AppSettingsStore.getInstance(context).load().setFilterMode(FilterMode.SELECTED_VERBS);
        controller.restart().start().resume();
        Spinner spinner = activity.getNavigationView().getHeaderView(0)
                .findViewById(R.id.selection_spinner);
        // 12 rows show under the selected filter, and the spinner must sit at position 0 to match.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(0, spinner.getSelectedItemPosition());
        assertEquals("came|did|dreamt, dreamed", cards(list, 3));
        spinner.setSelection(1);
        // Spinner position 1 is ALL_VERBS, and the choice must be written back to the stored
        // settings.
        idleUntil(() -> list.getAdapter().getItemCount() == 28);
        assertEquals(FilterMode.ALL_VERBS,
                AppSettingsStore.getInstance(context).load().getFilterMode());

        Toolbar toolbar = activity.findViewById(R.id.app_bar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // The SearchView is only reached once the action view is expanded. setQuery with submit
        // false filters the list as typing would.
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        searchView.setQuery("wen", false);   // past simple of go
        idle();
        // cards reads at most nine rows, more than any result here holds, so the joined string
        // lists every match.
        assertEquals("went", cards(list, 9));
        searchView.setQuery("bee", false);   // past participle of be
        idle();
        assertEquals("was, were", cards(list, 9));
        searchView.setQuery("sp", false);    // base forms speak, spell
        idle();
        assertEquals("spelt, spelled|spoke", cards(list, 9));
        // A star on a result writes the verb; the list that follows is still the search's.
        Cursor shown = activity.getCursor();
        list.getChildAt(1).findViewById(R.id.selectedImageView).performClick();
        // The star starts a new query, so the test waits for the fragment's cursor to change
        // before reading the list again.
        idleUntil(() -> activity.getCursor() != shown);
        assertEquals("spelt, spelled|spoke", cards(list, 9));
        searchView.setQuery("", false);
        // Clearing the query brings back the full 28 under the all-verbs filter.
        idleUntil(() -> list.getAdapter().getItemCount() == 28);

        spinner.setSelection(2);
        // Position 2 gives 15 rows. The check on the first card also waits until those rows are
        // bound, not only counted.
        idleUntil(() -> list.getAdapter().getItemCount() == 15
                && cards(list, 1).equals("ate"));

        // The filter is remembered by the next start.
        TestMainActivity again = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.list);
        // The new activity has no spinner touched, so position 2 and the 15 rows must come from
        // the stored filter.
        idleUntil(() -> list2.getAdapter().getItemCount() == 15);
        assertEquals(2, ((Spinner) again.getNavigationView().getHeaderView(0)
                .findViewById(R.id.selection_spinner)).getSelectedItemPosition());
        assertEquals("ate|began|bought", cards(list2, 3));
    }

    /** The past simple shown on the first cards, in list order. */
    private static String cards(RecyclerView list, int max) {
        List<String> texts = new ArrayList<>();
        // Measuring and laying out by hand makes the RecyclerView attach rows for the current
        // data. Math.min then guards against fewer rows than max.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < Math.min(max, list.getChildCount()); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.textView2)).getText().toString());
        }
        return String.join("|", texts);
    }
}
