/*
 * Confirming the dialog shows an indeterminate, cancelable progress dialog, stored in
 * activity.progressDialog. It then hands the deletion of the selected day's events to a
 * DeleteEventsThread, so the database work runs off the UI thread.
 */
package com.britenex.fenridor.mod.calendar;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.fenridor.R;
import com.fenridor.mod.calendar.MonthActivity;

public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;

	public DeleteConfirmClickListener(MonthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String progressMsg = activity.getString(R.string.listclasscr_deleting_events);
		activity.progressDialog = ProgressDialog.show(activity, null, progressMsg, true, true);

		new DeleteEventsThread(this).start();
	}
}
