package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ListCourseTermDeleteListener implements
		DialogInterface.OnClickListener {
	final ListCourse owner;

	ListCourseTermDeleteListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// reset flag
		owner.pendingAction = -1;
		// open progress dialog
		String message = owner.getString(R.string.listlabel_deleteing_term);
		// pendingAction is reset to -1 first; the progress dialog stays up until the handler
		// dismisses it.
		owner.progressDialog = ProgressDialog.show(owner, null,
				message, true, true);
		// delete the term in a new thread
		ListCourseTermDeleteThread background = new ListCourseTermDeleteThread(
				this);
		background.start();
	}
}
