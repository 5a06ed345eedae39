/*
 * Runs a five-question spelling quiz on sample verbs: each question fills one of three form fields
 * as a hint, the user types the other forms, and the submit button records the answer and moves
 * on. onCreateView finds the views, resets state and shows the first question. The view click
 * handler builds the answer, checks it with isAnswerCorrect and records it through the base class.
 * After the fifth answer a result dialog either restarts the quiz, through this class's dialog
 * onClick, or leaves through BackPressListener. currentIndex and the static userAnswer carry the
 * state between these calls.
 */
package com.fennonix.english.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.dialog.ResultDialog;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpellingTrainingFragment extends TrainingFragmentBase implements
        DialogInterface.OnClickListener, View.OnClickListener {

    private View                    rootView;
    private TextView                questionCounter;
    private EditText                baseFormEdit;
    private EditText                pastSimpleEdit;
    private EditText                pastParticipleEdit;

    private Button                  submitButton;

    /**
     * Static, so one answer is shared by every instance of this fragment; it is rebuilt from the
     * three fields on each submit before isAnswerCorrect reads it.
     */
    private static Verb             userAnswer;

    /**
     * Index into getSampleVerbs() of the question shown, from 0 to 4; showQuestion and
     * isAnswerCorrect both read the sample at this index.
     */
    private int                     currentIndex;

    private AppSettings             prefs;

    private ActivityWrapper         verbStore;

    @SuppressWarnings("rawtypes")

    private List                    questionList;
    @SuppressWarnings("unused")
    private List                    historyList;

    public void resetState() {
        currentIndex = 0;
        userAnswer = null;
    }

    public void showQuestion() {
        // one randomly chosen form is shown as a hint
        int hintForm = new Random().nextInt(3);

        baseFormEdit.setText("");
        pastSimpleEdit.setText("");
        pastParticipleEdit.setText("");

        if (hintForm == 0) {
            baseFormEdit.setText(getSampleVerbs().get(currentIndex).getBaseForm());
        }
        if (hintForm == 1) {
            pastSimpleEdit.setText(getSampleVerbs().get(currentIndex).getPastSimple());
        }
        if (hintForm == 2) {
            pastParticipleEdit.setText(getSampleVerbs().get(currentIndex).getPastParticiple());
        }
        
        
        // currentIndex+1 is added as integers before the string join, so index 0 shows 1/5 and
        // index 4 shows 5/5.
        questionCounter.setText(currentIndex+1+"/5");

    }

    /**
     * Compares each of the three forms with the sample, ignoring case, and returns false at the
     * first mismatch; userAnswer must be set first, as the submit handler does.
     */
    public boolean isAnswerCorrect() {
        if (!getSampleVerbs().get(currentIndex).getBaseForm().toLowerCase()
                .equals(userAnswer.getBaseForm().toLowerCase()))
            return false;
        if (!getSampleVerbs().get(currentIndex).getPastSimple().toLowerCase()
                .equals(userAnswer.getPastSimple().toLowerCase()))
            return false;
        if (!getSampleVerbs().get(currentIndex).getPastParticiple().toLowerCase()
                .equals(userAnswer.getPastParticiple().toLowerCase()))
            return false;
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_l_spelling_training,
                container, false);

        prefs = AppSettingsStore.getInstance(getActivity()).load();
        verbStore = new ActivityWrapper(getActivity());

        baseFormEdit = (EditText) rootView
                .findViewById(R.id.training_writeVerb_baseForm_editText);
        pastSimpleEdit = (EditText) rootView
                .findViewById(R.id.training_writeVerb_pastSimple_editText);
        pastParticipleEdit = (EditText) rootView
                .findViewById(R.id.training_writeVerb_pastParticiple_editText);
        questionCounter = (TextView) rootView
                .findViewById(R.id.currentQuestionTextView);
        submitButton = (Button) rootView.findViewById(R.id.button);
        submitButton.setOnClickListener(this);

        questionList = new ArrayList();
        historyList = new ArrayList();

        resetState();
        showQuestion();
        
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.action_spelling_training_full);

    }

    /**
     * Restart from the result dialog: new sample verbs are loaded before the first question is
     * shown, and the button label goes back from finish to next.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        resetState();
        loadSampleVerbs();
        showQuestion();
        submitButton.setText(R.string.next);
    }

    @Override
    public void onClick(View v) {
        if(v==submitButton){
            if (currentIndex <= 4) {
                // Submitting the fourth answer relabels the button, so it reads finish while the
                // fifth question is shown.
                if (currentIndex == 3) {
                    submitButton.setText(R.string.finish);
                }
                userAnswer = new Verb();
                userAnswer.setBaseForm(baseFormEdit.getText().toString());

                userAnswer.setPastSimple(pastSimpleEdit.getText().toString());

                userAnswer.setPastParticiple(pastParticipleEdit.getText().toString());

                recordAnswer(getSampleVerbs().get(currentIndex), userAnswer,
                        isAnswerCorrect(), TrainingType.SPELLING_TRAINING);

                // The fifth answer, at index 4, opens the result dialog instead of advancing, with
                // this fragment and a BackPressListener as its two click handlers.
                if(currentIndex!=4){
                    currentIndex++;
                    showQuestion();
                }
                else{
                    ResultDialog dialog = new ResultDialog(getActivity());
                    dialog.showResults(getCorrectAnswers(),getIncorrectAnswers(),this,new BackPressListener(this));
                }

            }      
        }        
    }

    @Override
    public void onResume() {

        super.onResume();
    }

}
