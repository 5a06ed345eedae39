package com.fennonix.english.settings;

/**
 * The option types the app stores in its settings.
 */
public class ViewOptions {

    /**
     * Which verbs the list shows. The position is the drawer spinner's item index.
     */
    public enum FilterMode {
        SELECTED_VERBS(0),
        ALL_VERBS(1),
        UNSELECTED_VERBS(2);

        private final int position;

        FilterMode(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * The app theme. The theme list preference stores the constant's name.
     */
    public enum ThemeColor {
        BLUE,
        WHITE;

        /**
         * Maps a stored list value to its constant; any value other than "BLUE" gives WHITE.
         */
        public static ThemeColor fromValue(String value) {
            return BLUE.name().equalsIgnoreCase(value) ? BLUE : WHITE;
        }
    }

    /**
     * Translation languages in the order of the translate_lang array and of the wizard's
     * language codes 0 to 6.
     */
    public enum TranslationLanguage {
        ARABIC,
        GERMAN,
        POLAND,
        RUSSIAN,
        SPANISH,
        THAI,
        NON_TRANSLATION;

        /**
         * An index outside the list, such as -1 for a value not found, gives NON_TRANSLATION.
         */
        public static TranslationLanguage fromIndex(int index) {
            TranslationLanguage[] languages = values();
            return index >= 0 && index < languages.length ? languages[index] : NON_TRANSLATION;
        }

        /**
         * The list index of the language, or -1 for null.
         */
        public static int indexOf(TranslationLanguage language) {
            return language != null ? language.ordinal() : -1;
        }

        /**
         * The constant with this name, or null when there is none.
         */
        public static TranslationLanguage fromName(String name) {
            for (TranslationLanguage language : values()) {
                if (language.name().equals(name)) {
                    return language;
                }
            }
            return null;
        }
    }

    /**
     * User actions recorded in the settings.
     */
    public enum AppEvent {
        RATE_APP
    }

    /**
     * The card layouts of the verb list.
     */
    public enum CardStyle {
        DETAILED_WITH_TRANSCRIPTION,
        DETAILED_WITHOUT_TRANSCRIPTION,
        SIMPLE_WITH_TRANSCRIPTION,
        SIMPLE_WITHOUT_TRANSCRIPTION
    }
}
