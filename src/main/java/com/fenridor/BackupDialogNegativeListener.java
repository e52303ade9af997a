/*
 * Dialog button handler that forwards every click, whatever the button index, to the owner's
 * routine that deletes all backups.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Deletes all backups on click
 */
class BackupDialogNegativeListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	BackupDialogNegativeListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteAllBackups();
	}
}
