/*
 * Handles a tap on one of the answer buttons in the definition quiz. The button's text becomes the
 * fragment's user answer. It then runs the same steps as the fragment's Next handler: it advances
 * the progress bar, labels the button Finish before the last question and records the answer.
 * After the fifth question it opens the result dialog; otherwise it moves to the next question. It
 * reads and changes the fragment's package-private fields through the adapter it was built with.
 */
package com.fennonix.english.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.fennonix.english.R;
import com.fennonix.english.dialog.ResultDialog;
import com.fennonix.english.model.Verb;

class AnswerClickListener implements View.OnClickListener {
    final AnswerAdapter answerAdapter;
    AnswerClickListener(AnswerAdapter answerAdapter) {
        super();
        this.answerAdapter = answerAdapter;
    }

    @Override
    public void onClick(View view) {
        // This must be set before recordAnswer below, because isAnswerCorrect compares it with the
        // question verb's base form.
        answerAdapter.fragment.userAnswer =
                ((AppCompatButton)view).getText().toString();
        answerAdapter.fragment.setProgress(answerAdapter.fragment.currentIndex + 1);

        if(answerAdapter.fragment.currentIndex <= 4){
            if(answerAdapter.fragment.currentIndex == 3){
                answerAdapter.fragment.nextButton.setText(R.string.finish);
            }

            answerAdapter.fragment.recordAnswer((Verb)answerAdapter.fragment.getSampleVerbs().get(
                    answerAdapter.fragment.currentIndex), null, answerAdapter.fragment.isAnswerCorrect(),
                    TrainingType.DEFINITION_TRAINING);
            // For index 4, the fifth question, the results are shown and the index stays at 4.
            // Closing the dialog through ResultDialogListener leaves the screen.
            if(answerAdapter.fragment.currentIndex == 4){
                // display results dialog box
                ResultDialog dlg = new ResultDialog(answerAdapter.fragment.getActivity());
                dlg.showResults(answerAdapter.fragment.getCorrectAnswers(),
                        answerAdapter.fragment.getIncorrectAnswers(),
                        answerAdapter.fragment,
                        new ResultDialogListener(this));
            } else {
                answerAdapter.fragment.currentIndex++;
                answerAdapter.fragment.showQuestion();
            }
        }
    }
}
