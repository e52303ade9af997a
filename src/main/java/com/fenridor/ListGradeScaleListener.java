/*
 * Opens the grade scale preferences screen from the grade dialog and removes dialog 1, so that it
 * is rebuilt the next time it is shown.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.content.Intent;

class ListGradeScaleListener implements DialogInterface.OnClickListener {
	final ListGrade	listGrade;

	ListGradeScaleListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(listGrade, PrefGradeScale.class);
		listGrade.startActivity(intent);
		listGrade.removeDialog(1);
	}
}
