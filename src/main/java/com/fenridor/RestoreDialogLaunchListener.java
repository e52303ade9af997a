/*
 * Help button handler on the local backup screen that opens help page 10 on every click.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

/**
 * Listen for restore help button click events
 */
class RestoreDialogLaunchListener implements android.view.View.OnClickListener {
	final PrefBackupLocal owner;
	RestoreDialogLaunchListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		Navigator.openHelp(owner, 10);
	}
}
