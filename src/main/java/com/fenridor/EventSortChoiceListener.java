package com.fenridor;

import android.content.DialogInterface;

/**
 * The chosen index is the new sortOption; the event list is queried again in that order.
 */
class EventSortChoiceListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	EventSortChoiceListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.sortOption = which;
		owner.prefsEditor.putInt("listclasscr_sort_option", which);
		owner.prefsEditor.commit();
		owner.loadEventList();
		owner.refreshEventList();
	}
}
