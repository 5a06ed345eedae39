/*
 * Keeps a card adapter in step with its cursor: a change marks the cursor usable and an
 * invalidation marks it unusable, and both refresh the list.
 */
package com.fennonix.english.adapter;

import android.database.DataSetObserver;

class CardDataObserver extends DataSetObserver {
	
	final CardAdapter adapter;
	
	CardDataObserver(CardAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		adapter.cursorValid = true;
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onInvalidated() {
		super.onInvalidated();
		adapter.cursorValid = false;
		adapter.notifyDataSetChanged();
	}

}
