/*
 * Opens the editor that matches a tapped row. Status 2 rows open the event editor by event id, and
 * status 1 rows open the course editor by calendar and course id. Other status values only record
 * the tapped position and event on the activity.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.Navigator;

class ListClassAItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListClassA listClassA;
	
	ListClassAItemClickListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onItemClick( AdapterView parent, View v, int position, long id ) {
    	listClassA.selectedPosition = position;
    	listClassA.selectedEvent = listClassA.events.get( listClassA.selectedPosition );
    	if ( listClassA.selectedEvent.status == 2 ) {
    		Navigator.openEditEventForClass( listClassA, listClassA.selectedEvent.eventId );
		} else if ( listClassA.selectedEvent.status == 1 ) {
			Navigator.openEditCourse( listClassA, listClassA.selectedEvent.calendarId, listClassA.selectedEvent.courseId );
		}
    }
	
}
