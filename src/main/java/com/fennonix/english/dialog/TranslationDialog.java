/*
 * Changes the translation language behind a progress dialog that cannot be cancelled. newInstance
 * puts the language's enum name into the fragment arguments; onCreate turns it back into a
 * constant and starts a TranslationLoadTask, while onCreateDialog builds the spinner shown
 * meanwhile. The task writes the database and settings on a background thread and then dismisses
 * the fragment from the UI thread.
 */
package com.fennonix.english.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.fennonix.english.R;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.model.TranslateVerb;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.List;

/**
 * Progress dialog of the settings screen's translation change. It loads the chosen language's
 * translations into the verb data (NON_TRANSLATION clears them), stores the language and closes.
 */
public class TranslationDialog extends DialogFragment {

    private static final String ARG_LANGUAGE = "language";

    /**
     * Passing the name through arguments lets the choice survive a recreated fragment, where
     * onCreate reads it again with fromName.
     */
    public static TranslationDialog newInstance(TranslationLanguage language) {
        TranslationDialog dialog = new TranslationDialog();
        Bundle args = new Bundle();
        args.putString(ARG_LANGUAGE, language.name());
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The load starts with each created dialog; loading again after a recreation writes the same
     * data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog while the data is still being
        // written.
        setCancelable(false);
        TranslationLanguage language =
                TranslationLanguage.fromName(getArguments().getString(ARG_LANGUAGE));
        new TranslationLoadTask(this, language).execute();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        // Converts 16 dp to pixels, so at density 2 the spinner gets 32 px of padding on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.translation_loading)
                .setView(progressBar)
                .create();
    }

    /**
     * Writes the translations off the UI thread, then closes the dialog if it is still shown.
     */
    private static class TranslationLoadTask extends AsyncTask<Void, Void, Void> {

        private final TranslationDialog dialog;
        private final TranslationLanguage language;
        private final Context context;

        TranslationLoadTask(TranslationDialog dialog, TranslationLanguage language) {
            this.dialog = dialog;
            this.language = language;
            // This runs from onCreate, while the fragment is attached; the application context is
            // kept so the background work does not depend on that activity staying alive.
            this.context = dialog.getActivity().getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... params) {
            FennoNixDatabase database = new FennoNixDatabase(context);
            // Clearing first means that when no list is loaded, no translations from the earlier
            // language remain.
            database.clearTranslations();
            List<TranslateVerb> translations = new VerbXmlLoader(context).loadTranslations(language);
            // null for NON_TRANSLATION, which has no file
            if (translations != null) {
                database.updateTranslations(translations);
            }
            // The language is stored only after the database holds its translations.
            AppSettings settings = AppSettingsStore.getInstance(context).load();
            settings.setTranslationLanguage(language);
            AppSettingsStore.getInstance(context).save(settings);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may have been removed, or its activity destroyed, while the task ran;
            // dismissAllowingStateLoss also works after the activity has saved its state.
            if (dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
