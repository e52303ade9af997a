package com.fenridor;

import android.widget.CompoundButton;

class MultiReminderEnabledListener implements CompoundButton.OnCheckedChangeListener {
	final PrefMultiReminder owner;
	MultiReminderEnabledListener(PrefMultiReminder parent) { this.owner = parent; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.reminderEnabled = isChecked;
		// The flag is stored and committed before the reminder state is refreshed.
		owner.prefsEditor.putBoolean("key_rem_multi_enabled", owner.reminderEnabled);
		owner.prefsEditor.commit();
		owner.refreshReminderState();
	}
}
