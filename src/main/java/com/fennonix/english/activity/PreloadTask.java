/*
 * Does the same work as PreloadRunnable, but on an AsyncTask worker thread. SwipePageListener
 * starts it on each page selection. It re-reads the current page's verb into the shared
 * SwipeActivity.wordCache and speaks its three forms through the activity's speech helper. This
 * happens only when automatic pronunciation is on. The parameters are ignored, and the result is
 * always null.
 */
package com.fennonix.english.activity;

import android.os.AsyncTask;

import com.fennonix.english.database2.VerbCursorMapper;

class PreloadTask extends AsyncTask<Integer, Integer, Integer>{
    final SwipePageListener listener;
    PreloadTask(SwipePageListener listener) {
        this.listener = listener;
    }

    protected Integer loadVerbInfo(Integer... params) {
        // Reload current verb details
        if(SwipeActivity.settings.isAutoPronunciation()){
            SwipeActivity.wordCache = VerbCursorMapper.cursorToVerb(SwipeActivity.cursor, SwipeActivity.getCurrentPage());
            listener.activity.getSpeechHelper().speak(SwipeActivity.wordCache.getBaseForm()
                    +" / "+SwipeActivity.wordCache.getPastSimple() +" / "+SwipeActivity.wordCache.getPastParticiple() +" / ");

        }
        return null;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        // Runs on the background thread that AsyncTask provides.
        return loadVerbInfo(params);
    }

}
