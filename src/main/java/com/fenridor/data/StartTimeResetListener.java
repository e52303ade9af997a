/*
 * Cancel button of the start-time step: moveToStep(0) closes the current dialog and resets all
 * creator fields through initParams.
 */
package com.fenridor.data;

import android.content.DialogInterface;

class StartTimeResetListener implements DialogInterface.OnClickListener {

    final MultiEventCreator creator;

    StartTimeResetListener( MultiEventCreator object ) {

        creator = object;
    }

    public void onClick( DialogInterface dialog, int which ) {

        creator.moveToStep( 0 );
    }
}
