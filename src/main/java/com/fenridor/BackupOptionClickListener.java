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
		// Order must match the option list: 0 select mode, 1 delete, 2 send file; other indexes do
		// nothing.
		switch (which) {
			case 0:
				owner.showDialog(PrefBackupLocal.DIALOG_BACKUP_SELECT_MODE);
				break;
			case 1:
				owner.showDialog(PrefBackupLocal.DIALOG_BACKUP_DELETE_OK);
				break;
			case 2:
				owner.sendBackupFile();
				break;
		}
	}
}
