package com.fennonix.english.activity;

import android.support.v4.app.Fragment;

public class AppFragment extends Fragment {

    /**
     * The cast fails unless getActivity() returns a BaseActivity.
     */
    public BaseActivity getBaseActivity() {

        return (BaseActivity) getActivity();
    }

    public void setTitle(int titleId) {

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(titleId);
    }
}
