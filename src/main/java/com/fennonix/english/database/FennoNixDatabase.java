/*
 * Stores verb rows (three forms, their transcriptions, definition, example, translation and a
 * selected flag) in an SQLite table named words, and maps them to and from Verb objects. Most
 * methods first call ensureOpen, which lazily opens a writable handle kept in a static field
 * shared by every instance. They then read through cursors by fixed column index, or write
 * ContentValues with null text turned into empty strings. Batch writers wrap their loops in one
 * transaction. onCreate builds the version 5 schema directly, while onUpgrade adds columns step by
 * step to older files.
 */
package com.fennonix.english.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennonix.english.model.TranslateVerb;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.ViewOptions;

import java.util.ArrayList;
import java.util.List;

public class FennoNixDatabase extends SQLiteOpenHelper {

	/**
	 * Static, so one handle is shared by every instance; closeDatabase on any instance closes it
	 * for all, and ensureOpen reopens it on the next call.
	 */
	private static SQLiteDatabase database;

	public FennoNixDatabase(Context context) {
		// Version 5 must match the last branch of onUpgrade; raising it needs a new branch there
		// and the new column in onCreate.
		super(context, "fennoNix", null, 5);
	}

	public Verb getWordById(int id) {
		// Starts as an empty Verb, so an id with no row returns that blank object rather than
		// null. The column reads use fixed indexes that follow the SELECT list order, and
		// translation_short is not read here.
		Verb ret = new Verb();
			ensureOpen();
			String SQL = "SELECT id_word, base_form, base_form_transcription, past_simple_form, past_simple_form_transcription, past_participle_form, past_participle_form_transcription, definition, example, selected_word, translate FROM words WHERE id_word = " + id;
			Cursor cursor = database.rawQuery(SQL, null);
			if (cursor.moveToFirst()){
				ret = new Verb();
				ret.setId(cursor.getInt(0));
				ret.setBaseForm(cursor.getString(1));
				ret.setBaseTranscription(cursor.getString(2));
				ret.setPastSimple(cursor.getString(3));
				ret.setPastSimpleTranscription(cursor.getString(4));
				ret.setPastParticiple(cursor.getString(5));
				ret.setPastParticipleTranscription(cursor.getString(6));
				ret.setDefinition(cursor.getString(7));
				ret.setExample(cursor.getString(8));
				// selected_word is stored as an integer; any value above 0 counts as selected.
				ret.setSelected(cursor.getInt(9) > 0);
				ret.setTranslate(cursor.getString(10));
			}
			cursor.close();
		return ret;
	}


	/**
	 * Returns raw Verb objects. A null or empty query applies filterMode; any other query ignores
	 * filterMode and matches a prefix of any of the three verb forms.
	 */
	public List queryWords(String query, ViewOptions.FilterMode filterMode) {
		ensureOpen();
		List ret = new ArrayList();


		String SQL = "SELECT id_word, base_form, base_form_transcription, past_simple_form, past_simple_form_transcription, past_participle_form, past_participle_form_transcription, definition, example, selected_word, translate, translation_short FROM words";
		String[] args = null;
		if (query == null || query.equals("")) {
			switch(filterMode) {
				case SELECTED_VERBS:
				SQL += " WHERE selected_word = 1";
				break;
				case UNSELECTED_VERBS:
				SQL += " WHERE selected_word = 0";
				break;
				default:
				break;
			}
		} else {
			if (!query.isEmpty()) { 
				SQL = "SELECT id_word, base_form, base_form_transcription, past_simple_form, past_simple_form_transcription, past_participle_form, past_participle_form_transcription, definition, example, selected_word, translate, translation_short FROM words WHERE base_form like ? OR past_simple_form like ? OR past_participle_form like ?";
				// Prefix match: the query go becomes go% and matches the base form go and the past
				// participle gone alike.
				args = new String[]{query + "%", query + "%", query + "%"};
			} 
		}
		
		Cursor cursor = database.rawQuery(SQL, args);	
    	cursor.moveToFirst(); //put cursor at first result
		if (cursor.getCount() > 0) { //we have some results from the query
			do {
				Verb newWord = new Verb();
				newWord.setId(cursor.getInt(0));
				newWord.setBaseForm(cursor.getString(1));
				newWord.setBaseTranscription(cursor.getString(2));
				newWord.setPastSimple(cursor.getString(3));
				newWord.setPastSimpleTranscription(cursor.getString(4));
				newWord.setPastParticiple(cursor.getString(5));
				newWord.setPastParticipleTranscription(cursor.getString(6));
				newWord.setDefinition(cursor.getString(7));
				newWord.setExample(cursor.getString(8));
				newWord.setSelected(cursor.getInt(9) > 0);
				newWord.setTranslate(cursor.getString(10));
				newWord.setTranslationShort(cursor.getString(11));

				ret.add(newWord);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ret;
	}	

	/**
	 * Reopens only when the shared handle is missing or closed, so it also recovers after
	 * closeDatabase or unselectAll has closed it.
	 */
	public void ensureOpen() {
		if(database == null || !database.isOpen()) {
			database = getWritableDatabase();
		}
	}

	/**
	 * Writes every column except definition_full, turning null text fields into empty strings.
	 * Rows are matched by id, so a negative id writes nothing and an id with no row changes
	 * nothing.
	 */
	public void updateWord(Verb word) {
		ensureOpen();
		ContentValues values = new ContentValues();
		values.put("id_word", word.getId());
		values.put("base_form", word.getBaseForm());
		values.put("past_simple_form", word.getPastSimple());
		values.put("past_participle_form", word.getPastParticiple());

		values.put("base_form_transcription", word.getBaseTranscription());
		values.put("past_simple_form_transcription", word.getPastSimpleTranscription());
		values.put("past_participle_form_transcription", word.getPastParticipleTranscription());

		//store empty strings instead of null
		if (word.getDefinition() == null) {
			values.put("definition", "");
		} else if (word.getDefinition() != null) {
			values.put("definition", word.getDefinition());
		}
		if (word.getExample() == null) {
			values.put("example", "");
		} else if (word.getExample() != null) {
			values.put("example", word.getExample());
		}
		values.put("selected_word", word.isSelected() ? 1 : 0);
		if (word.getTranslate() == null) {
			values.put("translate", "");
		} else if (word.getTranslate() != null) {
			values.put("translate", word.getTranslate());
		}
		if (word.getTranslationShort() == null) {
			values.put("translation_short", "");
		} else if (word.getTranslationShort() != null) {
			values.put("translation_short", word.getTranslationShort());
		}
		if (word.getId() >= 0) {
			database.update("words", values, "id_word = " + word.getId(), null);
		}
	}	

	public void selectWords(String ids) {
		ensureOpen();
		// ids is placed into the IN list as given, so it must already be comma-separated numbers,
		// for example 3,7,12.
		String SQL = "UPDATE words SET selected_word = 1 WHERE id_word IN (" + ids + ")";
		database.execSQL(SQL);
	}

	/**
	 * Inserts all verbs inside one transaction, committed once after the loop. Unlike updateWord,
	 * this also fills definition_full.
	 */
	public void insertWords(List words) {
		ensureOpen();
		database.beginTransaction();
		for (int i = 0; i < words.size(); i++) {
			Verb word = (Verb)(words.get(i));
			ContentValues values = new ContentValues();
			values.put("id_word", word.getId());
			values.put("base_form", word.getBaseForm());
			values.put("past_simple_form", word.getPastSimple());
			values.put("past_participle_form", word.getPastParticiple());

			values.put("base_form_transcription", word.getBaseTranscription());
			values.put("past_simple_form_transcription", word.getPastSimpleTranscription());
			values.put("past_participle_form_transcription", word.getPastParticipleTranscription());

			//store empty strings instead of null
			if (word.getDefinition() == null) {
				values.put("definition", "");
			} else if (word.getDefinition() != null) {
				values.put("definition", word.getDefinition());
			}
			if (word.getExample() == null) {
				values.put("example", "");
			} else if (word.getExample() != null) {
				values.put("example", word.getExample());
			}
			values.put("selected_word", word.isSelected() ? 1 : 0);
			if (word.getTranslate() == null) {
				values.put("translate", "");
			} else if (word.getTranslate() != null) {
				values.put("translate", word.getTranslate());
			}
			if (word.getTranslationShort() == null) {
				values.put("translation_short", "");
			} else if (word.getTranslationShort() != null) {
				values.put("translation_short", word.getTranslationShort());
			}
			if (word.getDefinitionFull() == null) {
				values.put("definition_full", "");
			} else {
				values.put("definition_full", word.getDefinitionFull());
			}
			// SQLiteDatabase.insert returns -1 instead of throwing when a row fails, for example
			// on a duplicate id_word, so that verb is skipped and the others still commit.
			database.insert("words", null, values);
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	/**
	 * Same column mapping as insertWords, but it updates existing rows by id and never touches
	 * selected_word, so rows keep their selected state across this update.
	 */
	public void updateWords(List words) {
		ensureOpen();
		database.beginTransaction();
		for (int i = 0; i < words.size(); i++) {
			Verb word = (Verb)(words.get(i));
			ContentValues values = new ContentValues();
			values.put("id_word", word.getId());
			values.put("base_form", word.getBaseForm());
			values.put("past_simple_form", word.getPastSimple());
			values.put("past_participle_form", word.getPastParticiple());

			values.put("base_form_transcription", word.getBaseTranscription());
			values.put("past_simple_form_transcription", word.getPastSimpleTranscription());
			values.put("past_participle_form_transcription", word.getPastParticipleTranscription());

					//store empty strings instead of null
			if (word.getDefinition() == null) {
				values.put("definition", "");
			} else if (word.getDefinition() != null) {
				values.put("definition", word.getDefinition());
			}
			if (word.getExample() == null) {
				values.put("example", "");
			} else if (word.getExample() != null) {
				values.put("example", word.getExample());
			}
					//selected_word is left unchanged
			if (word.getTranslate() == null) {
				values.put("translate", "");
			} else if (word.getTranslate() != null) {
				values.put("translate", word.getTranslate());
			}
			if (word.getTranslationShort() == null) {
				values.put("translation_short", "");
			} else if (word.getTranslationShort() != null) {
				values.put("translation_short", word.getTranslationShort());
			}
			if (word.getDefinitionFull() == null) {
				values.put("definition_full", "");
			} else {
				values.put("definition_full", word.getDefinitionFull());
			}
			if (word.getId() >= 0) {
				database.update("words", values, "id_word = " + word.getId(), null);
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public int getWordCount() {		
		ensureOpen();
		// Counts rows by fetching every id and taking the cursor's row count.
		Cursor cursor = database.rawQuery("SELECT id_word FROM words", null);
		int ret = cursor.getCount();
		cursor.close();
		return ret;
	}

	/**
	 * Expects TranslateVerb items and writes only the id and the two translation columns, all in
	 * one transaction.
	 */
	public void updateTranslations(List words) {
		ensureOpen();
		database.beginTransaction();
		for (int i = 0; i < words.size(); i++) {
			TranslateVerb transRec = (TranslateVerb)(words.get(i));
			ContentValues values = new ContentValues();
			values.put("id_word", transRec.getId());

			//store empty strings instead of null
			if (transRec.getTranslate() == null) {
				values.put("translate", "");
			} else if (transRec.getTranslate() != null) {
				values.put("translate", transRec.getTranslate());
			}
			if (transRec.getTranslate() == null) {
				values.put("translation_short", "");
			} else if (transRec.getTranslate() != null) {
				// The short form is the text before the first semicolon: walk; go gives walk, and
				// text with no semicolon is copied whole.
				values.put("translation_short", transRec.getTranslate().split(";")[0]);
			}
			if (transRec.getId() >= 0) {
				database.update("words", values, "id_word = " + transRec.getId(), null);
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public int getSelectedCount() {		
		ensureOpen();
		Cursor cursor = database.rawQuery("SELECT id_word FROM words WHERE selected_word = 1;", null);
		int ret = cursor.getCount();
		cursor.close();
		return ret;
	}

	public void unselectAll() {
		// Uses the helper's own handle and closes it after the update; ensureOpen reopens it on
		// the next call because it checks isOpen.
		SQLiteDatabase db = getWritableDatabase();
		// The id_word > 0 condition leaves any row with id 0 or below unchanged; selectAll and
		// clearTranslations use the same limit.
		db.execSQL("UPDATE words SET selected_word = 0 WHERE id_word > 0");
		db.close();
	}

	public void selectAll() {
		ensureOpen();
		database.execSQL("UPDATE words SET selected_word = 1 WHERE id_word > 0");
	}

	public void clearTranslations() {
		ensureOpen();
		// Both translation columns are blanked, as updateTranslations writes them together.
		database.execSQL("UPDATE words SET translate = '' WHERE id_word > 0");
		database.execSQL("UPDATE words SET translation_short = '' WHERE id_word > 0");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the full current schema at once, so a new install never passes through
		// onUpgrade; a column added in a later version must appear both here and in a new
		// onUpgrade branch.
		String SQL = "CREATE TABLE words(id_word INTEGER PRIMARY KEY,base_form TEXT,past_simple_form TEXT,past_participle_form TEXT,definition TEXT,example TEXT,selected_word INTEGER,translate TEXT,translation_short TEXT,definition_full TEXT,base_form_transcription TEXT,past_simple_form_transcription TEXT,past_participle_form_transcription TEXT)";
		db.execSQL(SQL);
	}

	/**
	 * Each branch adds the columns that one version introduced, and runs for every older version,
	 * so an upgrade takes all the steps from oldVersion on.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion)
	{
		// Example: upgrading from version 2 runs the branches for 2, 3 and 4, adding
		// definition_full, the three transcription columns and translation_short in that order.
		String SQL;
		if (oldVersion <= 1) {
			SQL = "ALTER TABLE words ADD COLUMN translate TEXT;";
			db.execSQL(SQL);
		}
		if (oldVersion <= 2) {
			SQL = "ALTER TABLE words ADD COLUMN definition_full TEXT;";
			db.execSQL(SQL);
		}
		if (oldVersion <= 3) {
			SQL = "ALTER TABLE words ADD COLUMN base_form_transcription TEXT;";
			db.execSQL(SQL);
			SQL = "ALTER TABLE words ADD COLUMN past_simple_form_transcription TEXT;";
			db.execSQL(SQL);
			SQL = "ALTER TABLE words ADD COLUMN past_participle_form_transcription TEXT;";
			db.execSQL(SQL);
		}
		if (oldVersion <= 4) {
			SQL = "ALTER TABLE words ADD COLUMN translation_short TEXT;";
			db.execSQL(SQL);
		}
	}
}
