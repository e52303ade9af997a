package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for backup option click events
 */
class BackupOptionClickListener implements DialogInterface.OnClickListener {
	final PrefBackupLocal owner;
	BackupOptionClickListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Order must match the option list: 0 dialog 2, 1 dialog 3, 2 send file; other indexes do
		// nothing.
		switch (which) {
			case 0:
				owner.showDialog(2);
				break;
			case 1:
				owner.showDialog(3);
				break;
			case 2:
				owner.sendBackupFile();
				break;
		}
	}
}
