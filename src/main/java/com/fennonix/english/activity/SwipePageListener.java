package com.fennonix.english.activity;

import android.support.v4.view.ef;

/**
 * Listener for swiping between verb screens.
 */
class SwipePageListener implements ef {
    final SwipeActivity activity;
    SwipePageListener(SwipeActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, final int positionOffsetPixels) {
        // do nothing
    }

    /**
     * Each page selection starts a new PreloadTask, so pronunciation runs off the UI thread.
     */
    @Override
    public void a(int position) {
        // asynchronously reload the current verb
        new PreloadTask(this).execute();
    }
    @Override
    public void b(int state) {
        // do nothing
    }

}
