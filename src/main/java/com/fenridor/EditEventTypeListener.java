/*
 * Handles a pick in EditEvent1's course list dialog by copying the chosen course's code, id and
 * teacher into the event record and updating the course and location widgets. When defaultDateType
 * is 0 it also recomputes start and end times from the course's startDate pattern and redraws the
 * date and time buttons.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.CourseManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

class EditEventTypeListener implements DialogInterface.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventTypeListener(EditEvent1 editEvent) {
		this.editEvent = editEvent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes editEvent.courses; picking the course already on the record returns at
		// once and leaves every field and button unchanged.
		if(editEvent.courses.get(which).code.equals(editEvent.record.courseName)) {
			return;
		}
		
		// Update course name and location
		editEvent.record.courseName = editEvent.courses.get(which).code;
		editEvent.record.courseId = editEvent.courses.get(which).id;
		editEvent.record.location = editEvent.courses.get(which).teacher;
		String patternString = editEvent.courses.get(which).startDate;
		
		editEvent.courseButton.setText(editEvent.record.courseName);
		editEvent.locationEdit.setText(editEvent.record.location);
		
		// Any nonzero defaultDateType keeps the existing date and times, so only the course fields
		// change.
		if(editEvent.defaultDateType != 0) return;
		
		// Update date and time
		long now = System.currentTimeMillis();
		editEvent.record.startTime = CourseManager.nextOccurrence(now, patternString, 0);
		
		// Types whose timed flag is 0 get a fixed one-hour span (3600000 ms), e.g. a 9:00 start
		// ends at 10:00; other types ask nextOccurrence with 1 instead of 0.
		if(EventTypes.timedFlags[editEvent.record.type] == 0) {
			editEvent.record.endTime = editEvent.record.startTime + 3600000L;
		} else {
			editEvent.record.endTime = CourseManager.nextOccurrence(now, patternString, 1);	
		}
		
		// Update date
		editEvent.dateButton.setText(
				 DateTimeUtils.formatDayMonth(MyApp.weekStartDay, editEvent.record.startTime)
				+ "  "
				+ DateTimeUtils.formatDayOfWeek(editEvent, "EE", editEvent.record.startTime));
		
		// Update time
		editEvent.startTimeButton.setText(DateTimeUtils.formatTimeStyled(
				MyApp.backupMode, editEvent.record.startTime, "h:mm"));
		editEvent.endTimeButton.setText(DateTimeUtils.formatTimeStyled(
				MyApp.backupMode, editEvent.record.endTime, "h:mm"));
	}
}
