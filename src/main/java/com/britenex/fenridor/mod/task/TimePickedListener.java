package com.britenex.fenridor.mod.task;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class TimePickedListener implements TimePickerListener {
    final ListTaskHeader header;

    TimePickedListener(ListTaskHeader header) {
        this.header = header;
    }

    /**
     * Stores through setMiscZint4Value, not setMiscZint4, and refreshes no dialog or date text
     * afterwards.
     */
    @Override
    public void onTimeSet(int hour, int minute) {
        header.listDate = DateTimeUtils.withFields(header.listDate, -1, -1, -1, hour, minute);
        header.dbAdapter.setMiscZint4Value(header.selectedListId, header.listDate);
        header.listCursor.requery();
    }

    @Override
    public void onCancel() {
    }
}
