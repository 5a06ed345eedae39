/*
 * Builds the content URIs for the verb list by appending one path segment to DatabaseBase.baseUri,
 * and maps a filter mode, a row id or a search text to one of them. BaseColumns supplies the _ID
 * column name.
 */
package com.fennonix.english.database;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import com.fennonix.english.database.base.DatabaseBase;
import com.fennonix.english.settings.ViewOptions.FilterMode;

public class VerbsContract implements BaseColumns {	
	
	public static final Uri fennoNixUri = DatabaseBase.baseUri.buildUpon()
        .appendPath("fennoNix")
        .build();	
		
	public static final Uri selectedUri = DatabaseBase.baseUri.buildUpon()
        .appendPath("fennoNix_selected")
        .build();	
		
	public static final Uri unselectedUri = DatabaseBase.baseUri.buildUpon()
        .appendPath("fennoNix_unselected")
        .build();
		
	public static final Uri set0Uri = DatabaseBase.baseUri.buildUpon()
		.appendPath("set_0")
		.build();	
		
	public static final Uri top50Uri = DatabaseBase.baseUri.buildUpon()
		.appendPath("top_50")
		.build();	
		
	public static final Uri top100Uri = DatabaseBase.baseUri.buildUpon()
		.appendPath("top_100")
		.build();	
		
	public static final Uri top156Uri = DatabaseBase.baseUri.buildUpon()
		.appendPath("top_156")
		.build();	
		
	/**
	 * Expects a path like fennoNix/<id> and returns segment 1 as text. A URI with fewer segments
	 * throws IndexOutOfBoundsException.
	 */
	public static String getWordIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }
		
	public static Uri getContentUri() {
		return fennoNixUri;
	}
		
    /**
     * Appends the id as the last segment, so 42 gives fennoNix/42, the shape that getWordIdFromUri
     * reads back as text.
     */
    public static Uri getContentUriForId(long origId) {
        return ContentUris.withAppendedId(fennoNixUri, origId);
    }	
  
    /**
     * ALL_VERBS and any unlisted mode give the unfiltered URI; a null mode throws
     * NullPointerException from the enum switch.
     */
    public static Uri getUriForFilter(FilterMode filterMode) { 
		switch (filterMode) {
			case ALL_VERBS:
			return fennoNixUri;
			case SELECTED_VERBS:
			return selectedUri;
			case UNSELECTED_VERBS:
			return unselectedUri;
			default:
			return fennoNixUri;
		}
	}
    
	/**
	 * The query becomes an extra encoded path segment. For example, "go up" gives
	 * fennoNix/go%20up.
	 */
	public static Uri getUriForSearch(String query) {
		// Null or empty text gives the plain list URI, so no empty segment is added.
		if (query == null || query.equals("")) {
			return fennoNixUri;
		}
		else {
			return fennoNixUri.buildUpon().appendPath(query).build();
		}
    }
}
