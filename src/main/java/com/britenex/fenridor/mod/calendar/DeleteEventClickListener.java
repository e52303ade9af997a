/*
 * Deletes the entry keyed by the activity's dayStartMillis when an event is loaded. In either case
 * it then redraws the current view and removes dialog 3.
 */
package com.britenex.fenridor.mod.calendar;

import android.content.DialogInterface;

import com.fenridor.mod.calendar.MonthActivity;

public class DeleteEventClickListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;

	public DeleteEventClickListener(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 means no event is loaded, so the database is not touched.
		if (activity.existingEventId != -1) {
			activity.eventDb.open();
			activity.colorPalette.deleteEntry(activity.dayStartMillis);
			activity.eventDb.close();
		}
		activity.refreshCurrentView();
		activity.removeDialog(3);
	}
}
