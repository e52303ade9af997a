/*
 * Dialog button handler that starts the owner's remove operation on any click, whatever button
 * index is passed.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for sync confirm events
 */
class SyncConfirmListener implements DialogInterface.OnClickListener {
	final PrefCalSync owner;
	SyncConfirmListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startRemove();
	}
}
