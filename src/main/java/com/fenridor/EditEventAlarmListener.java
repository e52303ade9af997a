/*
 * On a click, opens the reminder alarm picker for the edited event, keyed by its record's event
 * id.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.mod.alarm.ReminderAlarms;

class EditEventAlarmListener implements View.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventAlarmListener( EditEvent1 activity ) {
		editEvent = activity;
	}
	
    public void onClick( View v ) {
    	ReminderAlarms reminderAlarmOpener = new ReminderAlarms( editEvent );
		reminderAlarmOpener.openAlarmPickr( editEvent.record.eventId, 0 );
    }
	
}
