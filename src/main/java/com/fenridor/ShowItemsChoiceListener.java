package com.fenridor;

import android.content.DialogInterface;

/**
 * Each item is one filter of showHideFlags; a change is saved under the same index of
 * showHideKeys and the event list is queried again.
 */
class ShowItemsChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final ViewClassCr owner;

	ShowItemsChoiceListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		owner.showHideFlags[which] = isChecked;
		owner.prefsEditor.putBoolean(ViewClassCr.showHideKeys[which], isChecked);
		owner.prefsEditor.commit();
		owner.loadEventList();
		owner.refreshEventList();
	}
}
