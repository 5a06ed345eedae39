package com.fennonix.english.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.fennonix.english.R;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.task.LanguageLoadTask;
import com.fennonix.english.task.VerbSelectionTask;

/**
 * Next button for the three-page wizard. Page 0 queues a language code and page 1 a selection
 * code; page 2 saves a flag, then the pager moves on or the activity finishes.
 */
class WizardNextClickListener implements View.OnClickListener {

    WizardActivity   activity;

    @Override
    public void onClick(View v) {
        // The choice is the row checked on the page shown, whatever another page wrote before.
        WizardActivity.selectedOption = ((ListView) WizardActivity.pager.findViewWithTag(
                WizardActivity.pager.getCurrentItem()).findViewById(R.id.listView))
                .getCheckedItemPosition();
        // queued codes: 200 + choice for the language task, 300 + choice for the verb selection task
        switch (WizardActivity.pager.getCurrentItem()) {
            
            case 0:
                // The code must be queued before execute, because LanguageLoadTask reads the queue
                // head in onPreExecute.
                WizardActivity.pendingTasks.add(200 + WizardActivity.selectedOption);
                new LanguageLoadTask(activity, activity.progressBar)
                        .execute();
                break;
                
            case 1:
                // -1 means nothing was picked on this page. No task runs, but the pager still
                // advances below.
                if (WizardActivity.selectedOption != -1) {
                    // With an empty queue the selection task starts at once. Otherwise
                    // WizardQueueTask waits for the queue to drain first, beside the serial tasks,
                    // since the ones it waits for may queue behind it.
                    if (WizardActivity.pendingTasks.size() == 0) {
                        WizardActivity.pendingTasks.add(300 + WizardActivity.selectedVerbSet);
                        new VerbSelectionTask(activity, activity.progressBar,
                                WizardActivity.nextButton).execute();
                    } else {
                        new WizardQueueTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                break;
                
            case 2:
                activity.settings = AppSettingsStore
                        .getInstance(activity.getApplicationContext()).load();
                activity.settings.setAutoPronunciation(WizardActivity.selectedOption == 0);
                AppSettingsStore.getInstance(activity.getApplicationContext())
                        .save(activity.settings);
                break;
                
            default:
                break;
        }
        // Cleared so the next page starts with no choice.
        WizardActivity.selectedOption = -1;
        
        // Pages 0 and 1 advance; page 2 is the last one and closes the wizard.
        if (WizardActivity.pager.getCurrentItem() < 2) {
            activity.currentPage = WizardActivity.pager.getCurrentItem();
            activity.currentPage++;
            WizardActivity.pager.setCurrentItem(activity.currentPage);
            activity.updateButtons(activity.currentPage);
            
        } else if (WizardActivity.pager.getCurrentItem() == 2) {
            activity.finish();
        }
    }

    public WizardNextClickListener(WizardActivity activity) {
        this.activity = activity;
    }

}
