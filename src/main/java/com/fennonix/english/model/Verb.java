/*
 * Plain mutable holder for one verb's data, with no logic of its own. Each field is read and
 * written only through its getter and setter, without checks, so strings stay null, the id 0 and
 * selected false until they are set.
 */
package com.fennonix.english.model;

/**
 * One irregular verb: its three forms with transcriptions, definitions, example, translation and
 * selection state.
 */
public class Verb {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String baseForm;
    private String pastSimple;
    private String pastParticiple;
    private String baseTranscription;
    private String pastSimpleTranscription;
    private String pastParticipleTranscription;
    private String definition;
    private String definitionFull;
    private String example;
    /**
     * False until setSelected(true) is called.
     */
    private boolean selected;
    /**
     * Read and written through getTranslate and setTranslate, not through a getTranslation pair.
     */
    private String translation;
    /**
     * Held apart from translation: setting one never changes the other, so both must be set for a
     * verb to show both.
     */
    private String translationShort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBaseForm() {
        return baseForm;
    }

    public void setBaseForm(String baseForm) {
        this.baseForm = baseForm;
    }

    public String getPastSimple() {
        return pastSimple;
    }

    public void setPastSimple(String pastSimple) {
        this.pastSimple = pastSimple;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public String getBaseTranscription() {
        return baseTranscription;
    }

    public void setBaseTranscription(String baseTranscription) {
        this.baseTranscription = baseTranscription;
    }

    public String getPastSimpleTranscription() {
        return pastSimpleTranscription;
    }

    public void setPastSimpleTranscription(String pastSimpleTranscription) {
        this.pastSimpleTranscription = pastSimpleTranscription;
    }

    public String getPastParticipleTranscription() {
        return pastParticipleTranscription;
    }

    public void setPastParticipleTranscription(String pastParticipleTranscription) {
        this.pastParticipleTranscription = pastParticipleTranscription;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getDefinitionFull() {
        return definitionFull;
    }

    public void setDefinitionFull(String definitionFull) {
        this.definitionFull = definitionFull;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The translation in the chosen language; several meanings are separated by ";".
     */
    public String getTranslate() {
        return translation;
    }

    /**
     * Stores the text as given; nothing here splits it or fills translationShort from it.
     */
    public void setTranslate(String translation) {
        this.translation = translation;
    }

    /**
     * The first meaning of the translation, shown on the cards.
     */
    public String getTranslationShort() {
        return translationShort;
    }

    /**
     * Any text is accepted; nothing here checks that it matches the first meaning in translation.
     */
    public void setTranslationShort(String translationShort) {
        this.translationShort = translationShort;
    }
}
