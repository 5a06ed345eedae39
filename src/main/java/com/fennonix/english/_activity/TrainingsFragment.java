/*
 * Shows the list of training types in a two-column grid with a label giving the number of selected
 * verbs. Views are looked up in onStart, and onResume, which runs after it, rebuilds the list
 * adapter and posts a task that refreshes the count. The package-level fields are shared with the
 * click listener and the count updater.
 */
package com.fennonix.english._activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennonix.english.R;
import com.fennonix.english.activity.AppFragment;
import com.fennonix.english.adapter.VerbListAdapter;
import com.fennonix.english.model.VerbRepository;

public class TrainingsFragment extends AppFragment {
	
	RecyclerView recyclerView;
	TextView selectedCountView;
	
	int selectedCount;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_trainings, container, false);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		selectedCountView = (TextView) rootView.findViewById(R.id.num_selectedverbs_textView);
		
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        
		recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
	}
                

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		setTitle(R.string.activity_trainings);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		
		getBaseActivity().checkMenuItem(2);
		
		VerbRepository dataSource = new VerbRepository(getActivity());
		
		// The adapter is rebuilt on every resume, so the list reflects the repository each time
		// the screen returns.
		VerbListAdapter adapter = new VerbListAdapter(getActivity(), dataSource.getTrainings(), new TrainingTypeClickListener(this));
		recyclerView.setAdapter(adapter);
		
		// Posting defers the database read; until it runs, selectedCount keeps its previous value,
		// 0 on first display.
		selectedCountView.post(new SelectedCountUpdater(this));
	}
}
