/*
 * Drives the spelling training through its screens the way a user would. It opens the first
 * training card, works out which verb is being asked from the single form field that is already
 * filled, types the three forms and presses the button. It then checks the results dialog, a
 * second round and the report that lists the correct and incorrect answers. askedVerb matches the
 * filled field against the selected verbs read from the content provider, and answer fills every
 * field before submitting. Both depend on openTraining having set the activity field inherited
 * from TrainingTestBase.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.fennonix.english.R;
import com.fennonix.english._activity.TrainingsFragment;
import com.fennonix.english.database.VerbsContract;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpellingTrainingFragmentTest extends TrainingTestBase {

    /**
     * The order is base form, past simple, past participle, which is the same order as the cursor
     * columns in askedVerb. An index into FIELDS is therefore also a column index, and answer
     * fills the fields in this same order.
     */
    private static final int[] FIELDS = {R.id.training_writeVerb_baseForm_editText,
            R.id.training_writeVerb_pastSimple_editText,
            R.id.training_writeVerb_pastParticiple_editText};

    @Test
    public void fiveQuestionsThenResultsAgainAndExit() {
        installVerbs();
        // Card 0 must open a SpellingTrainingFragment, because openTraining casts the fragment it
        // finds to that class and throws if the type differs.
        openTraining(0, SpellingTrainingFragment.class);
        // Base forms are collected so the test can show that one round of five questions never
        // repeats a verb.
        Set<String> asked = new HashSet<>();
        for (int q = 1; q <= 5; q++) {
            assertEquals(q + "/5", text(R.id.currentQuestionTextView));
            assertEquals(q == 5 ? "Finish" : "Next", text(R.id.button));
            String[] verb = askedVerb();
            asked.add(verb[0]);
            // Only question 2 gets a wrong past participle, so the dialog is expected to report 4
            // of 5 correct.
            answer(verb[0], verb[1], q == 2 ? "wrong" : verb[2]);
        }
        assertEquals("five distinct verbs", 5, asked.size());

        // The positive button starts a new round, which is answered fully correctly and so must
        // report 5 correct.
        results(4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Next", text(R.id.button));
        for (int q = 1; q <= 5; q++) {
            assertEquals(q + "/5", text(R.id.currentQuestionTextView));
            answer(askedVerb());
        }
        // The negative button leaves the training, and the frame then holds the trainings list
        // again.
        results(5).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frLayout)
                instanceof TrainingsFragment);
    }

    /** Forms are compared ignoring case but not spaces; a verb with two variants needs both. */
    @Test
    public void answerCheckAndRecordedAnswers() {
        installVerbs();
        // Exactly five verbs are selected, so five questions cover each of them once. Each verb's
        // entry below is removed as it is used, so a repeated verb would find nothing to type.
        selectOnly("1,2,4,6,17");
        openTraining(0, SpellingTrainingFragment.class);
        Map<String, String[]> typed = new HashMap<>();
        // Mixed case still counts as correct. For learn, both variants typed as "learnt, learned"
        // count as correct. The verbs be (missing "were"), make (trailing space) and have ("has")
        // are each marked incorrect.
        typed.put("go", new String[] {"GO", "Went", "gonE"});
        typed.put("learn", new String[] {"learn", "learnt, learned", "learnt, learned"});
        typed.put("be", new String[] {"be", "was", "been"});
        typed.put("make", new String[] {"make", "made ", "made"});
        typed.put("have", new String[] {"have", "had", "has"});
        for (int q = 1; q <= 5; q++) {
            answer(typed.remove(askedVerb()[0]));
        }
        assertTrue(typed.isEmpty());

        // The neutral button opens the report. The expected 2 correct answers are go and learn.
        results(2).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report writes each verb's stored forms as "base - past - participle", not the text
        // the user typed. The lists are compared as sets because the question order is random.
        assertEquals(new HashSet<>(Arrays.asList("go - went - gone",
                        "learn - learnt, learned - learnt, learned")),
                new HashSet<>(report.getStringArrayListExtra("correctList")));
        assertEquals(new HashSet<>(Arrays.asList("be - was, were - been", "make - made - made",
                "have - had - had")),
                new HashSet<>(report.getStringArrayListExtra("incorrectList")));
    }

    /** The verb whose form the one filled field shows, as the user finds it among the selected. */
    private String[] askedVerb() {
        // The value -1 means no filled field has been seen yet. The assertion fails if a second
        // field also holds text.
        int hint = -1;
        for (int i = 0; i < 3; i++) {
            if (text(FIELDS[i]).length() > 0) {
                assertEquals("one hint", -1, hint);
                hint = i;
            }
        }
        String[] found = null;
        Cursor cursor = context.getContentResolver().query(VerbsContract.selectedUri,
                new String[] {"base_form", "past_simple_form", "past_participle_form"},
                null, null, null);
        // Every selected verb is scanned and the last match wins. If nothing matches, found stays
        // null and the assertion below fails.
        while (cursor.moveToNext()) {
            // hint is used both as the cursor column and as the FIELDS index, which works only
            // because the two orders line up.
            if (cursor.getString(hint).equals(text(FIELDS[hint]))) {
                found = new String[] {cursor.getString(0), cursor.getString(1),
                        cursor.getString(2)};
            }
        }
        cursor.close();
        assertNotNull("a selected verb", found);
        return found;
    }

    /**
     * forms needs at least three entries, one for each field in FIELDS order.
     */
    private void answer(String... forms) {
        for (int i = 0; i < 3; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(forms[i]);
        }
        activity.findViewById(R.id.button).performClick();
        // Idling lets the next question or the results dialog appear before the caller reads the
        // screen.
        idle();
    }
}
