/*
 * Runs the three-page first-run wizard. onCreate loads settings and all verbs, starts the one
 * VerbSaveTask unless an earlier run already finished, and wires a pager of OptionListFragment
 * pages to a dot indicator and Previous and Next buttons. Work in progress is tracked as entries
 * in the static pendingTasks list; updateButtons keeps Finish disabled while it is non-empty and
 * WaitForWizardTask enables it once it drains. Static fields let fragments, listeners and tasks
 * reach the pager, buttons and selections, and refresh, the TaskCallback hook, marks the wizard
 * finished so later creations skip the load.
 */
package com.fennonix.english.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.fennonix.english.R;
import com.fennonix.english.TaskCallback;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.task.VerbSaveTask;
import com.fennonix.english.task.VerbSelectionTask;
import com.fennonix.english.ui.CircleIndicator;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.ArrayList;
import java.util.List;

public class WizardActivity extends BaseActivity implements TaskCallback {

    /**
     * Static, so it outlives this activity instance; set by refresh and checked before starting
     * work in onCreate and onPostCreate.
     */
    private static boolean finished = false;
    /**
     * Static and created only when null, so every instance in the process shares the same task
     * object.
     */
    private static VerbSaveTask loadTask;

    public static List verbs;
    /**
     * Replaced with a new list on every onCreate; each started piece of work adds an entry, here
     * always 100, and only whether it is empty is read.
     */
    public static List<Integer> pendingTasks;

    static ViewPager pager;
    static Button nextButton;

    /**
     * -1 means nothing chosen yet; OptionListFragment and OptionItemClickListener write these.
     */
    static int selectedOption = -1;
    static int selectedVerbSet = -1;

    /**
     * Only its size is read, as the wizard's page count, so three entries give three pages.
     */
    List pages;
    ProgressBar progressBar;

    int currentPage;

    private FennoNixDatabase repository;
    private VerbXmlLoader helper;
    private WizardStatePagerAdapter stateAdapter;
    private Button prevButton;
    private CircleIndicator indicator;
    AppSettings settings;

    final void updateButtons(int currentPage) {

        // Page 0 hides Previous. Page 2 is the last page: it shows Finish, disabled while tasks are
        // pending, until WaitForWizardTask enables it. Any other page shows both buttons with Next.
        if (currentPage <= 0) {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setText(R.string.next);
        } else if (currentPage == 2) {
            prevButton.setEnabled(true);
            // With one entry still in pendingTasks, for example, Finish shows but cannot be
            // pressed.
            nextButton.setEnabled(pendingTasks.isEmpty());
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.finish);
        } else {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.next);
        }
    }

    @Override
    public void refresh() {

        finished = true;
    }

    public void loadVerbs() {

        VerbSelectionTask task = new VerbSelectionTask(this, progressBar, nextButton);
        task.execute(new String[0]);
    }

    /**
     * Empty, so the back button does nothing while the wizard is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("First set up");
        setSupportActionBar(toolbar);

        pendingTasks = new ArrayList();

        settings = AppSettingsStore.getInstance(getApplicationContext()).load();

        repository = new FennoNixDatabase(getApplicationContext());
        helper = new VerbXmlLoader(getApplicationContext());

        // Prepare pages
        pages = new ArrayList();

        pages.add("TEst1");
        pages.add("TEst1");
        pages.add("TEst1");

        // Progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.indigo_400), PorterDuff.Mode.SRC_IN);

        // Runs on the main thread before the pager is built.
        verbs = repository.queryWords(null, FilterMode.ALL_VERBS);

        if (loadTask == null) {
            loadTask = new VerbSaveTask(this, this, progressBar);
        }

        // The entry is added before execute so the wait on the last page sees the work as pending
        // from the start.
        if (!finished) {
            pendingTasks.add(100);
            loadTask.execute(new String[0]);
        }

        stateAdapter = new WizardStatePagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);

        WizardPagerAdapter pagerAdapter = new WizardPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        indicator = (CircleIndicator) findViewById(R.id.strip);

        indicator.setViewPager(pager);

        currentPage = 0;

        pager.setCurrentItem(currentPage);
        pager.setOnPageChangeListener(new WizardPageChangeListener(this));

        nextButton = (Button) findViewById(R.id.next_button);
        prevButton = (Button) findViewById(R.id.prev_button);

        nextButton.setOnClickListener(new WizardNextClickListener(this));
        prevButton.setOnClickListener(new WizardPrevClickListener(this));

        // Page 0 state: Previous hidden, Next labelled next.
        updateButtons(currentPage);
    }

    @Override
    protected void onPause() {

        super.onPause();

        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        if (!finished) {

            // Adds another pending entry before WizardDelayedRunnable is posted half a second
            // later.
            pendingTasks.add(100);

            new Handler().postDelayed(new WizardDelayedRunnable(this), 500);
        }
    }
}
