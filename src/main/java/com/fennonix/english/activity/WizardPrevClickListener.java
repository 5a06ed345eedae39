package com.fennonix.english.activity;

import android.view.View;

/**
 * Back button: moves the pager one page back from its current item and shows that page.
 */
class WizardPrevClickListener implements View.OnClickListener {
    WizardActivity activity;
    @Override
    public void onClick(View v) {
        activity.pageIndex=WizardActivity.pager.getCurrentItem();
        activity.pageIndex--;
        WizardActivity.pager.setCurrentItem(activity.pageIndex);
        activity.showPage(activity.pageIndex);
    }
    public WizardPrevClickListener(WizardActivity activity) {
        this.activity=activity;
    }

}
