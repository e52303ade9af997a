/*
 * Reacts to messages from the admin tools work. Message 11 ends progress and shows dialog 0,
 * message 2 ends progress and shows a toast, and message 0 only updates the progress text.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PrefAdmintoolsHandler extends Handler {
	final PrefAdmintools	admintools;

	PrefAdmintoolsHandler(final PrefAdmintools admintools) { this.admintools = admintools; }
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 11:
				admintools.progressDialog.dismiss();
				admintools.showDialog(0);
				break;
			case 2:
				admintools.progressDialog.dismiss();
				// hourOffset carries the updated record count here, so 5 gives "5 records
				// updated".
				final String message = admintools.hourOffset + " records updated";
				Toast.makeText(admintools, message, Toast.LENGTH_LONG).show();
				break;
			case 0:
				admintools.progressDialog.setMessage(admintools.message);
				break;
		}
	}
}
