/*
 * When the delete dialog is confirmed, removes owner.selectedEvent from eventStore and treats a
 * deleteEvent result above zero as success.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class ClassDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ListClassWk owner;

	ClassDeleteConfirmListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int deleteResult = owner.eventStore.deleteEvent(owner.selectedEvent.eventId);
		if (deleteResult > 0) {
			Toast.makeText(owner, R.string.share_delete_success,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner, R.string.share_delete_failed,
					Toast.LENGTH_SHORT).show();
		}
		// The cursor reload and empty-view update run after both success and failure.
		owner.reloadCursor();
		owner.updateEmptyView();
	}
}
