/*
 * Finishes a due date edit by taking selectedTime from the date step and setting its hour and
 * minute. The date fields are passed as -1. The result becomes itemTime and is saved for the
 * current item.
 */
package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DueTimeSetListener implements TimePickerListener {
	ListTaskItem parentActivity;
	DueTimeSetListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onTimeSet(int hour, int min) {
		parentActivity.itemTime = DateTimeUtils.withFields(
			parentActivity.selectedTime,
			-1,
			-1,
			-1,
			hour,
			min
		);
		
		// save the time to the database
		parentActivity.dbHelper.setMiscZint4Value(parentActivity.itemId, parentActivity.itemTime);
		parentActivity.itemAdapter.refresh();
	}

	@Override
	public void onCancel() { }
}
