package com.fenridor.mod.calendar;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.fenridor.R;

/**
 * Deletes the events of the selected day off the UI thread behind a progress dialog. The number
 * deleted is left in selectedDayIndex, and the activity's handler reports it.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;

	DeleteConfirmListener(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String progressMsg = activity.getString(R.string.listclasscr_deleting_events);
		activity.progressDialog = ProgressDialog.show(activity, null, progressMsg, true, true);

		new Thread() {
			@Override
			public void run() {
				activity.eventDb.open();
				activity.selectedDayIndex = activity.dialogFactory.deleteEventsOnDay(activity.selectedMillis);
				activity.eventDb.close();
				activity.handler.sendEmptyMessage(0);
			}
		}.start();
	}
}
