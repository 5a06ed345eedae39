/*
 * Replaces the verb translations in the database with those of the language picked in the wizard,
 * and stores that language in the settings. Each task is identified by a queue code of 200 plus
 * the choice, taken in onPreExecute from the tail of WizardActivity.pendingTasks; the translations
 * are read from XML there, on the UI thread, and the progress bar maximum is set to their count.
 * doInBackground then waits until its code reaches the head of the queue, so tasks run one at a
 * time in the order queued, and onPostExecute removes the head to let the next one go.
 */
package com.fennonix.english.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.fennonix.english.activity.WizardActivity;
import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.settings.AppSettings;
import com.fennonix.english.settings.AppSettingsStore;
import com.fennonix.english.settings.ViewOptions.TranslationLanguage;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.List;

public class LanguageLoadTask extends AsyncTask<String, Integer, String> {

    private VerbXmlLoader       verbLoader;
    private FennoNixDatabase    database;
    private Context             context;
    private List                verbs;
    private ProgressBar         progressBar;
    private AppSettings         prefs;
    /**
     * Queue code, 200 plus the chosen row; choice 2 gives 202, which selects POLAND in both
     * switches.
     */
    private int                 code;

    public LanguageLoadTask(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    protected String loadLanguageVerbs(String... values) {
        // wait until this task's code is at the head of the queue
        while (WizardActivity.pendingTasks.get(0)!=code){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After the wait the head equals code, so this picks the same case as onPreExecute; cases
        // 0 to 5 clear the old translations before writing the new ones, then publish the full
        // count so the bar fills.
        switch (WizardActivity.pendingTasks.get(0)-200){
            case 0:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.ARABIC);

                break;

            case 1:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.GERMAN);
                break;

            case 2:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.POLAND);
                break;

            case 3:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.RUSSIAN);
                break;

            case 4:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.SPANISH);
                break;

            case 5:
                database.clearTranslations();
                database.updateTranslations(verbs);
                publishProgress(verbs.size());
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.THAI);
                break;

            // Choice 6 loads no translations: the table is only cleared, the language set to
            // NON_TRANSLATION, and 619 published to match the maximum set in onPreExecute.
            case 6:
                database.clearTranslations();
                prefs=AppSettingsStore.getInstance(context).load();
                prefs.setTranslationLanguage(TranslationLanguage.NON_TRANSLATION);
                publishProgress(619);
                break;

            default:
                 break;
        }
        // Settings are saved once after the switch, holding the prefs loaded and changed in the
        // chosen case.
        AppSettingsStore.getInstance(context).save(prefs);
        return null;
    }

    protected void finishLoad(String result) {
        super.onPostExecute(result);
        // Removing the head releases the next task polling the queue, whether it waits on the head
        // or on the queue size.
        if(WizardActivity.pendingTasks.size()>0){
            WizardActivity.pendingTasks.remove(0);
        }
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is an absolute count, so publishing verbs.size() moves the bar straight to the
        // maximum set in onPreExecute.
        progressBar.setProgress(values[0]);
    }

    @Override
    protected String doInBackground(String... params) {
        return loadLanguageVerbs(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishLoad(result);
    }

    @Override
    protected void onPreExecute() {
        // This takes the code last queued, on the UI thread, so the caller must add the code before
        // execute().
        super.onPreExecute();
        code = WizardActivity.pendingTasks.get(WizardActivity.pendingTasks.size()-1);
        database = new FennoNixDatabase(context);
        verbLoader = new VerbXmlLoader(context);

        // verbs is read in doInBackground for cases 0 to 5, so it must be loaded here first; case
        // 6 leaves it null, as that case never reads it.
        switch (code-200){
            case 0:
                verbs=verbLoader.loadTranslations(TranslationLanguage.ARABIC);
                progressBar.setMax(verbs.size());
                break;

            case 1:
                verbs=verbLoader.loadTranslations(TranslationLanguage.GERMAN);
                progressBar.setMax(verbs.size());
                break;

            case 2:
                verbs=verbLoader.loadTranslations(TranslationLanguage.POLAND);
                progressBar.setMax(verbs.size());
                break;

            case 3:
                verbs=verbLoader.loadTranslations(TranslationLanguage.RUSSIAN);
                progressBar.setMax(verbs.size());
                break;

            case 4:
                verbs=verbLoader.loadTranslations(TranslationLanguage.SPANISH);
                progressBar.setMax(verbs.size());
                break;

            case 5:
                verbs=verbLoader.loadTranslations(TranslationLanguage.THAI);
                progressBar.setMax(verbs.size());
                break;

            case 6:
                verbs=null;
                progressBar.setMax(619);
                break;

            default:
                 break;
        }
        progressBar.setProgress(0);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

}
