/*
 * Saves the automatic pronunciation checkbox whenever it changes.
 */
package com.fennonix.english.activity;

import android.support.v7.preference.Preference;

import com.fennonix.english.settings.AppSettingsStore;

/**
 * Listener for click on Automatic pronunciation checkbox.
 */
class AutoPronunciationListener implements Preference.OnPreferenceChangeListener{
    /**
     * Stored settings are reloaded first, so the save keeps the latest stored values of the other
     * settings along with the new flag.
     */
    final SettingsFragment settingsFragment;
    AutoPronunciationListener(SettingsFragment settingsFragment){
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        //  start with reading current preferences
        settingsFragment.settings = AppSettingsStore.getInstance(
                settingsFragment.getActivity()).load();

        // This cast expects the checkbox preference to deliver a Boolean.
        Boolean newValue = (Boolean) o;
        settingsFragment.settings.setAutoPronunciation(newValue);

        // save new settings
        AppSettingsStore.getInstance(settingsFragment.getActivity()).save(settingsFragment.settings);
        // Returning true lets the preference keep its new checked state.
        return true;
    }
}
