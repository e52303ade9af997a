/*
 * Passes the index chosen in a dialog, with the owner's selectedEvent, to
 * shareTextBuilder.shareItem to share that event.
 */
package com.fenridor;

import android.content.DialogInterface;

class ClassActionChoiceListener implements DialogInterface.OnClickListener {
	final ListClassWk owner;

	ClassActionChoiceListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.shareTextBuilder.shareItem(which, owner.selectedEvent);
	}
}
