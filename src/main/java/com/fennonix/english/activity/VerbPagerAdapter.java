package com.fennonix.english.activity;

import android.support.v4.app.FragmentPagerAdapter;

import com.fennonix.english.database2.VerbCursorMapper;

/**
 * Fragment pager adapter object for ViewPager
 */
public class VerbPagerAdapter extends FragmentPagerAdapter {
    final SwipeActivity activity;

    public VerbPagerAdapter(SwipeActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // The page position is used directly as the cursor index.
        return VerbDetailFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Reads SwipeActivity.cursor, which must be non-null whenever this is called.
        return SwipeActivity.cursor.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // As a side effect, overwrites SwipeActivity.wordCache with the verb at this position.
        SwipeActivity.wordCache = VerbCursorMapper.cursorToVerb(SwipeActivity.cursor, position);
        return SwipeActivity.wordCache.getBaseForm();
    }
}
