package com.fennonix.english.activity;

import android.os.AsyncTask;

/**
 * Background wait used when the selection page is confirmed while earlier task codes are still
 * queued.
 */
class WizardQueueTask extends AsyncTask<Integer, Integer, Integer> {

    private final WizardNextClickListener clickListener;

    WizardQueueTask(WizardNextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected Integer waitThenAdvance(Integer... params) {
        // wait until all pending tasks have finished
        while (WizardActivity.pendingTasks.size() != 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // selectedVerbSet is read now, after the wait, not at click time.
        WizardActivity.pendingTasks.add(300 + WizardActivity.selectedVerbSet);
        clickListener.activity.loadVerbs();
        return null;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return waitThenAdvance(params);
    }

}
