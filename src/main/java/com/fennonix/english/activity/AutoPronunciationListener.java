package com.fennonix.english.activity;

import android.support.v7.preference.Preference;

import com.fennonix.english.settings.AppSettingsStore;

/**
 * Listener for click on Automatic pronunciation checkbox.
 */
class AutoPronunciationListener implements android.support.v7.preference.m{
    final SettingsFragment settingsFragment;
    AutoPronunciationListener(SettingsFragment settingsFragment){
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean a(Preference preference, Object o) {
        //  start with reading current preferences
        settingsFragment.settings = AppSettingsStore.getInstance(
                settingsFragment.j()).loadSettings();

        // The checkbox value arrives as a Boolean. Reloading first means only this option changes
        // when the settings are saved.
        Boolean newValue = (Boolean) o;
        settingsFragment.settings.setAutoPronunciation(newValue);

        // save new settings
        AppSettingsStore.getInstance(settingsFragment.j()).saveSettings(settingsFragment.settings);
        return true;
    }
}
