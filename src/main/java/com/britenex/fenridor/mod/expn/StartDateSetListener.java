/*
 * Date step of the whole-list time change: the picked day is applied to selectedDate and kept in
 * endMillis, and the end time picker then opens. Clearing sets endMillis to 0, marks action 24 and
 * shows dialog 999.
 */
package com.britenex.fenridor.mod.expn;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class StartDateSetListener implements DatePickerListener {
	final ListExpnItem owner;
	StartDateSetListener(ListExpnItem o) { owner = o; }

	@Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

		owner.endMillis = DateTimeUtils.withFields(owner.selectedDate, year, monthOfYear, dayOfMonth, -1, -1);
		owner.endDatePicker.dismiss();
		owner.showEndTimePicker();

		return;
	}

	@Override public void onDateCleared() {

		owner.endMillis = 0;
		owner.pendingResetAction = 24;
		owner.showDialog(999);

		return;
	}
}
