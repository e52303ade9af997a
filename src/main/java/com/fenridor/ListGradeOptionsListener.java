/*
 * Toggles one of the grade list display options, saves it, and redraws the views.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListGradeOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	final ListGrade	listGrade;

	ListGradeOptionsListener(final ListGrade listGrade) {
		this.listGrade = listGrade;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
		listGrade.displayOptions[which] = isChecked;
		// Index 0 maps to the system description key and 1 to the calculation key. Other indices
		// change only the in-memory array.
		switch (which) {
			case 0:
				listGrade.prefsEditor.putBoolean("show_system_desc", isChecked);
				break;
			case 1:
				listGrade.prefsEditor.putBoolean("show_calc", isChecked);
				break;
		}
		listGrade.prefsEditor.commit();
		listGrade.updateViews();
	}
}
