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
     * Returns the settings as stored. Since AppSettings reads storage on every call, this is the
     * held object.
     */
    public AppSettings load() {
        return settings;
    }

    /**
     * AppSettings writes each value when it is set, so nothing is left to write here; null is
     * accepted.
     */
    public void save(AppSettings settings) {
    }
}
