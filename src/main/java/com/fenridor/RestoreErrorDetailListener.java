/*
 * When the error dialog button is clicked, puts a heading in front of the owner's statusMessage
 * and passes that text to the device-report email helper.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.britenex.share.utils.MiscUtils;

/**
 * Listen for restore error button click events
 */
class RestoreErrorDetailListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	RestoreErrorDetailListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String detail = "Restore error detail:\n\n"
				+ owner.statusMessage;
		MiscUtils.emailDeviceReport(owner, detail);
	}
}
