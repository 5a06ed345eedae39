/*
 * Steps the wizard back one page: copies the pager's current item into the activity's currentPage,
 * decrements it, moves the pager there and refreshes the buttons.
 */
package com.fennonix.english.activity;

import android.view.View;

class WizardPrevClickListener implements View.OnClickListener {
    WizardActivity activity;
    @Override
    public void onClick(View v) {
        activity.currentPage=WizardActivity.pager.getCurrentItem();
        activity.currentPage--;
        WizardActivity.pager.setCurrentItem(activity.currentPage);
        activity.updateButtons(activity.currentPage);
    }
    public WizardPrevClickListener(WizardActivity activity) {
        this.activity=activity;
    }

}
