package com.fennonix.english.activity;

import android.support.v4.b.an;

import com.fennonix.english.database2.VerbCursorMapper;

/**
 * Fragment pager adapter object for ViewPager
 */
public class VerbPagerAdapter extends an {
    final SwipeActivity activity;

    public VerbPagerAdapter(SwipeActivity activity, android.support.v4.b.ab fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public android.support.v4.b.p a(int position) {
        // The page position is used directly as the cursor index.
        return VerbDetailFragment.newInstance(position);
    }

    @Override
    public int b() {
        // Reads SwipeActivity.verbCursor, which must be non-null whenever this is called.
        return SwipeActivity.verbCursor.getCount();
    }

    @Override
    public CharSequence c(int position) {
        // As a side effect, overwrites SwipeActivity.currentVerb with the verb at this position.
        SwipeActivity.currentVerb = VerbCursorMapper.cursorToVerb(SwipeActivity.verbCursor, position);
        return SwipeActivity.currentVerb.getBaseForm();
    }
}
