/*
 * On a tap, reads the tapped row from the reminder cursor into a new EventRecord with formatted
 * dates. It keeps the record and the position on the activity, then opens the event editor for its
 * event id.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.Navigator;

class ListClassRItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListClassR listClassR;
	
	ListClassRItemClickListener( ListClassR activity ) {
		listClassR = activity;
	}
	
	public void onItemClick( AdapterView parent, View v, int position, long id ) {
    	listClassR.selectedPosition = position;
		listClassR.reminderCursor.moveToPosition( listClassR.selectedPosition );
		listClassR.selectedEvent = new EventRecord( listClassR.reminderCursor );
	    listClassR.selectedEvent.formatDates( listClassR );
		Navigator.openEditEventForClass( listClassR, listClassR.selectedEvent.eventId );
    }
	
}
