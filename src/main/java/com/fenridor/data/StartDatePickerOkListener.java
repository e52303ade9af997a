package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.DatePicker;

class StartDatePickerOkListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final DatePicker datePicker;

    StartDatePickerOkListener(MultiEventCreator host, DatePicker datePicker) {
        this.host = host;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        datePicker.clearFocus();
        // Only year, month and day change; the time of day already in host.tempCal carries into
        // the stored millis.
        host.tempCal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        host.startDate = host.tempCal.getTimeInMillis();
        host.moveToStep(-1);
    }
}
