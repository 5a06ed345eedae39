package com.fennonix.english.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * Gives a TranslateLanguageFragment for every position and remembers the fragment last passed to
 * setPrimaryItem(ViewGroup, int, Object).
 */
public class WizardStatePagerAdapter extends FragmentStatePagerAdapter {

    final WizardActivity activity;
    private Fragment currentFragment;
    private int extraPages;

    public WizardStatePagerAdapter(WizardActivity wizardActivity, FragmentManager fm) {

        super(fm);

        this.activity = wizardActivity;
    }

    // The current page is kept; the pager may recreate any other one
    @Override
    public int getItemPosition(Object object) {

        if (object == currentFragment) {
            return POSITION_UNCHANGED;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int position) {

        return new TranslateLanguageFragment();
    }

    @Override
    public int getCount() {

        if (activity.pages == null) {
            return 0;
        } else {
            // extraPages + 1, capped at pages.size() + 1. For example, extraPages 0 with three
            // pages gives 1.
            return Math.min(extraPages + 1, activity.pages.size() + 1);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        super.setPrimaryItem(container, position, object);

        // Remembered so that getItemPosition(Object) reports this fragment as unchanged.
        currentFragment = (Fragment) object;
    }
}
