/*
 * Click handler that shows PrefMultiReminder's dialog 2 with no state changes beforehand.
 */
package com.fenridor;

import android.view.View;

class ReminderShowDialog2Listener implements View.OnClickListener {
	final PrefMultiReminder owner;
	ReminderShowDialog2Listener(PrefMultiReminder parent) { this.owner = parent; }

	@Override
	public void onClick(View v) {
		owner.showDialog(2);
	}
}
