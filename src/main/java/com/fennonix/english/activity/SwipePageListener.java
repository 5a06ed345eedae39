package com.fennonix.english.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Listener for swiping between verb screens.
 */
class SwipePageListener implements OnPageChangeListener {
    final SwipeActivity activity;
    SwipePageListener(SwipeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
        // do nothing
    }

    /**
     * Each page selection starts a new PreloadTask, so pronunciation runs off the UI thread.
     */
    @Override
    public void onPageSelected(int position) {
        // asynchronously reload the current verb
        new PreloadTask(this).execute();
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

}
