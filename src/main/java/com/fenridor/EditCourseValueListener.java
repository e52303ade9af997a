/*
 * Stores the picked start time for the schedule row at selectedScheduleIndex, refreshes the rows,
 * and then goes straight on to the end time picker.
 */
package com.fenridor;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EditCourseValueListener implements TimePickerListener {
	final EditCourse owner;

	EditCourseValueListener(EditCourse owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		// do nothing
	}

	@Override
	public void onTimeSet(int hourOfDay, int minutesIntoHour) {
		owner.scheduleStartTimes[owner.selectedScheduleIndex] = DateTimeUtils
				.withFields(owner.scheduleStartTimes[owner.selectedScheduleIndex], 
						-1, -1, -1, hourOfDay, minutesIntoHour);
		owner.refreshScheduleRows();
		// The start picker is dismissed before the end picker is shown, so the two pickers appear
		// one after the other.
		owner.startTimePicker.dismiss();
		owner.showEndTimePicker();
	}
}
