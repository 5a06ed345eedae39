/*
 * Checks WizardActivity.pendingTasks every 100 ms on a background thread until it is empty, then
 * enables the wizard's next button on the main thread through onPostExecute.
 */
package com.fennonix.english.activity;

import android.os.AsyncTask;

class WaitForWizardTask extends AsyncTask<Integer, Integer, Integer> {

    final OptionListFragment fragment;

    WaitForWizardTask(OptionListFragment optionListFragment) {

        this.fragment = optionListFragment;
    }

    // Blocks until the wizard's pending task list is empty
    protected Integer waitForPendingTasks(Integer... params) {

        // An already empty list returns at once, so Finish is enabled right after the task starts.
        if (WizardActivity.pendingTasks.size() > 0) {

            while (WizardActivity.pendingTasks.size() != 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    // An interrupt is only printed; the loop keeps polling.
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    protected void onWaitFinished(Integer result) {

        super.onPostExecute(result);

        WizardActivity.nextButton.setEnabled(true);
    }

    @Override
    protected Integer doInBackground(Integer... params) {

        return waitForPendingTasks(params);
    }

    @Override
    protected void onPostExecute(Integer result) {

        onWaitFinished(result);
    }
}
