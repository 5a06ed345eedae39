package com.fennonix.english.activity;

import com.fennonix.english.database2.VerbCursorMapper;

/**
 * Does the same work as PreloadTask, on whichever thread runs it.
 */
class PreloadRunnable implements Runnable {
    final SwipeActivity activity;
    PreloadRunnable(SwipeActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // Reload current verb details
        if(SwipeActivity.appSettings.isAutoPronunciation()){
            SwipeActivity.currentVerb = VerbCursorMapper.cursorToVerb(SwipeActivity.verbCursor, SwipeActivity.getCurrentIndex());
            activity.getPronouncer().pronounce(SwipeActivity.currentVerb.getBaseForm()
                    +" / "+SwipeActivity.currentVerb.getPastSimple() +" / "+SwipeActivity.currentVerb.getPastParticiple() +" / ");
        }
    }
}
