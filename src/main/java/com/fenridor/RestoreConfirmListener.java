/*
 * Once a restore is confirmed, sets the backup controller's skip-auto-backup flag and then opens
 * the term list screen.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.Navigator;

/**
 * Listen for restore confirm button events
 */

class RestoreConfirmListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	RestoreConfirmListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.backupController.setSkipAutoBackup(true);
		Navigator.openTermList(owner);
	}
}
