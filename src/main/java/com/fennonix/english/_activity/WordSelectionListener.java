/*
 * Replaces the set of selected verbs according to which preset row was tapped, then closes the
 * screen. Each branch builds a batch of content-provider updates and records the new count on the
 * host activity, and the batch is applied in one call before going back.
 */
package com.fennonix.english._activity;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.view.View;

import com.fennonix.english.database.FennoNixDatabase;
import com.fennonix.english.database.VerbsContract;
import com.fennonix.english.util.VerbXmlLoader;

import java.util.ArrayList;
import java.util.List;

class WordSelectionListener implements View.OnClickListener {
	
	final SetsFragment fragment;
	
	WordSelectionListener(SetsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		List<Integer> verbsList;
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		VerbXmlLoader xmlLoader = new VerbXmlLoader(fragment.getActivity());
		// Rows 0 to 2 load a ranked id list, row 3 selects every verb and row 4 clears all; other
		// rows build an empty batch but still close the screen.
		int position = fragment.recyclerView.getChildPosition(view);
		
		switch (position) {
			case 0:
				verbsList = xmlLoader.loadTopVerbIds(0);
				
				// Clearing every row first means the new list replaces the old selection rather
				// than adding to it; the batch applies its updates in order, so the clear always
				// precedes the marks.
				operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
				            .withSelection("id_word > ?", new String[] {"0"})
				            .withValue("selected_word", 0)
				            .build());
				
				// One update per id; for three ids the batch holds four operations and the count
				// becomes 3.
				for(Integer verbIndex : verbsList) {
					operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
							.withSelection("id_word = ?", new String[] {String.valueOf(verbIndex)})
							.withValue("selected_word", 1)
							.build());
				}
				
				// The count is the list size, which sets the activity's running total directly.
				fragment.activity.setSelectedCount(verbsList.size());
				break;
				
			case 1:
				verbsList = xmlLoader.loadTopVerbIds(1);
				
				operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
				            .withSelection("id_word > ?", new String[] {"0"})
				            .withValue("selected_word", 0)
				            .build());
				
				for(Integer verbIndex : verbsList) {
					operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
							.withSelection("id_word = ?", new String[] {String.valueOf(verbIndex)})
							.withValue("selected_word", 1)
							.build());
				}
				
				fragment.activity.setSelectedCount(verbsList.size());
				break;
				
			case 2:
				verbsList = xmlLoader.loadTopVerbIds(2);
				
				operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
				            .withSelection("id_word > ?", new String[] {"0"})
				            .withValue("selected_word", 0)
				            .build());
				
				for(Integer verbIndex : verbsList) {
					operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
							.withSelection("id_word = ?", new String[] {String.valueOf(verbIndex)})
							.withValue("selected_word", 1)
							.build());
				}
				fragment.activity.setSelectedCount(verbsList.size());
				break;
				
			case 3:
				operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
		            .withSelection("id_word > ?", new String[] {"0"})
		            .withValue("selected_word", 1)
		            .build());
				
				// The count here comes from the database's total word count rather than from a
				// list.
				fragment.activity.setSelectedCount(new FennoNixDatabase(fragment.getActivity()).getWordCount());
				break;
				
			case 4:
				operations.add(ContentProviderOperation.newUpdate(VerbsContract.getContentUri())
		            .withSelection("id_word > ?", new String[] {"0"})
		            .withValue("selected_word", 0)
		            .build());
				
				fragment.activity.setSelectedCount(0);
				break;
				
			default:
				break;
		}
		
		
		// The count is already set before the batch runs, and a failed batch is only logged, so
		// the screen still closes with that count.
		try {
			fragment.getActivity().getContentResolver().applyBatch("com.fennonix.english", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		
		fragment.getActivity().onBackPressed();
	}

}
