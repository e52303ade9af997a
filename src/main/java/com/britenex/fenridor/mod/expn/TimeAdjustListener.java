/*
 * Ends the whole-list time change: the chosen hour and minute are applied to endMillis, action 24
 * is marked and dialog 999 is shown. Clearing instead writes 0 to the current item's zint4 and
 * requeries the cursor.
 */
package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class TimeAdjustListener implements TimePickerListener {
	final ListExpnItem owner;
	TimeAdjustListener(ListExpnItem o) { owner = o; }

	@Override public void onTimeSet(int hourOfDay, int minute) {

		owner.endMillis = DateTimeUtils.withFields(owner.endMillis, -1, -1, -1, hourOfDay, minute);
		owner.pendingResetAction = 24;
		owner.showDialog(999);
	}

	@Override public void onTimeCleared() {

		owner.selectedDate = 0;
		owner.dbHelper.setMiscZint4(owner.itemId, owner.selectedDate);
		owner.itemCursor.requery();
		return;
	}
}
