package com.fennonix.english.activity;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fennonix.english.R;
import com.fennonix.english.model.Verb;

import java.util.List;

/**
 * Lists the session's verbs as answer buttons. A tap records the answer through
 * AnswerClickListener.
 */
class AnswerAdapter extends BaseAdapter{
    final DefinitionTrainingFragment fragment;
    private Context context; //context
    private List questions; //data source of the list adapter

    //public constructor
    public AnswerAdapter(DefinitionTrainingFragment fragment, android.content.Context applicationContext, List sampleVerbs) {
        super();
        this.fragment = fragment;
        this.context = applicationContext;
        // Keeps the list passed in, not a copy. The fragment builds a new adapter for each
        // question.
        this.questions = sampleVerbs;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return questions.size(); //returns total of items in the list
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position); //returns list item at the specified position
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private LayoutInflater inflater;

    private int selectedIndex = -1; // -1 means no item is selected

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout for each list row
        if (convertView == null) {
            // Rows are reused through convertView, so text and listener are set on every call, not
            // only when a row is inflated.
            convertView = inflater.inflate(R.layout.item_material_definition_training, parent, false);
        }

        AppCompatButton button =
                (AppCompatButton) convertView.findViewById(R.id.answer_button);
        Verb v = (Verb)questions.get(position);
        button.setText(v.getBaseForm()) ;
        // A fresh listener replaces the one left on a recycled row.
        button.setOnClickListener( new AnswerClickListener(this));
        return convertView;
    }
}
