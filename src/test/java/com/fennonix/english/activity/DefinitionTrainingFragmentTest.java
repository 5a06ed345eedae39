/*
 * Plays the definition training, opened as card 1, for five questions. Question 1 taps the second
 * answer, which must differ from the shown verb. Question 2 is skipped with the button, and 3 to 5
 * tap the right answer, so the results report 3. The positive button restarts at 1/5. After five
 * skips the results report 0, and the negative button returns to the trainings list.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ProgressBar;

import com.fennonix.english.R;
import com.fennonix.english._activity.TrainingsFragment;

import org.junit.Test;

public class DefinitionTrainingFragmentTest extends TrainingTestBase {

    @Test
    public void fiveDefinitionsAnsweredByTapOrNextThenResults() {
        installVerbs();
        openTraining(1, DefinitionTrainingFragment.class);
        for (int q = 1; q <= 5; q++) {
            assertEquals(q + "/5", text(R.id.currentQuestionTextView));
            // The button reads Finish only on the last question.
            assertEquals(q == 5 ? "Finish" : "Next", text(R.id.button));
            String verb = shownVerb();
            if (q == 1) {
                // The answers list the session's verbs in question order: this is the second one.
                assertNotEquals(verb, answer(1).getText().toString());
                answer(1).performClick();
            } else if (q == 2) {
                activity.findViewById(R.id.button).performClick();
            } else {
                answer(verb).performClick();
            }
            idle();
            // Progress counts answered and skipped questions alike, so it equals q after each
            // step.
            assertEquals(q, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        }
        results(3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1/5", text(R.id.currentQuestionTextView));
        assertEquals("Next", text(R.id.button));
        for (int q = 1; q <= 5; q++) {
            shownVerb();
            activity.findViewById(R.id.button).performClick();
            idle();
        }
        results(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frLayout)
                instanceof TrainingsFragment);
    }
}
