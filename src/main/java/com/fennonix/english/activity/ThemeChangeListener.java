/*
 * Saves the theme color picked in Settings.
 */
package com.fennonix.english.activity;

import android.support.v7.preference.Preference;

import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions;

/**
 * Listener for click on Theme color list / radio button group.
 */
class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;
    ThemeChangeListener(SettingsFragment settingsFragment){
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // update theme color selection
        ViewOptions.ThemeColor selectedTheme = ViewOptions.ThemeColor.fromValue(o.toString());
        // Only BLUE keeps its value; WHITE and every other theme map to WHITE.
        switch (selectedTheme){
            case BLUE:
                settingsFragment.settings.setThemeColor(ViewOptions.ThemeColor.BLUE);
                break;

            case WHITE:
                settingsFragment.settings.setThemeColor(ViewOptions.ThemeColor.WHITE);
                break;

            default:
                settingsFragment.settings.setThemeColor(ViewOptions.ThemeColor.WHITE);
        }

        // The settings saved here are the fragment's copy, last loaded in onCreate or by another
        // listener, with only the theme changed.
        AppSettingsStore.getInstance(settingsFragment.getActivity()).save(settingsFragment.settings);
        return true;
    }
}
