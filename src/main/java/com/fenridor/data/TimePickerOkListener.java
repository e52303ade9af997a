/*
 * A confirm handler for a time picker. It writes the picked hour and minute into the host's shared
 * tempCal, stores the resulting millis as host.endTime and calls moveToStep(1), so the end time
 * keeps whatever date tempCal already held.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

class TimePickerOkListener implements DialogInterface.OnClickListener {

    private final TimePicker timePicker;
    final MultiEventCreator host;

    TimePickerOkListener(MultiEventCreator host, TimePicker timePicker) {
        this.host = host;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        timePicker.clearFocus();
        // The date, seconds and milliseconds already in host.tempCal are kept.
        host.tempCal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        host.tempCal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        host.endTime = host.tempCal.getTimeInMillis();
        host.moveToStep(1);
    }
}
