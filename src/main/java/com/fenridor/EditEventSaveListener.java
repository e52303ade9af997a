/*
 * Saves and closes the event editor on a click.
 */
package com.fenridor;

import android.view.View;

class EditEventSaveListener implements View.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventSaveListener( EditEvent1 activity ) {
		editEvent = activity;
	}
	
    public void onClick( View v ) {
		// Type 0 records skip the field checks. Other types must pass validateField 0 and then 1;
		// the first failing check moves focus to the score or weight field and keeps the editor
		// open.
		if ( editEvent.record.type == 0 ) {
			editEvent.saveEvent();
			editEvent.finish();
		} else {
			if ( editEvent.validateField( 0 ) == true ) {
				if ( editEvent.validateField( 1 ) == true ) {
					editEvent.saveEvent();
					editEvent.finish();
				} else {
					editEvent.weightEdit.requestFocus();
				}
			} else {
				editEvent.scoreEdit.requestFocus();
			}
		}
    }
	
}
