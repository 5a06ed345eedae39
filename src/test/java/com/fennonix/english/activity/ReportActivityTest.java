/*
 * Plays five definition questions, answering 1, 3 and 5 and skipping 2 and 4. It then opens
 * ReportActivity from the results dialog's neutral button, using the intent the training started.
 * It checks the header count and each of the five rows: the session verb's base form and
 * definition, its Correct or Incorrect label, and the matching text colour.
 */
package com.fennonix.english.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.model.Verb;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ReportActivityTest extends TrainingTestBase {

    @Test
    public void reportFromResultsMarksEachAnswerCorrectOrIncorrect() {
        installVerbs();
        DefinitionTrainingFragment training = openTraining(1, DefinitionTrainingFragment.class);
        for (int q = 1; q <= 5; q++) {
            String verb = shownVerb();
            // Questions 2 and 4 are left with Next.
            if (q % 2 == 0) {
                activity.findViewById(R.id.button).performClick();
            } else {
                answer(verb).performClick();
            }
            idle();
        }
        List<String> expected = new ArrayList<>();
        // The expected texts come from getSampleVerbs in question order; the question array below
        // maps report rows back to them.
        for (Verb verb : training.getSampleVerbs()) {
            expected.add(verb.getBaseForm() + " - " + verb.getDefinition());
        }
        results(3).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        // The report is built from the intent the training queued, so what it shows arrives
        // through that intent.
        Activity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("3 correct", ((TextView) report.findViewById(R.id.textView)).getText().toString());
        RecyclerView rows = report.findViewById(R.id.gridView);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Correct answers first (questions 1, 3, 5), then the incorrect ones (2, 4).
        int[] question = {0, 2, 4, 1, 3};
        for (int row = 0; row < 5; row++) {
            // findViewHolderForAdapterPosition returns null for an unbound row, so the test relies
            // on all five rows being laid out.
            TextView word = rows.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.textView);
            TextView result = rows.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.headerTextView);
            boolean correct = row < 3;
            assertEquals(expected.get(question[row]), word.getText().toString());
            assertEquals(correct ? "Correct" : "Incorrect", result.getText().toString());
            // The word text is my_green2 on a correct row and my_red on an incorrect one.
            assertEquals(context.getColor(correct ? R.color.my_green2 : R.color.my_red),
                    word.getCurrentTextColor());
        }
    }
}
