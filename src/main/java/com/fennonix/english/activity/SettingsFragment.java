/*
 * Builds the Settings screen from the preference XML in onCreate. It loads the stored AppSettings
 * into the shared settings field and attaches change listeners for translation language, automatic
 * pronunciation and theme color. Each listener receives this fragment, and each saves the settings
 * field back through AppSettingsStore. The app version appears as the summary of its preference.
 */
package com.fennonix.english.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;

import com.fennonix.english.R;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;

/**
 * Fragment for Settings screen.
 */
public class SettingsFragment extends android.support.v7.preference.PreferenceFragmentCompat {
    /**
     * Shared with the three listeners, which update it and save it. The translation and
     * pronunciation listeners reload it before use.
     */
    AppSettings settings;

    /**
     * Displays the current app version
     */
    public void updateAppVersion(){
        try {
            // Reads versionName from this app's own package info, with no extra flags.
            String version = String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
            Preference appVersion = findPreference(getResources().getString(R.string.pref_app_version_key));
            appVersion.setSummary(version);
        }catch (PackageManager.NameNotFoundException nE){

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        addPreferencesFromResource(R.xml.preference);
        // Loaded once here; the theme listener changes this copy without reloading it.
        settings = AppSettingsStore.getInstance(getActivity()).load();

        // The ListPreference is handed to the listener so it can map the new value to a language
        // index.
        final ListPreference translationPreference =
                (ListPreference) findPreference(getString(R.string.pref_translation_key));
        translationPreference.setOnPreferenceChangeListener(new TranslationPreferenceListener(this, translationPreference));

        final Preference autoPronunciationPref = findPreference(getString(R.string.pref_auto_pronunciation_key));
        autoPronunciationPref.setOnPreferenceChangeListener(new AutoPronunciationListener(this));
        final Preference themeColorPref = findPreference(getResources().getString(R.string.pref_theme_key));
        themeColorPref.setOnPreferenceChangeListener(new ThemeChangeListener(this));
        updateAppVersion();
    }

    /**
     * Left empty because the preference tree is added in onCreate.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }
}
