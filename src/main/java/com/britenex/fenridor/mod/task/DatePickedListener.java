/*
 * Handles a picked date. It merges the date into the header's selected time and saves that for the
 * current list. It then requeries the list cursor, refreshes the picker layout and opens the time
 * picker next.
 */
package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DatePickedListener implements DatePickerListener {
    final ListTaskHeader header;

    DatePickedListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Here -1 is passed for hour and minute. The time listener supplies those later, passing
        // -1 for the date fields instead.
        header.selectedTime = DateTimeUtils.withFields(header.selectedTime, year, month, day, -1, -1);
        header.dataHelper.setMiscZint4(header.listId, header.selectedTime);
        header.cursor.requery();
        header.datePicker.refreshLayout();
        header.showTimePicker();
    }

    @Override
    public void onCancel() {
    }
}
