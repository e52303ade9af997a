/*
 * Second step after the date picker. It merges the chosen hour and minute into the header's
 * selected time, passing -1 for the date fields, saves it for the current list and requeries the
 * cursor.
 */
package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class TimePickedListener implements TimePickerListener {
    final ListTaskHeader header;

    TimePickedListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        header.selectedTime = DateTimeUtils.withFields(header.selectedTime, -1, -1, -1, hour, minute);
        header.dataHelper.setMiscZint4Value(header.listId, header.selectedTime);
        header.cursor.requery();
    }

    @Override
    public void onCancel() {
    }
}
