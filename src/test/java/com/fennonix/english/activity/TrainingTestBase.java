/*
 * Provides shared helpers for training tests. openTraining builds the main activity, selects the
 * trainings item from the navigation menu, taps a card and stores the activity in a field. text,
 * shownVerb and the answer helpers all read that field, so openTraining must run first. selectOnly
 * rewrites the selected flags through the content provider, shownVerb names the asked verb from
 * its displayed definition, the answer helpers find buttons in the answer list, and results checks
 * the latest dialog's count.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.R;
import com.fennonix.english._activity.TestMainActivity;
import com.fennonix.english.database.VerbsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Opens a training as a user does: drawer, trainings, tap on the training's card. */
abstract class TrainingTestBase extends AppTestBase {

    /**
     * This stays null until openTraining has run.
     */
    TestMainActivity activity;

    /** Leaves only the verbs with these ids selected. */
    void selectOnly(String ids) {
        // The first update clears selected_word on every row, and the second sets it on the listed
        // ids. The string is placed as-is inside IN, so "1,2,4,6,17" becomes "id_word IN
        // (1,2,4,6,17)".
        ContentValues values = new ContentValues();
        values.put("selected_word", 0);
        context.getContentResolver().update(VerbsContract.fennoNixUri, values, null, null);
        values.put("selected_word", 1);
        context.getContentResolver().update(VerbsContract.fennoNixUri, values,
                "id_word IN (" + ids + ")", null);
    }

    <T> T openTraining(int card, Class<T> type) {
        activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.navigation);
        // The activity's navigation handler is called directly instead of opening the drawer.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.trainings_item));
        idle();
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(card).performClick();
        idle();
        // The cast throws a ClassCastException if the frame holds a fragment of a different type.
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frLayout));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The selected verb whose definition the screen shows, as the user finds it. */
    String shownVerb() {
        String found = null;
        Cursor cursor = context.getContentResolver().query(VerbsContract.selectedUri,
                new String[] {"base_form", "definition"}, null, null, null);
        while (cursor.moveToNext()) {
            // The screen shows "Definition " followed by the stored text with a space after each
            // ";", so "a;b" is displayed as "Definition a; b". If several rows match, the last one
            // wins.
            if (text(R.id.textView2).equals(
                    "Definition " + cursor.getString(1).replace(";", "; "))) {
                found = cursor.getString(0);
            }
        }
        cursor.close();
        assertNotNull(text(R.id.textView2), found);
        return found;
    }

    /** The answer at this position, scrolled into view. */
    Button answer(int position) {
        ListView answers = activity.findViewById(R.id.listView);
        // A ListView only has child views for its visible rows, so the row is scrolled into view
        // first. Its child index is its position minus the first visible position, so position 4
        // with first visible 2 gives child 2.
        answers.setSelection(position);
        idle();
        return answers.getChildAt(position - answers.getFirstVisiblePosition())
                .findViewById(R.id.answer_button);
    }

    Button answer(String verb) {
        // Exactly five answer rows are assumed. answer(i) is called again on a match so that the
        // returned button comes from a fresh scroll.
        for (int i = 0; i < 5; i++) {
            if (answer(i).getText().toString().equals(verb)) {
                return answer(i);
            }
        }
        throw new AssertionError("no answer " + verb);
    }

    static AlertDialog results(int correct) {
        // This reads the most recently shown dialog, whose message must be, for example, "4
        // correct".
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(correct + " correct",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }
}
