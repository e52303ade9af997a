package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.DatePicker;

class EndDatePickerPrevListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final DatePicker datePicker;

    EndDatePickerPrevListener(MultiEventCreator host, DatePicker datePicker) {
        this.host = host;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        datePicker.clearFocus();
        // Only the date fields are set, so the stored millis keep the time of day already in
        // host.tempCal.
        host.tempCal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        host.endDate = host.tempCal.getTimeInMillis();
        host.moveToStep(-1);
    }
}
