package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class DatePickedListener implements DatePickerListener {
    final ListTaskHeader header;

    DatePickedListener(ListTaskHeader header) {
        this.header = header;
    }

    /**
     * Hour and minute go as -1 here, while the time listener passes -1 for the date fields
     * instead.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        header.listDate = DateTimeUtils.withFields(header.listDate, year, month, day, -1, -1);
        header.dbAdapter.setMiscZint4(header.selectedListId, header.listDate);
        header.listCursor.requery();
        header.dateDialog.refresh();
        // The picker dialog and the header date text are both refreshed to show the new date.
        header.refreshDate();
    }

    @Override
    public void onCancel() {
    }
}
