package com.fennonix.english.model;

import android.content.Context;

import com.fennonix.english.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Source of the trainings list. Each list item is itself a VerbRepository holding a training's
 * name and the theme attribute of its icon.
 */
public class VerbRepository {

    private Context context;
    private String name;
    private int iconAttr;

    public VerbRepository(Context context) {
        this.context = context;
    }

    private VerbRepository(String name, int iconAttr) {
        this.name = name;
        this.iconAttr = iconAttr;
    }

    /**
     * Spelling training first, definition training second; TrainingTypeClickListener opens them
     * by this position.
     */
    public List<VerbRepository> getTrainings() {
        List<VerbRepository> trainings = new ArrayList<>();
        trainings.add(new VerbRepository(context.getString(R.string.action_spelling_training_full),
                R.attr.spellingTraining_icon));
        trainings.add(new VerbRepository(context.getString(R.string.action_definition_training_full),
                R.attr.definitionTraining_icon));
        return trainings;
    }

    public String getName() {
        return name;
    }

    /**
     * A theme attribute (R.attr) that resolves to the training's icon drawable.
     */
    public int getIconAttr() {
        return iconAttr;
    }
}
