/*
 * Hosts SettingsFragment in the container under the Preference theme, with a toolbar whose up
 * arrow acts as back.
 */
package com.fennonix.english.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fennonix.english.R;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the theme is in force when the window and layout are
        // created.
        setTheme(R.style.Preference);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        checkMenuItem(2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.action_settings);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // After recreation the fragment manager already holds the restored SettingsFragment, which
        // is reused instead of adding a second one.
        if (fragment != null && fragment.getClass().equals(SettingsFragment.class)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up goes back like the system back button, and the item still reaches the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
