/*
 * Takes the hour and minute from the time picker and writes them into the end time of the schedule
 * row currently selected on the edit course screen.
 */
package com.fenridor;

import android.text.format.DateFormat;
import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EditCourseDateTimeListener implements TimePickerListener {
	final EditCourse	editCourse;

	EditCourseDateTimeListener(final EditCourse editCourse) {
		this.editCourse = editCourse;
	}
	
	@Override
	public void onCancel() {}
	
	@Override
	public void onTimeSet(final int hour, final int minute) {
		// Only the entry at selectedScheduleIndex changes, so that index must be set before the
		// picker opens.
		editCourse.scheduleEndTimes[editCourse.selectedScheduleIndex] = DateTimeUtils.withFields(editCourse.scheduleEndTimes[editCourse.selectedScheduleIndex], -1, -1,
				-1, hour, minute);
		editCourse.refreshScheduleRows();
		if (MyApp.debugEnabled)
			Log.e("EditCourse",
					"" + DateFormat.format("yyyy-MM-dd hh:mm a", editCourse.scheduleEndTimes[editCourse.selectedScheduleIndex]));
	}
}
