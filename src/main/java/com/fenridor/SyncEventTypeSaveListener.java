/*
 * Turns the ticked flags into a comma-separated list of indexes and saves it as sync_event_type.
 * It then shows the expanded type names on the button and refreshes the status and the toggle.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.EventTypes;

/**
 * Saves the checked event types as a comma separated list of indexes
 */
class SyncEventTypeSaveListener implements DialogInterface.OnClickListener {
	final PrefCalSync owner;
	SyncEventTypeSaveListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.eventTypes = "";
		for (int i = 0, n = EventTypes.typeNames.length; i < n; i ++) {
			if (owner.eventTypeChecked[i]) {
				// A comma goes only between entries: ticks at 0, 2 and 3 give "0,2,3", and no
				// ticks give an empty string.
				if (owner.eventTypes.length() > 0) {
					owner.eventTypes += ",";
				}
				owner.eventTypes += i;
			}
		}
		owner.prefsEditor.putString("sync_event_type", owner.eventTypes);
		owner.prefsEditor.commit();

		owner.eventTypeNames = EventTypes.expandTypeIds(owner.eventTypes);
		owner.eventTypeButton.setText(owner.eventTypeNames);

		owner.updateStatusViews();
		owner.updateSyncToggle();
	}
}
