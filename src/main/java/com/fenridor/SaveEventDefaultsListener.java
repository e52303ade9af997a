/*
 * Save button handler that reads both check boxes and writes them, together with the current
 * default date type, as attendance, completion and default_date_type. It commits the changes and
 * closes the screen.
 */
package com.fenridor;

import android.view.View;

/**
 * Listen for default save button click events
 */
class SaveEventDefaultsListener implements View.OnClickListener {
	final PrefEventDefault owner;
	SaveEventDefaultsListener(final PrefEventDefault context) {
		owner = context;
	}
	@Override
	public void onClick(View v) {
		owner.attendance = owner.attendanceBox.isChecked();
		owner.completion = owner.completionBox.isChecked();

		owner.prefsEditor.putBoolean("attendance", owner.attendance);
		owner.prefsEditor.putBoolean("completion", owner.completion);
		owner.prefsEditor.putInt("default_date_type", owner.defaultDateType);
		owner.prefsEditor.commit();

		owner.finish();
	}
}
