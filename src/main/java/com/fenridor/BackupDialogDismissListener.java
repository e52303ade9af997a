/*
 * Dialog button handler that hands any click to the owning local backup screen, which deletes the
 * currently selected backup.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Deletes the selected backup on click
 */
class BackupDialogDismissListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	BackupDialogDismissListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteSelectedBackup();
	}
}
