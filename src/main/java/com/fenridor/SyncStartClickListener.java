/*
 * Checks the sync calendar before a run. With no calendar ids it shows dialog 3. Otherwise a
 * helper result of -3 or -2 shows the no-calendar dialog, -1 shows the error dialog, and any other
 * value opens dialog 2.
 */
package com.fenridor;

import android.view.View;

/**
 * Checks the selected calendar and shows the repair options dialog
 */
class SyncStartClickListener implements View.OnClickListener {
	final PrefCalSync owner;
	SyncStartClickListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		if (owner.syncHelper.calendarIds == null || owner.syncHelper.calendarIds.length <= 0) {
			owner.showDialog(3);
		}
		else {
			switch (owner.syncHelper.checkCalendarId(owner.syncCalendarId)) {
				case -3:
					owner.syncHelper.buildNoCalendarDialog().show();
					break;
				case -2:
					owner.syncHelper.buildNoCalendarDialog().show();
					break;
				case -1:
					owner.syncHelper.buildCalendarErrorDialog().show();
					break;
				default:
					// Removing dialog 2 first makes it be built again instead of reused from an
					// earlier show.
					owner.removeDialog(2);
					owner.showDialog(2);
					break;
			}
		}
	}
}
