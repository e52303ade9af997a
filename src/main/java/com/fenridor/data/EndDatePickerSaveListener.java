package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.DatePicker;

class EndDatePickerSaveListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;
    private final DatePicker datePicker;

    EndDatePickerSaveListener(MultiEventCreator host, DatePicker datePicker) {
        this.host = host;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        datePicker.clearFocus();
        // DatePicker months are zero-based like Calendar's; the time of day already in
        // host.tempCal is kept in host.endDate.
        host.tempCal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        host.endDate = host.tempCal.getTimeInMillis();
        host.moveToStep(1);
    }
}
