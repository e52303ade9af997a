/*
 * Sets the selected course's grade to the one picked in the dialog list, refreshing the list on
 * success and reporting failure otherwise.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ListGradeItemClickListener implements AdapterView.OnItemClickListener {
	final ListGrade	listGrade;

	ListGradeItemClickListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {
		// The cursor row at the tapped position supplies the grade text from column 1.
		listGrade.cursor.moveToPosition(arg2);
		final String grade = listGrade.cursor.getString(1);
		
		final int result = listGrade.dbHelper.setCourseGrade(listGrade.selectedCourseId, grade);
		if (result > 0)
			listGrade.refreshData();
		else
			Toast.makeText(listGrade, R.string.listgrade_update_failed, Toast.LENGTH_LONG).show();
		
		listGrade.removeDialog(1);
		
	}
}
