package com.fenridor;

import android.content.DialogInterface;

/**
 * Confirms deleting selectedEvent.
 */
class DeleteEventListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	DeleteEventListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteSelectedEvents();
	}
}
