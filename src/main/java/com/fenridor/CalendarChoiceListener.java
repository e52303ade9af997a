/*
 * Applies the calendar picked in the choice dialog. The clicked index selects both the id and the
 * name from the sync helper's parallel arrays. The id is saved as sync_cal_id, and then the helper
 * and both buttons are refreshed.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for calendar choice events
 */
class CalendarChoiceListener implements DialogInterface.OnClickListener {
	final PrefCalSync owner;
	CalendarChoiceListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.syncCalendarId = owner.syncHelper.calendarIds[i];
		owner.calendarName = owner.syncHelper.calendarNames[i];
		owner.prefsEditor.putInt("sync_cal_id", owner.syncCalendarId);
		owner.prefsEditor.commit();

		owner.syncHelper.setCalendarId(owner.syncCalendarId);
		owner.updateCalendarButton();
		owner.updateSyncToggle();
	}
}
