/*
 * Stores each reminder type tick only in tempChecked; MultiReminderSaveListener copies it into
 * checkedItems when saved.
 */
package com.fenridor;

import android.content.DialogInterface;

class MultiReminderChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final PrefMultiReminder owner;
	MultiReminderChoiceListener(PrefMultiReminder parent) { this.owner = parent; }

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		owner.tempChecked[which] = isChecked;
	}
}
