/*
 * Confirms deleting a course's events on the calendar day held in selectedMillis. It reports the
 * count in a toast, then refreshes four views of ViewClassCr.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Deletes the course's events on the day picked in the calendar (selectedMillis).
 */
class DeleteDayEventsListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	DeleteDayEventsListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This runs on the UI thread, unlike the whole-course delete listeners, which use a
		// background thread.
		int deleted = owner.eventManager.deleteEventsInRange(owner.selectedMillis, owner.courseId);
		// A count of 0 is shown as failure; for example, a day with no events gives the failure
		// toast.
		if (deleted > 0) {
			Toast.makeText(owner, owner.getString(R.string.share_delete_success) + " (" + deleted + ")", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner, R.string.share_delete_failed, Toast.LENGTH_SHORT).show();
		}
		// All four views are refreshed even when nothing was deleted.
		owner.refreshSummary();
		owner.refreshEventList();
		owner.reloadScores();
		owner.refreshCalendar();
	}
}
