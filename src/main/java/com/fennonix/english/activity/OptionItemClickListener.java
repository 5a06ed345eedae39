/*
 * Records the row the user taps in a wizard option list in WizardActivity's static selection
 * fields; on the second page, pager item 1, the row is also kept as the chosen verb set.
 */
package com.fennonix.english.activity;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final OptionListFragment fragment;

    OptionItemClickListener(OptionListFragment optionListFragment) {

        this.fragment = optionListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        WizardActivity.selectedOption = position;

        if (WizardActivity.pager.getCurrentItem() == 1) {
            WizardActivity.selectedVerbSet = position;
        }
    }
}
