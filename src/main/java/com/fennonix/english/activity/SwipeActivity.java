/*
 * Pages through verb cards full screen, starting at the position passed in the intent and reading
 * its rows from the cursor shared through BaseActivity. Settings, cursor and pager live in
 * package-visible static fields so other classes of the package can reach the current state
 * without a reference to the activity. A fresh SpeechHelper is set on every start, matching the
 * release in BaseActivity.onStop, and each resume posts PreloadRunnable half a second later.
 */
package com.fennonix.english.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.fennonix.english.R;
import com.fennonix.english.model.Verb;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.transform.CardPageTransformer;
import com.fennonix.english.util.SpeechHelper;

public class SwipeActivity extends BaseActivity {

    static Cursor cursor;
    static ViewPager pager;
    static AppSettings settings;
    static Verb wordCache;

    private VerbPagerAdapter pagerAdapter;
    private boolean initialized = false;

    int startPosition = -1;

    /**
     * Reads the static pager, so it works only after onCreate has assigned it.
     */
    public static int getCurrentPage() {

        return pager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Settings are loaded and the theme applied before super.onCreate so inflated views take
        // the chosen theme.
        settings = AppSettingsStore.getInstance(getApplicationContext()).load();
        applyTheme(settings);

        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {

            // Extras without a "position" key give 0. With no extras at all, startPosition stays -1
            // and cursor keeps its previous value.
            startPosition = getIntent().getExtras().getInt("position");

            // Copies the static BaseActivity cursor into this class's own static field.
            cursor = getCursor();
        }

        setContentView(R.layout.activity_card_swipe);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new VerbPagerAdapter(this, getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new CardPageTransformer());

        pager.setCurrentItem(startPosition);
        pager.setOnPageChangeListener(new SwipePageListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();

                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Zero animations make the activity leave without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The Handler is created on the main thread here, so the runnable runs there after 500 ms.
        new Handler().postDelayed(new PreloadRunnable(this), 500);
    }

    @Override
    protected void onStart() {

        super.onStart();

        setSpeechHelper(new SpeechHelper(getApplicationContext()));
    }
}
