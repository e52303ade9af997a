/*
 * Closes the event editor on a click; nothing is saved first.
 */
package com.fenridor;

import android.view.View;

class EditEventCancelListener implements View.OnClickListener { 
	
	final EditEvent1 editEvent;
	
	EditEventCancelListener( EditEvent1 activity ) {
		editEvent = activity;
	}
	
    public void onClick( View v ) {
    	editEvent.finish();
    }
	
}
