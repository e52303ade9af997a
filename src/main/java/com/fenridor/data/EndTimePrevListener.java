/*
 * Handles the back button of the end-time step: it writes the picked hour and minute into the
 * creator's shared tempCal, stores the result as endTime, then steps back one. tempCal still
 * carries the date that the end-time dialog loaded from endTime.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

class EndTimePrevListener implements DialogInterface.OnClickListener {

    final MultiEventCreator creator;

    private final TimePicker picker;

    EndTimePrevListener( MultiEventCreator object, TimePicker timePicker ) {

        creator = object;
        picker = timePicker;
    }

    public void onClick( DialogInterface dialog, int which ) {

        // Clearing focus commits a value still being typed into the picker before it is read.
        picker.clearFocus();
        creator.tempCal.set( Calendar.HOUR_OF_DAY, picker.getCurrentHour().intValue() );
        creator.tempCal.set( Calendar.MINUTE, picker.getCurrentMinute().intValue() );
        creator.endTime = creator.tempCal.getTimeInMillis();
        creator.moveToStep( -1 );
    }
}
