package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.DatePicker;

class StartDatePickerNextListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final DatePicker datePicker;

    StartDatePickerNextListener(MultiEventCreator host, DatePicker datePicker) {
        this.host = host;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        datePicker.clearFocus();
        // DatePicker months are zero-based like Calendar's, so they pass straight through; hour
        // and minute in host.tempCal are left unchanged.
        host.tempCal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        host.startDate = host.tempCal.getTimeInMillis();
        host.moveToStep(1);
    }
}
