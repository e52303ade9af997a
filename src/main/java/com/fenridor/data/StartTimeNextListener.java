/*
 * Handles the forward button of the start-time step by writing the picked hour and minute into the
 * shared tempCal. tempCal still holds the date loaded from startTime, and the result is stored as
 * startTime. Timed event types then advance one step, while other types fill in endTime and
 * advance two.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

class StartTimeNextListener implements DialogInterface.OnClickListener {

    final MultiEventCreator creator;

    private final TimePicker picker;

    StartTimeNextListener( MultiEventCreator object, TimePicker timePicker ) {

        creator = object;
        picker = timePicker;
    }

    public void onClick( DialogInterface dialog, int which ) {

        // Clearing focus commits a value still being typed into the picker before it is read.
        picker.clearFocus();
        creator.tempCal.set( Calendar.HOUR_OF_DAY, picker.getCurrentHour().intValue() );
        creator.tempCal.set( Calendar.MINUTE, picker.getCurrentMinute().intValue() );
        creator.startTime = creator.tempCal.getTimeInMillis();
        if( EventTypes.timedFlags[creator.eventType] == 1 ) {

            creator.moveToStep( 1 );
        } else {

            // No end time step for this type: default to one hour and skip it
            creator.endTime = creator.startTime + 3600000L;
            creator.moveToStep( 2 );
        }
    }
}
