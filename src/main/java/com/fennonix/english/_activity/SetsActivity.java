/*
 * Screen that hosts the verb-set list. onCreate sets up a toolbar with a back-style navigation
 * icon. Each onResume puts in a new SetsFragment and posts a refresh of the selected-verbs count.
 * The up arrow is handled as back navigation.
 */
package com.fennonix.english._activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.activity.BaseActivity;

public class SetsActivity extends BaseActivity {
    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is replaced on every resume, so the list is rebuilt each time the screen
        // comes back into view.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SetsFragment())
                .commit();
        TextView textView = (TextView) findViewById(R.id.textView);
        // Posting waits until the current UI pass is done, and the database count then runs on the
        // main thread.
        textView.post(new SelectedCountUpdater2(this, textView));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts like back, and the call still goes on to the superclass handler below.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
