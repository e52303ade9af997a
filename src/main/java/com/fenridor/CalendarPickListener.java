/*
 * Opens the calendar choice dialog (0), or dialog 3 when the sync helper's calendar id array is
 * null or empty.
 */
package com.fenridor;

import android.view.View;

/**
 * Listen for calendar pick button events
 */
class CalendarPickListener implements View.OnClickListener {
	final PrefCalSync owner;
	CalendarPickListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		if (owner.syncHelper.calendarIds == null || owner.syncHelper.calendarIds.length <= 0) {
			owner.showDialog(3);
		}
		else {
			owner.showDialog(0);
		}
	}
}
