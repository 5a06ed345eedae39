/*
 * A Runnable that reads the number of selected verbs from the database and shows it in a text view
 * through a formatted string resource.
 */
package com.fennonix.english._activity;

import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.database.FennoNixDatabase;

class SelectedCountUpdater2 implements Runnable {
    final SetsActivity activity;
    final TextView textView;

    SelectedCountUpdater2(SetsActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        // SetsActivity posts this through TextView.post, so the read and the setText both run on
        // the main thread.
        FennoNixDatabase db = new FennoNixDatabase(activity);
        int selectedCount = db.getSelectedCount();
        textView.setText(
                activity.getString(R.string.number_selected_verbs_short, selectedCount));
    }
}
