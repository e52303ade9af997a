/*
 * Writes a picked end date into the edited term and redraws the date buttons. Cancel changes
 * nothing.
 */
package com.fenridor;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EditTermEndDateListener implements DatePickerListener {
	
	final EditTerm editTerm;
	
	EditTermEndDateListener( EditTerm activity ) {
		editTerm = activity;
	}
	
	public void onDateSet( DatePickerDialog dialog, int year, int month, int day ) {
		// Only the picker's year, month and day are given; the last two fields are passed as -1.
		editTerm.term.endTime = DateTimeUtils.withFields( editTerm.term.endTime, year, month, day, -1, -1 );
		editTerm.updateDateButtons();
	}

	public void onCancel() {
		
	}

}
