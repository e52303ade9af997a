/*
 * Stores each tick in the multi-choice dialog in eventTypeChecked at the item's index. Nothing is
 * saved until the save listener runs.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for event type multi-choice events
 */
class SyncEventTypeChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final PrefCalSync owner;
	SyncEventTypeChoiceListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		owner.eventTypeChecked[which] = isChecked;
	}
}
