/*
 * Handles the back button of the start-time step: it keeps the picked hour and minute as
 * startTime, on the date tempCal holds from startTime, then steps back one, so the choice survives
 * leaving this step.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

class StartTimePrevListener implements DialogInterface.OnClickListener {

    final MultiEventCreator creator;

    private final TimePicker picker;

    StartTimePrevListener( MultiEventCreator object, TimePicker timePicker ) {

        creator = object;
        picker = timePicker;
    }

    public void onClick( DialogInterface dialog, int which ) {

        picker.clearFocus();
        creator.tempCal.set( Calendar.HOUR_OF_DAY, picker.getCurrentHour().intValue() );
        creator.tempCal.set( Calendar.MINUTE, picker.getCurrentMinute().intValue() );
        creator.startTime = creator.tempCal.getTimeInMillis();
        creator.moveToStep( -1 );
    }
}
