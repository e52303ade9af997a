package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Deletes the course in the background. creatingIndex carries the result to message 1 of the
 * handler, which closes the screen when the course is gone.
 */
class DeleteCourseListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	DeleteCourseListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.progressDialog = ProgressDialog.show(owner, null, owner.getString(R.string.listlabel_deleteing_course), true, false);
		new Thread() {
			@Override
			public void run() {
				owner.creatingIndex = owner.courseRepo.deleteCourse(owner.courseId);
				owner.handler.sendEmptyMessage(1);
			}
		}.start();
	}
}
