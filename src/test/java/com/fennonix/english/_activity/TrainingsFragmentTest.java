/*
 * Checks that a training card opens its training only when enough verbs are selected. After
 * installVerbs it turns off all but four selected verbs through the content provider and opens the
 * trainings screen from the drawer. It checks the two cards, the counter and the warning text, and
 * that no SpellingTraining fragment was added. It then selects one more verb, reopens the screen,
 * and expects the same tap to add a SpellingTrainingFragment.
 */
package com.fennonix.english._activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english.activity.SpellingTrainingFragment;
import com.fennonix.english.database.VerbsContract;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TrainingsFragmentTest extends AppTestBase {

    @Test
    public void cardOpensTrainingOnlyWithFiveSelectedVerbs() {
        installVerbs();
        // The update returns the number of rows it changed. The subquery's LIMIT 4 exempts four
        // selected rows, and which four depends on the table's row order, not on id.
        ContentValues off = new ContentValues();
        off.put("selected_word", 0);
        // Leaves 4 of the 12 shipped selected verbs selected.
        assertEquals(8, context.getContentResolver().update(VerbsContract.fennoNixUri, off,
                "selected_word = 1 AND id_word NOT IN (SELECT id_word FROM words"
                        + " WHERE selected_word = 1 LIMIT 4)", null));
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigation);
        // The item is selected by direct call, and idle() lets the trainings fragment replace the
        // verb list before the cards are read.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.trainings_item));
        idle();

        assertEquals("Trainings", activity.getSupportActionBar().getTitle().toString());
        assertTrue(drawer.getMenu().findItem(R.id.trainings_item).isChecked());
        RecyclerView cards = activity.findViewById(R.id.list);
        assertEquals(2, cards.getChildCount());
        assertTrue(texts(cards).contains("Spelling training"));
        assertTrue(texts(cards).contains("Definition training"));
        assertTrue(texts(activity.findViewById(R.id.frLayout)).contains("Selected: 4"));
        // With four verbs selected, tapping the first card must show the more_then_4_verb text and
        // add no training fragment.
        cards.getChildAt(0).performClick();
        idle();
        assertTrue(texts(activity.getWindow().getDecorView())
                .contains(context.getString(R.string.more_then_4_verb)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SpellingTraining"));

        ContentValues on = new ContentValues();
        on.put("selected_word", 1);
        // Selects one verb that is not yet selected, bringing the count to five.
        context.getContentResolver().update(VerbsContract.fennoNixUri, on,
                "id_word IN (SELECT id_word FROM words WHERE selected_word = 0 LIMIT 1)", null);
        // The screen is opened again so the counter is reloaded, and the card list is looked up
        // afresh before the tap.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.trainings_item));
        idle();
        cards = activity.findViewById(R.id.list);
        assertTrue(texts(activity.findViewById(R.id.frLayout)).contains("Selected: 5"));
        cards.getChildAt(0).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SpellingTraining")
                instanceof SpellingTrainingFragment);
    }
}
