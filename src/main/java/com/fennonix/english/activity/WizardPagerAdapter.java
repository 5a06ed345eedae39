/*
 * Feeds the wizard pager one OptionListFragment per position, passing the position on so each page
 * knows which options to show.
 */
package com.fennonix.english.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

class WizardPagerAdapter extends FragmentPagerAdapter {

    final WizardActivity activity;

    public WizardPagerAdapter(WizardActivity wizardActivity, FragmentManager fm) {

        super(fm);

        this.activity = wizardActivity;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions outside 0 to 2 return null, so getCount must never exceed 3.
        Fragment fragment = null;

        switch (position) {
            case 0:

                fragment = OptionListFragment.newInstance(0);
                break;

            case 1:

                fragment = OptionListFragment.newInstance(1);
                break;

            case 2:

                fragment = OptionListFragment.newInstance(2);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {

        // The page count is the size of the activity's pages list, three after onCreate.
        return activity.pages.size();
    }
}
