package com.fenridor;

import android.view.View;

class EditCourseClickListener implements View.OnClickListener {
	
	final EditCourse editCourse;
	
	EditCourseClickListener(EditCourse editCourse) {
		this.editCourse = editCourse;
	}

	// Show-dialog on click behavior
	@Override
	public void onClick(View v) {
		// Record the selected item index
		editCourse.selectedScheduleIndex = editCourse.scheduleButtonIndex(v);
		// Removing first rebuilds dialog 0 for the newly selected schedule rather than reusing it.
		editCourse.removeDialog(0);
		editCourse.showDialog(0);
	}
}
