/*
 * Writes a picked start date into the edited term's startTime and redraws the date buttons. Cancel
 * leaves the term unchanged.
 */
package com.fenridor;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EditTermStartDateListener implements DatePickerListener {
	
	final EditTerm editTerm;
	
	EditTermStartDateListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onDateSet( DatePickerDialog dialog, int year, int month, int day ) {
		// Year, month and day come from the picker; the last two fields are passed as -1.
		editTerm.term.startTime = DateTimeUtils.withFields( editTerm.term.startTime, year, month, day, -1, -1 );
		editTerm.updateDateButtons();
	}

	public void onCancel() {
		
	}

}
