/*
 * Saves the filter mode picked in a spinner to the app settings, mapping the three positions to
 * selected, all or unselected verbs. A pick at positions 0 to 2 loads the current settings,
 * changes only the filter mode and saves them back, so other settings keep their values.
 */
package com.fennonix.english._activity;

import android.view.View;
import android.widget.AdapterView;

import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;

class TestModeSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final TestMainActivity activity;
	
	TestModeSpinnerListener(TestMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
		AppSettings appSettings = AppSettingsStore.getInstance(activity.getApplicationContext()).load();
		
		// Positions outside 0 to 2 fall through to default, which saves nothing.
		switch (position) {
			case 0:
				appSettings.setFilterMode(FilterMode.SELECTED_VERBS);
				AppSettingsStore.getInstance(activity.getApplicationContext()).save(appSettings);
				break;
			case 1:
				appSettings.setFilterMode(FilterMode.ALL_VERBS);
				AppSettingsStore.getInstance(activity.getApplicationContext()).save(appSettings);
				break;
			case 2:
				appSettings.setFilterMode(FilterMode.UNSELECTED_VERBS);
				AppSettingsStore.getInstance(activity.getApplicationContext()).save(appSettings);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		//do nothing
	}

}
