/*
 * Applies the verb set chosen on the wizard's second page: it marks verbs as selected in the
 * database and sets the settings' filter mode to match. The choice is read from the head of
 * WizardActivity.pendingTasks as 300 plus the set index, after doInBackground has waited until
 * that code is the only one queued. onPreExecute opens the XML loader and database, progress goes
 * through updateProgress, and onPostExecute removes the code and re-enables the next button.
 */
package com.fennonix.english.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ProgressBar;

import com.fennonix.english.activity.BaseActivity;
import com.fennonix.english.activity.WizardActivity;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.FilterMode;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.List;

public class VerbSelectionTask extends AsyncTask<String, Integer, String>{

    private Context context;
    private ProgressBar progressBar;
    private Button nextButton;
    private FennoNixDatabase database;
    /**
     * Ids from the loader for sets 0 to 2; it stays null for the other sets, and updateProgress
     * then chooses a maximum of 100.
     */
    private List selectedVerbs;
    private BaseActivity host;
    private VerbXmlLoader verbLoader;
    private AppSettings prefs;
    
    public VerbSelectionTask(Context context, ProgressBar progressBar, Button nextButton){
        this.context=context;
        this.progressBar=progressBar;
        this.nextButton=nextButton;
    }
    
    protected String applySelection(String... params) {
        // wait until this task's code is the only one left in the queue
        if (WizardActivity.pendingTasks.size()>1){
            while(WizardActivity.pendingTasks.size()!=1){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cases 0 to 2 clear the old selection, mark the ids that loadTopVerbIds returns for that
        // index, and switch the filter to SELECTED_VERBS.
        switch (WizardActivity.pendingTasks.get(0)-300){
            case 0:
                database.unselectAll();
                selectedVerbs=verbLoader.loadTopVerbIds(0);
                // Publishing 0 makes updateProgress set the maximum to selectedVerbs.size() minus
                // 1, so the later publish of that same value fills the bar.
                publishProgress(0);
                // For a list printing as [3, 7, 12], the brackets are stripped and 3, 7, 12 is
                // passed to selectWords.
                String top50Ids = selectedVerbs.toString();
                top50Ids = top50Ids.replace("[", "");
                top50Ids = top50Ids.replace("]", "");
                publishProgress(1);
                database.selectWords(top50Ids);
                publishProgress(selectedVerbs.size()-1);
                prefs = AppSettingsStore.getInstance(context).load();
                prefs.setFilterMode(FilterMode.SELECTED_VERBS);
                AppSettingsStore.getInstance(context).save(prefs);


                break;

            case 1:
                database.unselectAll();
                selectedVerbs=verbLoader.loadTopVerbIds(1);
                publishProgress(0);
                String top100Ids = selectedVerbs.toString();
                top100Ids = top100Ids.replace("[", "");
                top100Ids = top100Ids.replace("]", "");
                publishProgress(1);
                database.selectWords(top100Ids);
                publishProgress(selectedVerbs.size()-1);
                prefs = AppSettingsStore.getInstance(context).load();
                prefs.setFilterMode(FilterMode.SELECTED_VERBS);
                AppSettingsStore.getInstance(context).save(prefs);
                break;

            case 2:
                database.unselectAll();
                selectedVerbs=verbLoader.loadTopVerbIds(2);
                publishProgress(0);
                String top155Ids = selectedVerbs.toString();
                top155Ids = top155Ids.replace("[", "");
                top155Ids = top155Ids.replace("]", "");
                publishProgress(1);
                database.selectWords(top155Ids);
                publishProgress(selectedVerbs.size()-1);
                prefs = AppSettingsStore.getInstance(context).load();
                prefs.setFilterMode(FilterMode.SELECTED_VERBS);
                AppSettingsStore.getInstance(context).save(prefs);
                break;

            // Case 3 calls selectAll and case 4 unselectAll; neither publishes 0, so the bar's
            // maximum is left as it was.
            case 3:
                publishProgress(1);
                database.selectAll();
                publishProgress(619);
                prefs = AppSettingsStore.getInstance(context).load();
                prefs.setFilterMode(FilterMode.SELECTED_VERBS);
                AppSettingsStore.getInstance(context).save(prefs);
                break;

            case 4:
                publishProgress(1);
                database.unselectAll();
                publishProgress(619);
                prefs = AppSettingsStore.getInstance(context).load();
                prefs.setFilterMode(FilterMode.ALL_VERBS);
                AppSettingsStore.getInstance(context).save(prefs);
                break;

            // Case 5 makes no select calls and only chooses the filter: SELECTED_VERBS when at
            // least one verb is selected, ALL_VERBS when none is; publishing 0 with selectedVerbs
            // null sets the maximum to 100, which the final publish reaches.
            case 5:
                publishProgress(0);
                prefs=AppSettingsStore.getInstance(context).load();
                if(database.getSelectedCount()>0){
                    prefs.setFilterMode(FilterMode.SELECTED_VERBS);                     // Custom selection
                }
                else if(database.getSelectedCount()==0){
                    prefs.setFilterMode(FilterMode.ALL_VERBS);                          // Revert to all
                }
                publishProgress(100);
                AppSettingsStore.getInstance(context).save(prefs);
                break;
                
            default:
                break;
        }
                return null;
    }

    protected void finishSelection(String result) {
        super.onPostExecute(result);
        if(WizardActivity.pendingTasks.size()>0){
            WizardActivity.pendingTasks.remove(0);
        }
        // The next button is enabled again only here, after the code has been removed.
        nextButton.setEnabled(true);
    }

    protected void updateProgress(Integer... values) {
        if (values[0]==0){
            if(selectedVerbs==null){
                progressBar.setMax(100);
            }
            else{
                progressBar.setMax(selectedVerbs.size()-1);
            }
        }
        super.onProgressUpdate(values);
        progressBar.setProgress(values[0]);
    }
    
    @Override
    protected String doInBackground(String... params) {
        return applySelection(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishSelection(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        verbLoader = new VerbXmlLoader(context);
        database = new FennoNixDatabase(context);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        host = (BaseActivity) context;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
