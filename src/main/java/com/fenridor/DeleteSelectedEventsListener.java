package com.fenridor;

import android.content.DialogInterface;

/**
 * Confirms deleting the events checked in multi-select mode, or selectedEvent outside it.
 */
class DeleteSelectedEventsListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	DeleteSelectedEventsListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteSelectedEvents();
	}
}
