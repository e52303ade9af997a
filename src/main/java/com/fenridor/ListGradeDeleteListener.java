/*
 * Clears the selected course's grade by writing an empty string. It then reloads the list on
 * success or shows a failure toast, and finally discards dialog 1.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class ListGradeDeleteListener implements DialogInterface.OnClickListener {
	final ListGrade	listGrade;

	ListGradeDeleteListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final int result = listGrade.dbHelper.setCourseGrade(listGrade.selectedCourseId, "");
		if (result > 0)
			listGrade.refreshData();
		else
			Toast.makeText(listGrade, R.string.listgrade_update_failed, Toast.LENGTH_LONG).show();
		
		listGrade.removeDialog(1);
	}
}
