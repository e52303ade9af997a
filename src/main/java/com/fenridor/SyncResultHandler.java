/*
 * Runs on the looper of the thread that created it. For each message it closes the owner's
 * progress dialog and shows a summary toast: message 0 reports the created count and message 1 the
 * removed count.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handle asynchronous calls to display toast message for remove/apply operations
 */
class SyncResultHandler extends Handler {
	final PrefCalSync owner;

	SyncResultHandler(final PrefCalSync context) {
		super();
		owner = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed for every message, including unknown codes that show no
		// toast.
		owner.progressDialog.dismiss();
		String message;
		switch (msg.what) {
			case 0:
				// A count of zero gets a nothing-to-repair text instead of a total.
				if (owner.createdCount == 0) {
					message = "Run completed!\nNo change made. Nothing to repair";
				}
				else {
					message = "Initial run completed!"
						+"\nTotal created: "+owner.createdCount
						+"\n\nAfter this, please wait several minutes until" +
						" the background update is completed.";
				}
				Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
				break;
			case 1:
				if (owner.removedCount == 0) {
					message = "Run completed!\nNo change made. Nothing to remove";
				}
				else {
					message = "Initial run completed!"
						+"\nTotal removed: "+owner.removedCount
						+"\n\nAfter this, please wait several minutes until" +
						" the background update is completed.";
				}
				Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}
