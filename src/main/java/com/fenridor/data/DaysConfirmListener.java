/*
 * Handles the forward button of the weekday step: it copies the seven weekday check boxes into the
 * creator's days array, sets biweekly to 1 or 0 from the other-week box, then advances one step.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.widget.CheckBox;

class DaysConfirmListener implements DialogInterface.OnClickListener {

    final MultiEventCreator creator;

    private final CheckBox dayCBs[];
    private final CheckBox otherWeekCB;

    DaysConfirmListener( MultiEventCreator object, CheckBox[] array, CheckBox other ) {

        creator = object;
        dayCBs = array;
        otherWeekCB = other;
    }

    public void onClick( DialogInterface dialog, int whichButton ) {

        // Expects at least seven boxes in the array, Sunday first, matching the days indices.
        for( int i = 0; i < 7; i++ ) {

            creator.days[i] = dayCBs[i].isChecked();
        }
        creator.biweekly = otherWeekCB.isChecked() ? 1 : 0;
        creator.moveToStep( 1 );
    }
}
