/*
 * Main screen with a navigation drawer. onCreate applies the stored theme and builds the toolbar,
 * the drawer and a three-item filter spinner in the drawer header. On a fresh start it shows the
 * verb list, and opens the wizard first when the stored version differs from the one the loader
 * reads. Drawer items swap fragments, open other activities or dialogs, and mark their item as
 * checked. onStart rebuilds the verb list when the theme changed while the activity was stopped.
 * VerbsFragment reaches the spinner through getSpinner and takes over its listener.
 */
package com.fennonix.english._activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.NavigationView.OnNavigationItemSelectedListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.SelectionAware;
import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.activity.SettingsActivity;
import com.fennonix.english.activity.WizardActivity;
import com.fennonix.english.dialog.ResultDialog;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.ArrayList;
import java.util.List;

public class TestMainActivity extends BaseActivity
        implements OnNavigationItemSelectedListener, SelectionAware {

    private TextView selectedVerbsTextView;
    private VerbXmlLoader verbLoader;
    private ViewOptions.ThemeColor lastTheme;

    DrawerLayout drawerLayout;
    Toolbar toolbar;
    Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView, so the inflated
        // views pick it up.
        applyTheme(AppSettingsStore.getInstance(this).load());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_navigation_drawer);
        verbLoader = new VerbXmlLoader(getApplicationContext());
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setNavigationIcon(R.drawable.ic_action_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drLayour);
        selectedVerbsTextView = (TextView) findViewById(R.id.num_selectedverbs_textView);
        // Passes this activity, which implements SelectionAware, to BaseActivity.
        setSelectionAware(this);
        setNavigationView((NavigationView) findViewById(R.id.navigation));
        getNavigationView().setNavigationItemSelectedListener(this);

        // The order matters: VerbsFragment maps spinner position 0 to selected verbs, 1 to all
        // verbs and 2 to unselected verbs.
        List<String> spinnerItems = new ArrayList<>();
        spinnerItems.add(getString(R.string.action_selected_selected));
        spinnerItems.add(getString(R.string.action_selected_all));
        spinnerItems.add(getString(R.string.action_selected_non_selected));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>
                (this, R.layout.item_spinner_verbs_set, spinnerItems);
        // The spinner sits in the drawer's first header view, not in the activity layout.
        spinner = (Spinner) getNavigationView().getHeaderView(0).findViewById(R.id.selection_spinner);
        spinner.setAdapter(spinnerAdapter);
        // This listener stays only until VerbsFragment.onCreateView sets itself as the spinner
        // listener.
        spinner.setOnItemSelectedListener(new TestModeSpinnerListener(this));
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was already there.
        if (savedInstanceState == null) {
            // show the wizard when the stored version differs from the current one
            if (verbLoader.readVersion() != AppSettingsStore.getInstance(getApplicationContext()).load().getLastVersion())
                startActivity(new Intent(this, WizardActivity.class));
            // This first list is not added to the back stack, so pressing back from it leaves the
            // activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frLayout, new VerbsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean result = true;
        switch (menuItem.getItemId()) {
            case R.id.verbList_item:
                // Each selection pushes a new back-stack entry, so back returns to the previous
                // fragment.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frLayout, new VerbsFragment(), "Verbs")
                        .addToBackStack("Verbs")
                        .commit();
                drawerLayout.closeDrawers();
                checkMenuItem(0);
                break;

            case R.id.verbSet_item:
                // Sets open as a separate activity, not as a fragment in frLayout.
                startActivity(new Intent(this, SetsActivity.class));
                drawerLayout.closeDrawers();
                checkMenuItem(1);
                break;

            case R.id.trainings_item:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frLayout, new TrainingsFragment(), "Trainings")
                        .addToBackStack("Trainings")
                        .commit();
                drawerLayout.closeDrawers();
                checkMenuItem(2);
                break;

            case R.id.settings_item:
                startActivity(new Intent(this, SettingsActivity.class));
                // Zero enter and exit animations make the settings screen appear with no
                // transition.
                overridePendingTransition(0, 0);
                checkMenuItem(3);
                break;

            // The rating event is recorded only after startActivity returns. If no app can open
            // the link, nothing opens and nothing is saved.
            case R.id.rate_item:
                AppSettings settings = AppSettingsStore.getInstance(getApplicationContext()).load();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.play_store_link)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    break;
                }
                settings.addEvent(ViewOptions.AppEvent.RATE_APP);
                AppSettingsStore.getInstance(this).save(settings);
                break;

            case R.id.pro_version_item:
                ResultDialog buyProVersionResultDialog = new ResultDialog(this);
                buyProVersionResultDialog.showProVersion();
                break;

            case R.id.feedback_item:
                ResultDialog feedbackDialog = new ResultDialog(this);
                feedbackDialog.showFeedback();
                break;

            default:
                // Returning false tells the NavigationView that the item was not handled.
                result = false;
                break;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's navigation icon reports as home, so tapping it opens the drawer from the
        // start edge.
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * lastTheme is null on the first start. The theme is reapplied only when it changed while this
     * activity was stopped, for example in settings.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // BaseActivity released the speech helper on stop; a card's speaker makes a new one.
        setSpeechHelper(null);
        AppSettings settings = AppSettingsStore.getInstance(this).load();
        ViewOptions.ThemeColor currentTheme = settings.getThemeColor();
        if (lastTheme != null && !lastTheme.equals(currentTheme)) {
            // The verb list is replaced so its cards are rebuilt under the new theme.
            applyTheme(settings);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frLayout, new VerbsFragment())
                    .commit();
        }
        // Stored on every start, so the next onStart compares against the theme in use now.
        lastTheme = currentTheme;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does back pop fragments
        // or leave the activity.
        if (drawerLayout.isDrawerOpen(getNavigationView())) {
            drawerLayout.closeDrawer(getNavigationView());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns null until onCreate has assigned the spinner.
     */
    public Spinner getSpinner() {
        return spinner;
    }
}
