/*
 * Runs a five-question quiz. Each question shows a verb's definition, and the list offers the base
 * forms of all five sample verbs as answer buttons. currentIndex runs from 0 to 4 and the progress
 * bar from 0 to 5. Either an answer tap (AnswerClickListener) or the Next button records the
 * current question through recordAnswer and then either shows the next question or, at index 4,
 * opens ResultDialog with the correct and incorrect lists. As a DialogInterface listener, the
 * fragment restarts the session with freshly loaded verbs.
 */
package com.fennonix.english.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.dialog.ResultDialog;
import com.fennonix.english.model.Verb;

public class DefinitionTrainingFragment extends TrainingFragmentBase
        implements View.OnClickListener, DialogInterface.OnClickListener {
    private TextView definitionTextView;
    private TextView currentQuestionView;
    /**
     * Package-private because AnswerClickListener changes its label.
     */
    Button nextButton;
    private ListView answerList;
    private View rootView;
    String userAnswer;
    /**
     * Zero-based index of the question shown; AnswerClickListener also reads and increments it.
     */
    int currentIndex;
    private AnswerAdapter answerAdapter;

    private ProgressBar progressBar;

    /**
     * Resets progress between training sessions
     */
    public void resetProgress(){
        progressBar.setProgress(0);
        // Five steps, one per question; each recorded answer sets the progress to currentIndex +
        // 1.
        progressBar.setMax(5);
        currentIndex = 0;
    }

    /**
     * Shows definition of the question verb on the Definition training screen
     */
    public void showQuestion(){
        Verb questionVerb = (Verb) getSampleVerbs().get(currentIndex);
        // A new question starts unanswered, so Next records it as incorrect.
        userAnswer = null;
        // Semicolons get a following space, so "to go;to move" shows as "to go; to move".
        definitionTextView.setText(getString(R.string.definition) + " "
                + questionVerb.getDefinition().replace(";", "; "));
        // The numbers are added before the text is joined, so index 2 shows "3/5".
        currentQuestionView.setText(currentIndex + 1 + "/5");
        // A fresh adapter is made for each question, and it lists the same five sample verbs in
        // the same order every time.
        answerAdapter = new AnswerAdapter(this, getActivity(), getSampleVerbs());
        answerList.setAdapter(answerAdapter);
    }

    /**
     * Checks if an answer selection answer is a correct one.
     *
     * @return true if the answer is correct, false otherwise
     */
    public boolean isAnswerCorrect(){
        Verb questionVerb = (Verb) getSampleVerbs().get(currentIndex);
        // If nothing was picked, userAnswer is null and String.equals returns false, so the
        // question counts as incorrect.
        return questionVerb.getBaseForm().equals(userAnswer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_l_definition_training, container, false);
        definitionTextView = (TextView) rootView.findViewById(R.id.textView2);
       currentQuestionView = (TextView) rootView.findViewById(R.id.currentQuestionTextView);
        nextButton = (Button) rootView.findViewById(R.id.button);
        answerList = (ListView) rootView.findViewById(R.id.listView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        nextButton.setOnClickListener(this);
        // The progress is reset before showQuestion, which reads currentIndex to choose the verb.
        resetProgress();
        showQuestion();
        answerAdapter = new AnswerAdapter(this, getActivity(), getSampleVerbs());

        answerList.setAdapter(answerAdapter);

        return rootView;
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.action_definition_training_full);
    }

    /**
     * Resets the training session when alert dialog box is displayed.
     *
     * @param dialog alert dialog
     * @param which clicked button ("Next" or "Cancel")
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        resetProgress();
        // New random verbs are loaded, and loadSampleVerbs also empties the correct and incorrect
        // lists.
        loadSampleVerbs();
        showQuestion();
        // This undoes the Finish label set before the last question.
        nextButton.setText(R.string.next);
    }

    /**
     * Listener for taps at "Next" button.
     * @param v button view
     */
    @Override
    public void onClick(View v) {
        // The check on currentIndex blocks further recording after the fifth question while the
        // result dialog is up.
        if(v == nextButton && currentIndex <= 4){
            setProgress(currentIndex + 1);
            // At index 3 the next question is the last one, so the button reads Finish from then
            // on.
            if(currentIndex == 3) nextButton.setText(R.string.finish);
            recordAnswer((Verb)getSampleVerbs().get(currentIndex),null, isAnswerCorrect(),
                    TrainingType.DEFINITION_TRAINING);
            if(currentIndex == 4){
                ResultDialog dlg = new ResultDialog(getActivity());
                // Both this fragment and an ExitDialogListener are passed to the dialog as click
                // listeners.
                dlg.showResults(getCorrectAnswers(), getIncorrectAnswers(),this,
                        new ExitDialogListener(this));
            } else {
                currentIndex++;
                showQuestion();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
