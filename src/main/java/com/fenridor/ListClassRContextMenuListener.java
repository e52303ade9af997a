/*
 * Builds the long-press menu for one row of the reminder list. It reads the pressed row from the
 * reminder cursor into a new EventRecord kept as selectedEvent. An attach uri the attachment
 * manager no longer finds is cleared. The attachment count and any future reminder time are added
 * to item labels.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

class ListClassRContextMenuListener implements View.OnCreateContextMenuListener {
	
	final ListClassR listClassR;
	
	ListClassRContextMenuListener( ListClassR activity ) {
		listClassR = activity;
	}
	
	public void onCreateContextMenu( ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo ) {
    	String attachTimeString = "";
    	String tmpString1 = "";
        AdapterView.AdapterContextMenuInfo contextInfo = null;

        try {
        	contextInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }
        
        listClassR.selectedPosition = contextInfo.position;
    	// The cursor is moved to the pressed row before EventRecord reads it. The record's dates
    	// are then formatted for this activity.
    	listClassR.reminderCursor.moveToPosition( listClassR.selectedPosition );
    	listClassR.selectedEvent = new EventRecord( listClassR.reminderCursor );
    	listClassR.selectedEvent.formatDates( listClassR );

		// For example, attachCount 2 gives the suffix " (2)" on the attachment item.
		if ( listClassR.selectedEvent.attachCount > 0 ) {
			tmpString1 = " (" + listClassR.selectedEvent.attachCount + ")";
		}
		if ( listClassR.selectedEvent.attachUri != null && listClassR.selectedEvent.attachUri.length() > 0 ) {
			// A missing target clears the stored text and reloads the cursor. The in-memory record
			// is cleared too, so item 17 takes the create label.
			if ( listClassR.attachmentManager.doesEventExist( listClassR.selectedEvent.attachUri ) == false ) {
				// attached file is gone; clear its attach uri
				listClassR.dbHelper.setClassText( listClassR.selectedEvent.eventId, "" );
				listClassR.refreshCursor();
				listClassR.selectedEvent.attachUri = "";
			}
		}
		// Only a future reminderTime is shown, as day-month, short weekday and time, on the
		// reminder item.
		if ( listClassR.selectedEvent.reminderTime > System.currentTimeMillis() ) {
	    	long attachDate = listClassR.selectedEvent.reminderTime;
			String dateString = DateTimeUtils.formatDayMonth( MyApp.weekStartDay, attachDate );
			String dayString = DateTimeUtils.formatDayOfWeek( listClassR, "EE", attachDate );
			String timeString = DateTimeUtils.formatTimeStyled( MyApp.backupMode, attachDate, "h:mm" );
			attachTimeString = " (" + dateString + " " + dayString + ", " + timeString + ")";
    	}
		// The title always comes from typeNames indexed by the row's type, whatever its status.
		String title = EventTypes.typeNames[listClassR.selectedEvent.type] + " menu";
    	menu.setHeaderTitle( title );
        menu.add( 0, 10, 0, R.string.common_edit );
        // Only status 2 rows get delete, mark, send, sync (17) and reminder items. Ids 12 and 13
        // follow attended, and their wording follows whether type is 0.
        if ( listClassR.selectedEvent.status == 2 ) {
			menu.add( 0, 11, 0, R.string.common_delete );
			if ( listClassR.selectedEvent.type == 0 ) {
				if ( listClassR.selectedEvent.attended == 0 ) {
					menu.add( 0, 12, 0, R.string.common_mark_attend );
				} else {
					menu.add( 0, 13, 0, R.string.common_mark_unattend );
				}
			} else {
				if ( listClassR.selectedEvent.attended == 0 ) {
					menu.add( 0, 12, 0, R.string.common_mark_completed );
				} else {
					menu.add( 0, 13, 0, R.string.common_mark_not_complete );
				}
			}
			menu.add( 0, 14, 0, R.string.common_send );
			if ( listClassR.selectedEvent.attachUri != null && listClassR.selectedEvent.attachUri.length() > 0 ) {
				menu.add( 0, 17, 0, R.string.gcal_sync_manual_update );
			} else {
				menu.add( 0, 17, 0, R.string.gcal_sync_manual_create );
			}
			menu.add( 0, 18, 0, listClassR.getString( R.string.common_reminder ) + attachTimeString );
		}
		// Attachment (15) and shortcut (16) are added for every row.
		menu.add( 0, 15, 0, listClassR.getString( R.string.common_attachment ) + tmpString1 );
		menu.add( 0, 16, 0, R.string.common_shortcut );
    }
	
}
