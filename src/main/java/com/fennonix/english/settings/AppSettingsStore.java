package com.fennonix.english.settings;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

/**
 * Gives the app's one AppSettings object, kept in the default SharedPreferences.
 */
public class AppSettingsStore {

    private static AppSettingsStore instance;

    private final Context context;
    private final AppSettings settings;

    private AppSettingsStore(Context context) {
        this.context = context;
        settings = new AppSettings(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * One store per application context; a new application (as in each Robolectric test) gets a
     * new one.
     */
    public static synchronized AppSettingsStore getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new AppSettingsStore(appContext);
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    public static AppSettingsStore from(Context context) {
        return getInstance(context);
    }

    /**
     * The held settings object.
     */
    public AppSettings getSettings() {
        return settings;
    }

    /**
     * Returns the settings as stored. Since AppSettings reads storage on every call, this is the
     * held object.
     */
    public AppSettings load() {
        return settings;
    }

    /**
     * Same as load.
     */
    public AppSettings loadSettings() {
        return load();
    }

    /**
     * AppSettings writes each value when it is set, so nothing is left to write here; null is
     * accepted.
     */
    public void save(AppSettings settings) {
    }

    /**
     * Same as save.
     */
    public void saveSettings(AppSettings settings) {
        save(settings);
    }
}
