package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.CourseManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

/**
 * Applies the course picked in the dialog, by its index into courses, to the event being edited.
 */
class EditEventTypeListener implements DialogInterface.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventTypeListener(EditEvent1 editEvent) {
		this.editEvent = editEvent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Re-picking the current course returns early, so date and time stay as they are.
		if(editEvent.courses.get(which).code.equals(editEvent.event.courseName)) {
			return;
		}
		
		// Update course name and location
		editEvent.event.courseName = editEvent.courses.get(which).code;
		editEvent.event.courseId = editEvent.courses.get(which).id;
		editEvent.event.location = editEvent.courses.get(which).teacher;
		String patternString = editEvent.courses.get(which).startDate;
		
		editEvent.courseNameView.setText(editEvent.event.courseName);
		editEvent.locationView.setText(editEvent.event.location);
		
		// Only mode 0 recalculates date and time; other modes change just course and location.
		if(editEvent.mode != 0) return;
		
		// Update date and time
		editEvent.event.startTime = CourseManager.nextOccurrence(EditEvent1.referenceTime, patternString, 0);
		
		// Types with flag 0 get a one-hour span of 3,600,000 ms; others take the end from the
		// course pattern.
		if(EventTypes.timedFlags[editEvent.event.type] == 0) {
			editEvent.event.endTime = editEvent.event.startTime + 3600000L;
		} else {
			editEvent.event.endTime = CourseManager.nextOccurrence(EditEvent1.referenceTime, patternString, 1);	
		}
		
		// Update date
		editEvent.dateView.setText(
				 DateTimeUtils.formatDayMonth(MyApp.weekStartDay, editEvent.event.startTime)
				+ "  "
				+ DateTimeUtils.formatDayOfWeek(editEvent, "EE", editEvent.event.startTime));
		
		// Update time
		editEvent.startTimeView.setText(DateTimeUtils.formatTimeStyled(
				MyApp.backupMode, editEvent.event.startTime, "h:mm"));
		editEvent.endTimeView.setText(DateTimeUtils.formatTimeStyled(
				MyApp.backupMode, editEvent.event.endTime, "h:mm"));
	}
}
