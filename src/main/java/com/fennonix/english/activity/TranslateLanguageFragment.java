/*
 * Shows the translation languages from translate_lang as a single-choice list using the platform
 * row layout; nothing is preselected and the fragment attaches no click listener.
 * WizardStatePagerAdapter returns this fragment for every position.
 */
package com.fennonix.english.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennonix.english.R;

public class TranslateLanguageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wizard_translation, null);

        String[] options = getResources().getStringArray(R.array.translate_lang);

        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, android.R.id.text1, options);

        ListView listView = (ListView) view.findViewById(R.id.listView);

        listView.setAdapter(optionAdapter);

        return view;
    }
}
