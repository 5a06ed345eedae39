package com.fennonix.english.activity;

import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import com.fennonix.english.dialog.TranslationDialog;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions;

/**
 * Listener for changes of the translation language list in Settings.
 */
class TranslationPreferenceListener implements Preference.OnPreferenceChangeListener {
    /**
     * Its lookup of the new value supplies the index passed to TranslationLanguage.fromIndex.
     */
    final ListPreference translationPreference;

    final SettingsFragment settingsFragment;

    TranslationPreferenceListener(SettingsFragment settingsFragment,
                                  final ListPreference translationPreference) {
        super();
        this.settingsFragment = settingsFragment;
        this.translationPreference = translationPreference;
    }

    /**
     * Shows the translation dialog for the selected language.
     *
     * @param preference preference settings
     * @param newValue new value
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // start with reading current preferences
        settingsFragment.settings = AppSettingsStore.getInstance(settingsFragment.getActivity()).load();

        // The settings are reloaded first, so the shared object matches what is stored. Nothing in
        // this method saves them.
        android.support.v4.app.FragmentManager fm = settingsFragment.getFragmentManager();
        TranslationDialog translationDialog =
                TranslationDialog.newInstance(ViewOptions.TranslationLanguage.fromIndex(
                        translationPreference.findIndexOfValue(newValue.toString())));
        // "TranslationDialog" is the tag the shown dialog is registered under.
        translationDialog.show(fm, "TranslationDialog");

        return true;
    }
}
