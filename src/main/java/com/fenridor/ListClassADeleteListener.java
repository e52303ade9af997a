/*
 * When the dialog button is pressed, deletes the selected event through reminderManager. It toasts
 * success if the returned count is above 0 and failure otherwise.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class ListClassADeleteListener implements DialogInterface.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassADeleteListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onClick( DialogInterface dialog, int which ) {
		if ( listClassA.reminderManager.deleteEvent( listClassA.selectedEvent.eventId ) > 0 ) {
			Toast.makeText( listClassA, R.string.share_delete_success, Toast.LENGTH_SHORT ).show();
		} else {
			Toast.makeText( listClassA, R.string.share_delete_failed, Toast.LENGTH_SHORT ).show();
		}
		// The list and the empty view are refreshed in both cases.
		listClassA.refreshList();
		listClassA.updateEmptyView();
	}
	
}
