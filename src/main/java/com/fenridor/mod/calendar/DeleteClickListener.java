package com.fenridor.mod.calendar;

import android.content.DialogInterface;

/**
 * Deletes the day's mark shown in the mark dialog, then refreshes the month and drops dialog 3.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;

	DeleteClickListener(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.existingEventId != -1) {
			activity.eventDb.open();
			activity.colorPalette.deleteEntry(activity.dayStartMillis);
			activity.eventDb.close();
		}
		activity.refreshCurrentView();
		activity.removeDialog(3);
	}
}
