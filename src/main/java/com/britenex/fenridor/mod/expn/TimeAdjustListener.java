package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class TimeAdjustListener implements TimePickerListener {
	final ListExpnItem owner;
	TimeAdjustListener(ListExpnItem o) { owner = o; }

	/**
	 * Second bulk step; type 24 tells ApplyUpdateListener to apply bulkDate to every item in the
	 * list.
	 */
	@Override public void onTimeSet(int hourOfDay, int minute) {

		owner.bulkDate = DateTimeUtils.withFields(owner.bulkDate, -1, -1, -1, hourOfDay, minute);
		owner.bulkUpdateType = 24;
		owner.showDialog(999);
	}

	@Override public void onTimeCleared() {

		owner.selectedItemCreated = 0;
		owner.dataStore.setMiscCreated(owner.selectedItemId, owner.selectedItemCreated);
		owner.itemCursor.requery();
		return;
	}
}
