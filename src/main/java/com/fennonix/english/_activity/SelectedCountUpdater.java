/*
 * Queries how many verbs are selected and stores the result in the trainings fragment, whose count
 * label then shows it.
 */
package com.fennonix.english._activity;

import com.fennonix.english.R;
import com.fennonix.english.database.FennoNixDatabase;

class SelectedCountUpdater implements Runnable {

	final TrainingsFragment trainings;

	SelectedCountUpdater(TrainingsFragment trainings) {
		this.trainings = trainings;
	}

	@Override
	public void run() {
		FennoNixDatabase database = new FennoNixDatabase(trainings.getActivity());
		// Stored so the training buttons can check the minimum before opening a drill.
		trainings.selectedCount = database.getSelectedCount();
		trainings.selectedCountView.setText(trainings.getResources().getString(
				R.string.number_selected_verbs_short, trainings.selectedCount));
	}

}
