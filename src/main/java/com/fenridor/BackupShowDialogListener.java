package com.fenridor;

import android.view.View;

/**
 * Shows dialog 4 of the local backup screen on click.
 */
class BackupShowDialogListener implements android.view.View.OnClickListener {
	final PrefBackupLocal owner;
	BackupShowDialogListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(4);
	}
}
