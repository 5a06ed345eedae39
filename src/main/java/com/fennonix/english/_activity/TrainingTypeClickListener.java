/*
 * Opens one of two training screens when a card in the trainings list is tapped, but only once at
 * least five verbs are selected; otherwise it shows a short notice.
 */
package com.fennonix.english._activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.fennonix.english.R;
import com.fennonix.english.activity.DefinitionTrainingFragment;
import com.fennonix.english.activity.SpellingTrainingFragment;

class TrainingTypeClickListener implements View.OnClickListener {

	final TrainingsFragment trainings;

	TrainingTypeClickListener(TrainingsFragment trainings) {
		this.trainings = trainings;
	}

	@Override
	public void onClick(View view) {
		// The tapped card's adapter position picks the drill: 0 opens spelling, 1 opens
		// definitions, and any other card does nothing.
		int position = trainings.recyclerView.getChildAdapterPosition(view);
		
		switch (position) {
			case 0:
				// With selectedCount at 4 this fails and only the snackbar shows.
				if (trainings.selectedCount >= 5) {
					// Adding to the back stack lets Back return to this list.
					trainings.getBaseActivity().getSupportFragmentManager()
							.beginTransaction().replace(R.id.frLayout,
 new SpellingTrainingFragment(),
									"SpellingTraining")
							.addToBackStack("SpellingTraining").commit();
				} else {
					Snackbar.make(trainings.selectedCountView, R.string.more_then_4_verb, Snackbar.LENGTH_SHORT)
							.show();
				}
				break;
				
			case 1:
				if (trainings.selectedCount >= 5) {
					trainings.getBaseActivity().getSupportFragmentManager()
							.beginTransaction().replace(R.id.frLayout,
									new DefinitionTrainingFragment(),
									"DefinitionTraining")
							.addToBackStack("DefinitionTraining").commit();
				} else {
					Snackbar.make(trainings.selectedCountView, R.string.more_then_4_verb, Snackbar.LENGTH_SHORT)
							.show();
				}
				break;
				
			default:
				break;
		}
	}

}
