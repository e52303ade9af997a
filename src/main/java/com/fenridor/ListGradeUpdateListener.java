/*
 * Saves the text in gradeEdit as the grade of selectedCourseId. It refreshes the data when
 * setCourseGrade reports more than zero rows and shows a failure message otherwise. Dialog 0 is
 * then removed in both cases.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class ListGradeUpdateListener implements DialogInterface.OnClickListener {
	final ListGrade owner;

	ListGradeUpdateListener(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is passed exactly as typed; an empty field passes an empty string.
		String newGrade = owner.gradeEdit.getText().toString();
		// update grade to DB
		int result = owner.dbHelper.setCourseGrade(
				owner.selectedCourseId, newGrade);
		if (result > 0) {
			// refresh displayed list
			owner.refreshData();
		} else {
			// error occurred
			Toast.makeText(owner, R.string.listgrade_update_failed,
					Toast.LENGTH_LONG).show();
		}
		// clean up
		owner.removeDialog(0);
	}
}
