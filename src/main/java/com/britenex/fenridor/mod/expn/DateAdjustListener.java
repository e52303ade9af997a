/*
 * Finishes one item's time change: the chosen hour and minute are applied to owner.startMillis,
 * which DateSetListener sets, and saved in the item's zint4. Clearing saves 0, and both paths
 * requery the item cursor.
 */
package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DateAdjustListener implements TimePickerListener {
	final ListExpnItem owner;
	DateAdjustListener(ListExpnItem o) { owner = o; }

	@Override public void onTimeSet(int hourOfDay, int minute) {

		owner.selectedDate = DateTimeUtils.withFields(owner.startMillis, -1, -1, -1, hourOfDay, minute);
		owner.dbHelper.setMiscZint4(owner.itemId, owner.selectedDate);
		owner.itemCursor.requery();
	}

	@Override public void onTimeCleared() {

		owner.selectedDate = 0;
		owner.dbHelper.setMiscZint4(owner.itemId, owner.selectedDate);
		owner.itemCursor.requery();
		return;
	}
}
