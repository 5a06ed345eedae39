package com.fennonix.english.activity;

import android.os.Bundle;

import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.ViewOptions;
import com.fennonix.english.util.RandomSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for training-related activity fragments.
 *
 * It loads list of question verbs and stores lists of correct and incorrect answers.
 */
public class TrainingFragmentBase extends AppFragment {

    /**
     * List of questions for the current training session.
     */
    private List sampleVerbs;

    /**
     * List of correctly answered questions for the current training session.
     */
    private List correctAnswers;

    /**
     * List of incorrectly answered questions for the current training session.
     */
    private List incorrectAnswers;

    /**
     * Created on the first load and reused by every later load.
     */
    private FennoNixDatabase verbDatabase;

    /**
     * An empty or missing sample triggers a reload, and a reload also clears both answer lists.
     */
    public List<Verb> getSampleVerbs(){
        if(sampleVerbs == null || sampleVerbs.size() <= 0){
            loadSampleVerbs();
        }
        return sampleVerbs;
    }

    public List getCorrectAnswers(){

        return correctAnswers;
    }

    public List getIncorrectAnswers(){

        return incorrectAnswers;
    }

    /**
     * The answer lists are created here, so recordAnswer can add to them before any sample has
     * been loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        correctAnswers = new ArrayList();
        incorrectAnswers = new ArrayList();
    }

    /**
     * Records user's answer as correct or incorrect.
     *
     * @param correctQuestion verb that corresponds to the question
     * @param userQuestion second verb, not used here
     * @param isCorrect result of the current answer
     * @param trainingType type of training
     */
    public void recordAnswer(Verb correctQuestion, Verb userQuestion, boolean isCorrect, TrainingType trainingType){
        // Entries are display strings, not Verb objects. Spelling entries join the three forms,
        // e.g. "go - went - gone". Any other training type records nothing.
        if(trainingType == TrainingType.SPELLING_TRAINING){
            if(isCorrect){
                correctAnswers.add(correctQuestion.getBaseForm()+" - " + correctQuestion.getPastSimple() +" - "+correctQuestion.getPastParticiple());
            }else if(!isCorrect){
                incorrectAnswers.add(correctQuestion.getBaseForm()+" - " + correctQuestion.getPastSimple() +" - "+correctQuestion.getPastParticiple());
            }
        }else if(trainingType == TrainingType.DEFINITION_TRAINING){
            // Definition entries are the base form and the definition, e.g. "go - to move".
            if(isCorrect){
                correctAnswers.add(correctQuestion.getBaseForm()+" - "+correctQuestion.getDefinition());
            }else if(!isCorrect){
                incorrectAnswers.add(correctQuestion.getBaseForm()+" - "+correctQuestion.getDefinition());
            }
        }
    }

    /**
     * Loads five random test questions from the selected verbs and clears the answer lists.
     */
    public List loadSampleVerbs(){
        // Both answer lists are replaced, so answers recorded before a reload are dropped.
        RandomSelector randomSelector = new RandomSelector();
        correctAnswers = new ArrayList();
        incorrectAnswers = new ArrayList();

        if(verbDatabase == null) verbDatabase = new FennoNixDatabase(getActivity());
        // Asks for 5 verbs from the selected verbs. The 5 matches the "/5" counter and the
        // progress maximum in DefinitionTrainingFragment.
        sampleVerbs =  randomSelector.pickRandom(verbDatabase.queryWords(null, ViewOptions.FilterMode.SELECTED_VERBS),5);
        return sampleVerbs;
    }
}
