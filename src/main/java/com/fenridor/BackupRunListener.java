/*
 * Dialog button handler that starts the owner's database restore on any click, whatever button
 * index is passed.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Starts the restore on click.
 */
class BackupRunListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	BackupRunListener(final PrefBackupLocal context) {
		owner = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.restoreDatabase();
	}
}
