package com.fennonix.english.activity;

import android.support.v4.view.ek;

/**
 * Passes each new pager position to the activity so the shown page follows it.
 */
class WizardPageChangeListener extends ek {

    WizardActivity activity;

    @Override
    public void a(int position) {
        activity.showPage(position);
    }

    public WizardPageChangeListener(WizardActivity activity) {
        this.activity = activity;
    }

}
