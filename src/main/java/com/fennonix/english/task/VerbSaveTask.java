/*
 * onPreExecute runs on the UI thread and does all the reading: it calls callback.refresh, reads
 * the verbs from XML, sizes the progress bar to their count and opens the database and settings,
 * so doInBackground only writes. Publishing verbs.size() fills the bar in one step, and
 * onPostExecute, after the write, saves the loader's version and frees the queue head for the next
 * wizard task.
 */
package com.fennonix.english.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.fennonix.english.TaskCallback;
import com.fennonix.english.activity.WizardActivity;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.List;

/**
 * Loads verbs from the XML loader and writes them to the database. On completion it stores the
 * data version and removes the head of the wizard's task queue.
 */
public class VerbSaveTask extends AsyncTask<String, Integer, String> {

    private FennoNixDatabase                database;
    private VerbXmlLoader                   verbLoader;
    private ProgressBar                     progressBar;
    private List                            verbs;
    private AppSettings                     prefs;
    private final TaskCallback              callback;
    private Context                         context;

    public VerbSaveTask(Context context, TaskCallback callback,
            ProgressBar progressBar) {
        this.callback = callback;
        this.progressBar = progressBar;
        this.context = context;
    }

    protected String saveVerbs(String... params) {
        // insert on first run, update afterwards
        if (database.getWordCount() == 0) {
            database.insertWords(verbs);
        } else {
            database.updateWords(verbs);
        }
        // One update with the full count moves the bar straight to its maximum, since the writes
        // report no partial progress.
        publishProgress(verbs.size());

        return "All Done!";
    }

    protected void finishSave(String result) {
        super.onPostExecute(result);
        // The data version is stored only after the database write has finished.
        prefs.setLastVersion(verbLoader.readVersion());
        AppSettingsStore.getInstance(context).save(prefs);
        // The head is removed only when the queue is non-empty, so a run with an empty queue still
        // finishes without an exception.
        if(WizardActivity.pendingTasks.size()>0){
            WizardActivity.pendingTasks.remove(0);
        }
    }

    protected void updateProgress(Integer... values) {
        if (progressBar != null) {
            progressBar.setProgress(values[0]);
        }
        super.onProgressUpdate(values);

    }

    @Override
    protected String doInBackground(String... params) {
        return saveVerbs(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishSave(result);
    }

    @Override
    protected void onPreExecute() {
        // callback.refresh runs first, before the XML is read and the database opened.
        callback.refresh();
        verbLoader = new VerbXmlLoader(context);
        verbs = verbLoader.loadVerbs();
        progressBar.setMax(verbs.size());
        database = new FennoNixDatabase(context);
        prefs = AppSettingsStore.getInstance(context).load();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
