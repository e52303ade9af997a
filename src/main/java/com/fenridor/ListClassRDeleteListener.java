package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * When the dialog button is pressed, deletes the selected event through reminderManager. It toasts
 * success if the returned count is above 0 and failure otherwise.
 */
class ListClassRDeleteListener implements DialogInterface.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassRDeleteListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( DialogInterface dialog, int which ) {
		if ( listClassR.reminderManager.deleteEvent( listClassR.selectedEvent.eventId ) > 0 ) {
			Toast.makeText( listClassR, R.string.share_delete_success, Toast.LENGTH_SHORT ).show();
		} else {
			Toast.makeText( listClassR, R.string.share_delete_failed, Toast.LENGTH_SHORT ).show();
		}
		// The cursor and the empty view are refreshed in both cases.
		listClassR.refreshCursor();
		listClassR.updateEmptyView();
	}
	
}
