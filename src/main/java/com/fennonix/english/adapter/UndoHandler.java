/*
 * Handler whose message 0 removes any still-queued messages with code 0 from this handler; other
 * messages go to the default handling.
 */
package com.fennonix.english.adapter;

import android.os.Handler;
import android.os.Message;

class UndoHandler extends Handler {
	
	final CardViewHolder holder;
	
	UndoHandler(CardViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				removeMessages(0);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
	}
}
