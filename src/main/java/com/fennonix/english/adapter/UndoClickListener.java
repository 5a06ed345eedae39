/*
 * Undoes an unselect from the card snackbar: it sends message 0 to the holder's handler, whose
 * handling clears queued messages with that code, then restores the count and star icon.
 */
package com.fennonix.english.adapter;

import android.os.Handler;
import android.view.View;

import com.fennonix.english.R;

class UndoClickListener implements View.OnClickListener {

	final CardViewHolder cardHolder;
	final Handler handler;
	final boolean wasSelected;

	UndoClickListener(CardViewHolder cardHolder, Handler handler,
			boolean wasSelected) {
		this.cardHolder = cardHolder;
		this.handler = handler;
		this.wasSelected = wasSelected;
	}

	@Override
	public void onClick(View view) {
		handler.sendEmptyMessage(0);
		
		// The card handler passes true, so the count rises by one again.
		if(wasSelected) {
			CardAdapter.activity.setSelectedCount(CardAdapter.activity.getSelectedCount() + 1);
			cardHolder.selectedButton.setImageResource(R.drawable.ic_star_blue_24dp);
		} else if(!wasSelected) {
			CardAdapter.activity.setSelectedCount(CardAdapter.activity.getSelectedCount() - 1);
			cardHolder.selectedButton.setImageResource(R.drawable.ic_star_outline_blue_24dp);
		}
	}

}
