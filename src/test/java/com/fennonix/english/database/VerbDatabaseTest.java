/*
 * Checks the verbs content provider through a ContentResolver. The tests cover row counts behind
 * the full, selected and unselected URIs, prefix search that respects the caller's projection,
 * selection and order, and change notification reaching a cursor opened on another URI. They also
 * check that a batch is undone as a whole when one operation fails, and that a schema-version-1
 * database is upgraded with the later columns. rows returns base forms in descending order from a
 * one-column projection, and select builds a selected_word update.
 */
package com.fennonix.english.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fennonix.english.AppTestBase;
import com.fennonix.english.database.base.DatabaseBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class VerbDatabaseTest extends AppTestBase {

    @Test
    public void listsSearchUpdateAndBatch() throws Exception {
        installVerbs();
        ContentResolver resolver = context.getContentResolver();
        // The 28 rows split into 12 selected and 16 unselected.
        assertEquals(28, rows(VerbsContract.fennoNixUri, null).size());
        assertEquals(12, rows(VerbsContract.selectedUri, null).size());
        assertEquals(16, rows(VerbsContract.unselectedUri, null).size());

        // Search: a prefix of any form, inside the caller's projection, selection and order.
        assertEquals("[swim, spell, speak, sleep]",
                rows(VerbsContract.getUriForSearch("s"), "selected_word = 0").toString());
        // Matching is by prefix only, so "bought" contains "ought" but does not match.
        assertEquals(0, rows(VerbsContract.getUriForSearch("ought"), null).size());

        // An update through the full list changes the row it names and tells the other lists.
        Cursor selected = resolver.query(VerbsContract.selectedUri, null, null, null, null);
        // A one-element array lets the anonymous observer record the callback.
        boolean[] heard = new boolean[1];
        selected.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                heard[0] = true;
            }
        });
        ContentValues values = new ContentValues();
        values.put("selected_word", 1);
        // Exactly one row changes, and the selected list grows from 12 to 13.
        assertEquals(1, resolver.update(VerbsContract.fennoNixUri, values, "id_word = ?",
                new String[] {"28"}));
        assertEquals(13, rows(VerbsContract.selectedUri, null).size());
        // Idling delivers the change notification before the flag is checked.
        idle();
        assertTrue(heard[0]);
        selected.close();

        // The sets' batch: clear all, then select; a failing operation undoes the whole batch.
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // The first operation clears every row and the second selects id 2, leaving only go.
        batch.add(select("id_word > ?", "0", 0).build());
        batch.add(select("id_word = ?", "2", 1).build());
        resolver.applyBatch(DatabaseBase.AUTHORITY, batch);
        assertEquals("[go]", rows(VerbsContract.selectedUri, null).toString());
        // There is no id 99, so the update counts 0 where 1 is expected, and applyBatch throws.
        // The clear from the first operation is also undone, so go stays selected.
        batch.set(1, select("id_word = ?", "99", 1).withExpectedCount(1).build());
        try {
            resolver.applyBatch(DatabaseBase.AUTHORITY, batch);
            fail();
        } catch (OperationApplicationException expected) {
        }
        assertEquals("[go]", rows(VerbsContract.selectedUri, null).toString());
    }

    /** An install on schema version 1 takes every later step's columns. */
    @Test
    public void upgradeFromVersionOneAddsEveryLaterColumn() {
        // A bare version-1 table is created first, and installVerbs then opens the database
        // through the provider so that the upgrade runs.
        context.getDatabasePath("fennoNix").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("fennoNix"), null);
        old.execSQL("CREATE TABLE words(id_word INTEGER PRIMARY KEY,base_form TEXT,past_simple_form TEXT,"
                + "past_participle_form TEXT,definition TEXT,example TEXT,selected_word INTEGER)");
        old.setVersion(1);
        old.close();
        installVerbs();
        // All 12 selected rows gain empty translation_short and definition_full values and a
        // base-form transcription starting with "[".
        assertEquals(12, rows(VerbsContract.selectedUri, "translation_short = '' AND definition_full = ''"
                + " AND base_form_transcription LIKE '[%'").size());
    }

    private static ContentProviderOperation.Builder select(String where, String arg, int value) {
        return ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
                .withSelection(where, new String[] {arg}).withValue("selected_word", value);
    }

    /** Base forms, newest base form first, with one column asked for. */
    private List<String> rows(Uri uri, String selection) {
        List<String> forms = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, new String[] {"base_form"},
                selection, null, "base_form DESC")) {
            // The provider must return only the one column that was asked for, even for search
            // URIs.
            assertEquals(1, c.getColumnCount());
            while (c.moveToNext()) {
                forms.add(c.getString(0));
            }
        }
        return forms;
    }
}
