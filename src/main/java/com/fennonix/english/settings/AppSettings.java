package com.fennonix.english.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennonix.english.R;
import com.fennonix.english.settings.ViewOptions.AppEvent;
import com.fennonix.english.settings.ViewOptions.CardStyle;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.settings.ViewOptions.ThemeColor;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;

/**
 * The stored settings. Every getter reads the default SharedPreferences and every setter writes
 * them at once, so all holders of this object and the settings screen see the same values.
 * Translation language, theme and auto-pronunciation use the keys of res/xml/preference.xml, with
 * enum names as list values.
 */
public class AppSettings {

    private static final String KEY_FILTER_MODE = "filter_mode";
    private static final String KEY_LAST_VERSION = "last_version";
    private static final String KEY_CARD_STYLE = "card_style";
    private static final String KEY_EVENT_PREFIX = "event_";

    private final SharedPreferences preferences;
    private final String translationKey;
    private final String autoPronunciationKey;
    private final String themeKey;

    AppSettings(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        this.translationKey = context.getString(R.string.pref_translation_key);
        this.autoPronunciationKey = context.getString(R.string.pref_auto_pronunciation_key);
        this.themeKey = context.getString(R.string.pref_theme_key);
    }

    /**
     * ALL_VERBS until a filter is stored.
     */
    public FilterMode getFilterMode() {
        return readEnum(FilterMode.class, KEY_FILTER_MODE, FilterMode.ALL_VERBS);
    }

    public void setFilterMode(FilterMode filterMode) {
        preferences.edit().putString(KEY_FILTER_MODE, filterMode.name()).apply();
    }

    /**
     * BLUE until a theme is stored.
     */
    public ThemeColor getThemeColor() {
        String value = preferences.getString(themeKey, null);
        return value != null ? ThemeColor.fromValue(value) : ThemeColor.BLUE;
    }

    public void setThemeColor(ThemeColor themeColor) {
        preferences.edit().putString(themeKey, themeColor.name()).apply();
    }

    /**
     * NON_TRANSLATION until a language is stored.
     */
    public TranslationLanguage getTranslationLanguage() {
        TranslationLanguage language =
                TranslationLanguage.fromName(preferences.getString(translationKey, null));
        return language != null ? language : TranslationLanguage.NON_TRANSLATION;
    }

    public void setTranslationLanguage(TranslationLanguage language) {
        preferences.edit().putString(translationKey, language.name()).apply();
    }

    /**
     * Whether a verb is spoken when its detail page shows; off until chosen.
     */
    public boolean isAutoPronunciation() {
        return preferences.getBoolean(autoPronunciationKey, false);
    }

    public void setAutoPronunciation(boolean autoPronunciation) {
        preferences.edit().putBoolean(autoPronunciationKey, autoPronunciation).apply();
    }

    /**
     * The version of the verb data last loaded into the database, -1 before the first load.
     */
    public int getLastVersion() {
        return preferences.getInt(KEY_LAST_VERSION, -1);
    }

    /**
     * Stores the value getLastVersion returns.
     */
    public void setLastVersion(int version) {
        preferences.edit().putInt(KEY_LAST_VERSION, version).apply();
    }

    /**
     * DETAILED_WITH_TRANSCRIPTION until a style is stored.
     */
    public CardStyle getCardStyle() {
        return readEnum(CardStyle.class, KEY_CARD_STYLE, CardStyle.DETAILED_WITH_TRANSCRIPTION);
    }

    /**
     * Records one occurrence of the event.
     */
    public synchronized void addEvent(AppEvent event) {
        preferences.edit().putInt(KEY_EVENT_PREFIX + event.name(), getEventCount(event) + 1).apply();
    }

    /**
     * How many times the event was recorded.
     */
    public int getEventCount(AppEvent event) {
        return preferences.getInt(KEY_EVENT_PREFIX + event.name(), 0);
    }

    /**
     * A stored name that is missing or unknown gives the default.
     */
    private <E extends Enum<E>> E readEnum(Class<E> type, String key, E defaultValue) {
        String name = preferences.getString(key, null);
        if (name != null) {
            try {
                return Enum.valueOf(type, name);
            } catch (IllegalArgumentException e) {
                // falls through to the default
            }
        }
        return defaultValue;
    }
}
