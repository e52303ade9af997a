package com.fenridor;

import android.view.View;

/**
 * Shows the local backup screen's delete-all dialog on click.
 */
class BackupShowDialogListener implements android.view.View.OnClickListener {
	final PrefBackupLocal owner;
	BackupShowDialogListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(PrefBackupLocal.DIALOG_BACKUP_DELETE_ALL);
	}
}
