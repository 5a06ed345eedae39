package com.fennonix.english.activity;

import android.support.v4.b.ab;
import android.support.v4.b.aq;
import android.support.v4.b.p;
import android.view.ViewGroup;

/**
 * Gives a TranslateLanguageFragment for every position and remembers the fragment last passed to
 * b(ViewGroup, int, Object).
 */
public class WizardStatePagerAdapter extends aq {

    final WizardActivity activity;
    private p currentFragment;
    private int extraPages;

    public WizardStatePagerAdapter(WizardActivity wizardActivity, ab fm) {

        super(fm);

        this.activity = wizardActivity;
    }

    // -1 keeps the current page, -2 lets the pager recreate any other one
    @Override
    public int a(Object object) {

        if (object == currentFragment) {
            return -1;
        } else {
            return -2;
        }
    }

    @Override
    public p a(int position) {

        return new TranslateLanguageFragment();
    }

    @Override
    public int b() {

        if (activity.pages == null) {
            return 0;
        } else {
            // extraPages + 1, capped at pages.size() + 1. For example, extraPages 0 with three
            // pages gives 1.
            return Math.min(extraPages + 1, activity.pages.size() + 1);
        }
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {

        super.b(container, position, object);

        // Remembered so that a(Object) reports this fragment as unchanged.
        currentFragment = (p) object;
    }
}
