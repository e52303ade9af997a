/*
 * Receives a date from the picker dialog and moves ListClassWk to that date; cancelling leaves the
 * view as it was.
 */
package com.fenridor;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class ClassDatePickedListener implements DatePickerListener {
	final ListClassWk owner;

	ClassDatePickedListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		// do nothing
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month,
			int dayOfMMonth) {
		// set selected date and refresh
		long selectedDate = DateTimeUtils.withFields(
				System.currentTimeMillis(), year, month, dayOfMMonth,
				-1, -1);
		// The timestamp built from the picked year, month and day, with -1 for hour and minute, is
		// handed to refreshForDate.
		owner.refreshForDate(selectedDate);
	}
}
