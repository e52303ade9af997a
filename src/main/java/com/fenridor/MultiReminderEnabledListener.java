/*
 * Switch handler that stores the multi-reminder enabled flag in PrefMultiReminder and preferences,
 * committing before updateToggleState refreshes the screen from the new value.
 */
package com.fenridor;

import android.widget.CompoundButton;

class MultiReminderEnabledListener implements CompoundButton.OnCheckedChangeListener {
	final PrefMultiReminder owner;
	MultiReminderEnabledListener(PrefMultiReminder parent) { this.owner = parent; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.enabled = isChecked;
		owner.prefsEditor.putBoolean("key_rem_multi_enabled", owner.enabled);
		owner.prefsEditor.commit();
		owner.updateToggleState();
	}
}
