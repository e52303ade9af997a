package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Deletes every event of the course in the background; message 2 of the handler reports the count
 * left in creatingIndex.
 */
class DeleteAllEventsListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	DeleteAllEventsListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.progressDialog = ProgressDialog.show(owner, null, owner.getString(R.string.listclasscr_deleting_events), true, false);
		new Thread() {
			@Override
			public void run() {
				owner.creatingIndex = owner.eventManager.deleteEventsByCourse(owner.courseId);
				owner.handler.sendEmptyMessage(2);
			}
		}.start();
	}
}
