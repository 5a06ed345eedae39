/*
 * When automatic pronunciation is on, re-reads the verb for SwipeActivity's current page into the
 * shared wordCache. It then speaks the base, past simple and past participle forms, each followed
 * by " / ". When the setting is off, it does nothing.
 */
package com.fennonix.english.activity;

import com.fennonix.english.database2.VerbCursorMapper;

class PreloadRunnable implements Runnable {
    final SwipeActivity activity;
    PreloadRunnable(SwipeActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // Reload current verb details
        if(SwipeActivity.settings.isAutoPronunciation()){
            SwipeActivity.wordCache = VerbCursorMapper.cursorToVerb(SwipeActivity.cursor, SwipeActivity.getCurrentPage());
            activity.getSpeechHelper().speak(SwipeActivity.wordCache.getBaseForm()
                    +" / "+SwipeActivity.wordCache.getPastSimple() +" / "+SwipeActivity.wordCache.getPastParticiple() +" / ");
        }
    }
}
