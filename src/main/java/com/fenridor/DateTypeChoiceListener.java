/*
 * Records the chosen index as the default date type and shows its name on the button. The index
 * must lie within dateTypeNames. Nothing is stored until the save button commits it.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for date type choice events
 */
class DateTypeChoiceListener implements DialogInterface.OnClickListener {
	final PrefEventDefault owner;
	DateTypeChoiceListener(final PrefEventDefault context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.defaultDateType = i;
		owner.dateTypeButton.setText(owner.dateTypeNames[owner.defaultDateType]);
	}
}
