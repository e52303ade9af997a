/*
 * On a click, starts the attachment list screen for the edited event, passing object type 2 and
 * the event id as extras.
 */
package com.fenridor;

import android.content.Intent;
import android.view.View;

class EditEventOpenAttachListener implements View.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventOpenAttachListener( EditEvent1 activity ) {
		editEvent = activity;
	}
	
    public void onClick( View v ) {
    	Intent intent = new Intent();
        intent.setClass( editEvent, ListAttach1.class );
        intent.putExtra( "mExtraObjType", 2 );
        intent.putExtra( "mExtraObjId", editEvent.record.eventId );
        editEvent.startActivity( intent );
    }
	
}
