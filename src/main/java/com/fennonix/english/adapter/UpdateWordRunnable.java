/*
 * Writes the given values through the content resolver to the selected-verbs URI, updating the row
 * whose id_word matches the one in the values.
 */
package com.fennonix.english.adapter;

import android.content.ContentValues;

import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.settings.ViewOptions.FilterMode;

class UpdateWordRunnable implements Runnable {

    final CardViewHolder source;
    final ContentValues values;

    UpdateWordRunnable(CardViewHolder source, ContentValues values) {

        this.source = source;
        this.values = values;
    }

    @Override
    public void run() {

        // values must hold an Integer under id_word, or the cast or unboxing fails;
        // CardAdapter.context must be set first.
        CardAdapter.context.getContentResolver()
                          .update(VerbsContract.getUriForFilter(FilterMode.SELECTED_VERBS), values, "id_word = ?", new String[] {
                                  String.valueOf(((Integer) values.get("id_word")).intValue())
                          });
    }
}
