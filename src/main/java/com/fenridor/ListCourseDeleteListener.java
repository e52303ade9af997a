package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ListCourseDeleteListener implements DialogInterface.OnClickListener {
	final ListCourse owner;

	ListCourseDeleteListener(ListCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// reset flag
		owner.pendingAction = -1;
		// open progress dialog
		String message = owner.getString(R.string.listlabel_deleteing_course);
		// pendingAction is reset to -1 so a stale success is never read; the progress dialog stays
		// up until the handler dismisses it.
		owner.progressDialog = ProgressDialog.show(owner, null, message,
				true, true);
		// delete the course in a new thread
		ListCourseDeleteThread background = new ListCourseDeleteThread(this);
		background.start();
	}
}
