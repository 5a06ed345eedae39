package com.fennonix.english.activity;

import android.support.v4.b.p;

public class AppFragment extends p {

    /**
     * The cast fails unless j() returns a BaseActivity.
     */
    public BaseActivity getBaseActivity() {

        return (BaseActivity) j();
    }

    public void checkNavItem(int positionIndex) {

        ((BaseActivity) j()).g().a(positionIndex);
    }
}
