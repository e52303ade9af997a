/*
 * Handles the first, date-only step of a due date edit and then opens the time picker.
 */
package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DueDateSetListener implements DatePickerListener {
	ListTaskItem parentActivity;
	DueDateSetListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
		// Combines the picked year, month and day with itemTime, passing -1 for hour and minute.
		// The result goes only into selectedTime, which DueTimeSetListener uses as its base.
		parentActivity.selectedTime = DateTimeUtils.withFields(parentActivity.itemTime,
			year,
			month,
			day,
			-1,
			-1
		);
		
		parentActivity.itemAdapter.refresh();
		parentActivity.showTimePicker();
	}

	/**
	 * Cancelling writes nothing to itemTime or the database.
	 */
	@Override
	public void onCancel() { }
}
