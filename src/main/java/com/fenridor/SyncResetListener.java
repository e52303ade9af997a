/*
 * Starts the owner's apply operation and removes dialog 6, so the next show builds that dialog
 * again.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for sync reset confirm events
 */
class SyncResetListener implements DialogInterface.OnClickListener {
	final PrefCalSync owner;
	SyncResetListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startApply();
		owner.removeDialog(6);
	}
}
