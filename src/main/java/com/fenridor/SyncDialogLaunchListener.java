package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

/**
 * Listen for sync help button click events
 */
class SyncDialogLaunchListener implements View.OnClickListener {
	final PrefCalSync owner;
	SyncDialogLaunchListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		// Opens help page 4; the id must match Navigator's sync help entry.
		Navigator.openHelp(owner, 4);
	}
}
