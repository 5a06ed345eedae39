package com.fennonix.english.model;

/**
 * One entry of a translation file: the verb id and its translation text.
 */
public class TranslateVerb {

    private int id;
    private String translate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
