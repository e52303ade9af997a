/*
 * Runs the same calendar checks as the start button: dialog 3 when no ids are loaded, the
 * no-calendar dialog for -3 or -2, and the error dialog for -1. Any other result opens dialog 4.
 */
package com.fenridor;

import android.view.View;

/**
 * Checks the selected calendar and shows dialog 4
 */
class SyncStartFallbackListener implements View.OnClickListener {
	final PrefCalSync owner;
	SyncStartFallbackListener(final PrefCalSync context) {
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
					// Dialog 4 is not removed first, so an instance created earlier is shown
					// again.
					owner.showDialog(4);
					break;
			}
		}
	}
}
