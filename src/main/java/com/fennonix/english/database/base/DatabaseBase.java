package com.fennonix.english.database.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.fennonix.english.database.FennoNixDatabase;

import java.util.ArrayList;

/**
 * The app's content provider over the "words" table. It serves the verb list URIs of
 * VerbsContract: all rows, the selected or non-selected rows, and fennoNix/<text>, the rows where
 * any of the three forms starts with text.
 */
public class DatabaseBase extends ContentProvider {

    public static final String AUTHORITY = "com.fennonix.english";

    public static final Uri baseUri = Uri.parse("content://" + AUTHORITY);

    private static final String TABLE = "words";
    private static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;

    private static final int ALL_VERBS = 1;
    private static final int SELECTED_VERBS = 2;
    private static final int UNSELECTED_VERBS = 3;
    private static final int SEARCH = 4;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "fennoNix", ALL_VERBS);
        uriMatcher.addURI(AUTHORITY, "fennoNix_selected", SELECTED_VERBS);
        uriMatcher.addURI(AUTHORITY, "fennoNix_unselected", UNSELECTED_VERBS);
        uriMatcher.addURI(AUTHORITY, "fennoNix/*", SEARCH);
    }

    private FennoNixDatabase database;

    @Override
    public boolean onCreate() {
        database = new FennoNixDatabase(getContext());
        return true;
    }

    /**
     * The URI's filter or search is joined with the caller's selection by AND. The cursor is
     * told of later changes to the verbs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String where;
        String[] whereArgs = null;
        switch (uriMatcher.match(uri)) {
            case ALL_VERBS:
                where = null;
                break;
            case SELECTED_VERBS:
                where = "selected_word = 1";
                break;
            case UNSELECTED_VERBS:
                where = "selected_word = 0";
                break;
            case SEARCH:
                // The text is bound as a parameter, as FennoNixDatabase.queryWords binds it.
                String prefix = uri.getLastPathSegment() + "%";
                where = "base_form LIKE ? OR past_simple_form LIKE ? OR past_participle_form LIKE ?";
                whereArgs = new String[] {prefix, prefix, prefix};
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        Cursor cursor = database.getWritableDatabase().query(TABLE, projection,
                join(where, selection), join(whereArgs, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), baseUri);
        return cursor;
    }

    /**
     * Every verb list URI updates the rows that the selection picks; the URI's filter or search
     * does not narrow it.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        int count = database.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        if (count > 0) {
            notifyVerbsChanged();
        }
        return count;
    }

    /**
     * Runs the operations in one transaction: all of them are written or, on a failure, none.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentProviderResult[] results;
        db.beginTransaction();
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }

    @Override
    public String getType(Uri uri) {
        return uriMatcher.match(uri) == UriMatcher.NO_MATCH ? null : CONTENT_TYPE;
    }

    /**
     * Verbs come only from the app's own verb file, so rows are not inserted here.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert is not supported: " + uri);
    }

    /**
     * Verbs are never deleted.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not supported: " + uri);
    }

    /**
     * A change can move a verb into or out of any list, so every verb URI below baseUri is told.
     */
    private void notifyVerbsChanged() {
        getContext().getContentResolver().notifyChange(baseUri, null);
    }

    private static String join(String first, String second) {
        if (first == null || first.isEmpty()) {
            return second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        return "(" + first + ") AND (" + second + ")";
    }

    private static String[] join(String[] first, String[] second) {
        if (first == null || first.length == 0) {
            return second;
        }
        if (second == null || second.length == 0) {
            return first;
        }
        String[] args = new String[first.length + second.length];
        System.arraycopy(first, 0, args, 0, first.length);
        System.arraycopy(second, 0, args, first.length, second.length);
        return args;
    }
}
