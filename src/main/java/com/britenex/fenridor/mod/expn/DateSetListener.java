/*
 * First half of changing one item's time: the picked day is applied to selectedDate and kept in
 * owner.startMillis, and the start time picker then opens to finish the change. Clearing writes 0
 * to the item's zint4 at once and requeries the cursor.
 */
package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DateSetListener implements DatePickerListener {
	final ListExpnItem owner;
	DateSetListener(ListExpnItem o) { owner = o; }

	@Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

		owner.startMillis = DateTimeUtils.withFields(owner.selectedDate, year, monthOfYear, dayOfMonth, -1, -1);
		owner.startDatePicker.dismiss();
		owner.showStartTimePicker();

		return;
	}

	@Override public void onDateCleared() {

		owner.selectedDate = 0;
		owner.dbHelper.setMiscZint4(owner.itemId, owner.selectedDate);
		owner.itemCursor.requery();
		return;
	}
}
