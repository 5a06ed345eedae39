/*
 * Builds one page of the setup wizard from the position stored in its arguments: 0 lists
 * translation languages, 1 lists verb sets and 2 asks whether verbs play automatically. Each page
 * shows a title over a single-choice list, checks the row matching the saved settings where there
 * is one, and copies that row into WizardActivity.selectedOption; taps go through
 * OptionItemClickListener.
 */
package com.fennonix.english.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;

public class OptionListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the page position.
     */
    private static String ARG_KEY = "VALUE_LIST";

    public String[] options;
    public String title;

    /**
     * Keeping the position in the arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static final OptionListFragment newInstance(int position) {

        OptionListFragment f = new OptionListFragment();

        Bundle bundle = new Bundle();

        bundle.putInt(ARG_KEY, position);

        f.setArguments(bundle);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // -1 means no row is checked; only pages 0 and 2 replace it.
        int checkedPosition = -1;

        View view = inflater.inflate(R.layout.fragment_wizard_translation, null);
        // WizardNextClickListener finds the page shown by its position.
        view.setTag(getArguments().getInt(ARG_KEY));

        AppSettings settings = AppSettingsStore.getInstance(getActivity()).load();

        switch (getArguments().getInt(ARG_KEY)) {

            case 0:

                // The result is used as a row index, so it relies on translate_lang listing
                // languages in the same order as TranslationLanguage.
                checkedPosition = TranslationLanguage
                                          .indexOf(TranslationLanguage.fromName(settings.getTranslationLanguage().name()));

                title = getString(R.string.translate);
                options = getResources().getStringArray(R.array.translate_lang);

                break;

            case 1:

                // Nothing is preselected here, so Next runs no task until the user taps a row.
                title = getString(R.string.action_set_of_verbs);
                options = getResources().getStringArray(R.array.set_of_verbs);

                break;

            case 2:

                // The last page starts the wait that enables Next once pendingTasks is empty. It
                // waits beside the serial tasks, since the ones it waits for may queue behind it.
                new WaitForWizardTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Row 0 stands for auto-play on and row 1 for off, so true checks the first row.
                checkedPosition = settings.isAutoPronunciation() ? 0 : 1;

                title = getString(R.string.settings_auto_play_verbs);
                options = getResources().getStringArray(R.array.auto_play_verbs);

                break;
        }

        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_list_single_choice, android.R.id.text1, options);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        TextView titleTextView = (TextView) view.findViewById(R.id.textView);

        listView.setAdapter(optionAdapter);
        titleTextView.setText(title);

        // selectedOption is one static shared by all pages, so whichever page's view is built last
        // sets it until the user taps a row.
        if (checkedPosition > -1) {

            listView.setItemChecked(checkedPosition, true);
            WizardActivity.selectedOption = checkedPosition;
        }

        listView.setOnItemClickListener(new OptionItemClickListener(this));

        return view;
    }
}
