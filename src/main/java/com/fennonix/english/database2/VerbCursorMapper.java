/*
 * Builds either a Verb object or a ContentValues set from one row of a verb cursor, reading every
 * field by fixed column index rather than by column name. Both methods first move the cursor to
 * the given row and assume the same column order: 0 id, 1 to 3 the three verb forms, 4 to 6 their
 * transcriptions, 7 short translation, 8 selected flag, 9 and 10 definitions, 11 translation, 12
 * example.
 */
package com.fennonix.english.database2;

import android.content.ContentValues;
import android.database.Cursor;

import com.fennonix.english.model.Verb;

public class VerbCursorMapper {
    public static Verb cursorToVerb(Cursor cursor, int pos) {
        // The result of moveToPosition is not checked, so pos must be a valid row index for the
        // getters below to read data.
        cursor.moveToPosition(pos);
        Verb verb = new Verb();

        verb.setId(cursor.getInt(0));
        verb.setBaseForm(cursor.getString(1));
        verb.setBaseTranscription(cursor.getString(4));
        verb.setPastSimple(cursor.getString(2));
        verb.setPastSimpleTranscription(cursor.getString(5));
        verb.setPastParticiple(cursor.getString(3));
        verb.setPastParticipleTranscription(cursor.getString(6));
        verb.setDefinition(cursor.getString(9));
        verb.setDefinitionFull(cursor.getString(10));
        verb.setTranslate(cursor.getString(11));
        verb.setTranslationShort(cursor.getString(7));
        verb.setExample(cursor.getString(12));
        // Column 8 holds an integer, and any positive value counts as selected.
        verb.setSelected(cursor.getInt(8) > 0);

        return verb;
    }

    public static ContentValues cursorToValues(Cursor cursor, int pos) {
        cursor.moveToPosition(pos);
        ContentValues values = new ContentValues();
        values.put("id_word", cursor.getInt(0));
        values.put("base_form", cursor.getString(1));
        values.put("past_simple_form", cursor.getString(2));
        values.put("past_participle_form", cursor.getString(3));

        values.put("definition", cursor.getString(9));
        values.put("definition_full", cursor.getString(10));
        // Stored as a boolean, using the same > 0 test that cursorToVerb applies to column 8.
        values.put("selected_word", cursor.getInt(8) > 0);

        values.put("example", cursor.getString(12));
        values.put("translate", cursor.getString(11));
        values.put("translation_short", cursor.getString(7));
        values.put("base_form_transcription", cursor.getString(4));
        values.put("past_simple_form_transcription", cursor.getString(5));
        values.put("past_participle_form_transcription", cursor.getString(6));

        return values;
    }
}
