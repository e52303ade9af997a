/*
 * Dialog handler that empties the course's schedule text and shows that empty text on the grade
 * button. It then removes dialog 3, so the next show builds the dialog again.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Clears the course name and removes dialog 3
 */
class ClearCourseNameListener implements DialogInterface.OnClickListener {
	final EditCourse owner;
	ClearCourseNameListener(final EditCourse context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.course.scheduleText = "";
		owner.gradeButton.setText(owner.course.scheduleText);
		owner.removeDialog(3);
	}
}
