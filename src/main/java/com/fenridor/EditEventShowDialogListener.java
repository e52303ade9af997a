/*
 * On a click, asks the event editor activity to show its managed dialog with id 5.
 */
package com.fenridor;

import android.view.View;

class EditEventShowDialogListener implements View.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventShowDialogListener( EditEvent1 activity ) {
		editEvent = activity;
	}
	
    public void onClick( View v ) {
    	editEvent.showDialog( 5 );
    }
	
}
