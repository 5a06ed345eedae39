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
        while (WizardActivity.taskQueue.size() != 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // subChoice is read now, after the wait, not at click time.
        WizardActivity.taskQueue.add(300 + WizardActivity.subChoice);
        clickListener.activity.advance();
        return null;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return waitThenAdvance(params);
    }

}
