/*
 * Fragment that shows the verb sets as a single-column vertical list. onCreateView builds the
 * RecyclerView and a SetsAdapter. The set_of_verbs_app array sets the row count, and a
 * WordSelectionListener bound to this fragment receives card clicks. On resume it marks drawer
 * item 1 as checked.
 */
package com.fennonix.english._activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonix.english.R;
import com.fennonix.english.activity.AppFragment;
import com.fennonix.english.activity.BaseActivity;

public class SetsFragment extends AppFragment {

    private StaggeredGridLayoutManager layoutManager;
    private SetsAdapter adapter;
    RecyclerView recyclerView;
    BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sets, container, false);
        activity = (BaseActivity) getActivity();
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) v.findViewById(R.id.list);
        // A fixed size tells RecyclerView that changes to the items do not resize the list itself,
        // so it can skip a relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SetsAdapter(getActivity(), getResources()
                .getStringArray(R.array.set_of_verbs_app), new WordSelectionListener(this));
        recyclerView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 1 is the same index TestMainActivity checks when the verb-set drawer item is
        // chosen.
        getBaseActivity().checkMenuItem(1);
    }
}
