/*
 * Shows the result of a quiz round: the words answered correctly and incorrectly arrive as two
 * string-list extras, are joined into one array with the correct ones first, and go to
 * ReportAdapter with the correct count so it can mark each row. The header states how many answers
 * were correct, and the toolbar colour follows the saved theme on every resume.
 */
package com.fennonix.english.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.adapter.ReportAdapter;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.ThemeColor;

import java.util.List;

public class ReportActivity extends AppCompatActivity {

    private AppSettings settings;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.action_report));

        // Both lists must be in the extras; if either is missing, getStringArrayList gives null
        // and the size calls below fail.
        List<String> finallyCorrect = getIntent().getExtras().getStringArrayList("correctList");
        List<String> finallyInCorrect = getIntent().getExtras().getStringArrayList("incorrectList");

        // One vertical column, so the staggered grid acts as a plain list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) findViewById(R.id.gridView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // For 3 correct and 2 incorrect words the array has 5 slots: indices 0 to 2 hold the
        // correct words and the incorrect ones go to 3 and 4, offset by the correct count.
        String[] words = new String[finallyCorrect.size() + finallyInCorrect.size()];
        for (int i = 0; i < finallyCorrect.size(); i++) {
            words[i] = finallyCorrect.get(i);
        }

        for (int i = 0; i < finallyInCorrect.size(); i++) {
            words[i + finallyCorrect.size()] = finallyInCorrect.get(i);
        }

        // The correct count is the boundary ReportAdapter uses between green and red rows.
        ReportAdapter adapter = new ReportAdapter(getApplicationContext(), words, finallyCorrect.size());

        recyclerView.setAdapter(adapter);

        TextView headerText = (TextView) findViewById(R.id.textView);
        headerText.setText(getString(R.string.results_correct_answer, finallyCorrect.size()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reloaded here so a theme change made on another screen shows when returning.
        settings = AppSettingsStore.getInstance(this).load();

        if (settings.getThemeColor() == ThemeColor.BLUE) {
            setTheme(R.style.Blue);
            toolbar.setBackgroundColor(getResources().getColor(R.color.indigo_500));
        } else if (settings.getThemeColor() == ThemeColor.WHITE) {
            setTheme(R.style.White);
            toolbar.setBackgroundColor(getResources().getColor(R.color.indigo_500));
        }
    }
}
