/*
 * Saves the sync toggle as soon as it changes: it stores the checked state as sync_active and
 * commits. It then refreshes the toggle and the status views so they show the new value.
 */
package com.fenridor;

import android.widget.CompoundButton;

/**
 * Listen for sync check events
 */
class SyncActiveCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrefCalSync owner;
	SyncActiveCheckListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		owner.syncActive = checked;
		owner.prefsEditor.putBoolean("sync_active", owner.syncActive);
		owner.prefsEditor.commit();
		owner.updateSyncToggle();

		owner.updateStatusViews();
	}
}
