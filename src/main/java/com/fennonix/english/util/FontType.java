package com.fennonix.english.util;

/**
 * The fonts TypefaceManager loads, each with its path under the assets folder.
 */
public enum FontType {
    ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
    ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
    LUCIDA("fonts/Lucida.ttf");

    private final String fileName;

    FontType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
