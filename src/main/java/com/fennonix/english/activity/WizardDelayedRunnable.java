/*
 * Keeps the wizard activity for the delayed post from WizardActivity.onPostCreate; its run method
 * does nothing.
 */
package com.fennonix.english.activity;

class WizardDelayedRunnable implements Runnable {

    final WizardActivity activity;

    WizardDelayedRunnable(WizardActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
