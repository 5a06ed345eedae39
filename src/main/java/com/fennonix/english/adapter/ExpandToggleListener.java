/*
 * Handles a tap on any row of an expandable card: only the title row, position 0, toggles
 * expansion, but every tap refreshes the list and re-measures its height.
 */
package com.fennonix.english.adapter;

import android.view.View;

class ExpandToggleListener implements View.OnClickListener {
	final int position;
	final ExpandableCardAdapter adapter;
	
	ExpandToggleListener(ExpandableCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		if(position == 0) {
			if(!adapter.expanded) {
				adapter.expanded = true;
			} else {
				adapter.expanded = false;
			}
		}
		
		adapter.notifyDataSetChanged();
		adapter.callback.setListViewHeight(adapter.listView, adapter, true);
	}
}
