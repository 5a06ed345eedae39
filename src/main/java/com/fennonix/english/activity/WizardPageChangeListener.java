/*
 * Keeps the wizard's buttons in step with the page: each selected position is passed straight to
 * the activity's updateButtons.
 */
package com.fennonix.english.activity;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class WizardPageChangeListener extends SimpleOnPageChangeListener {

    WizardActivity activity;

    @Override
    public void onPageSelected(int position) {
        activity.updateButtons(position);
    }

    public WizardPageChangeListener(WizardActivity activity) {
        this.activity = activity;
    }

}
