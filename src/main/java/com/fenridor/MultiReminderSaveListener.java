/*
 * Save handler for the reminder type dialog: adopts the pending ticks and saves them as a
 * comma-separated index list.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.EventTypes;

class MultiReminderSaveListener implements android.content.DialogInterface.OnClickListener {
	final PrefMultiReminder owner;
	MultiReminderSaveListener(PrefMultiReminder parent) { this.owner = parent; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The clone means later ticks in tempChecked leave checkedItems unchanged until the next
		// save.
		owner.checkedItems = owner.tempChecked.clone();
		owner.eventType = "";
		int count = EventTypes.typeNames.length;
		// Example: ticks at indexes 0, 2 and 5 give "0,2,5"; no ticks give an empty string, which
		// is still saved.
		for(int i = 0; i < count; i++) {
			if(owner.checkedItems[i]) {
				if(owner.eventType.length() > 0) { owner.eventType = owner.eventType + ","; }
				owner.eventType = owner.eventType + i;
			}
		}
		owner.prefsEditor.putString("key_rem_multi_event_type", owner.eventType);
		owner.prefsEditor.commit();
		owner.updateEventTypeButton();
		owner.updateToggleState();
	}
}
