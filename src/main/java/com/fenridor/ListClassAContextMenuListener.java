/*
 * Builds the long-press menu for one row of the class list. It stores the pressed position and
 * event in selectedPosition and selectedEvent; the delete and share listeners later act on them.
 * An attach uri whose target the attachment manager no longer finds is cleared. The attachment
 * count and any future reminder time are added to item labels.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

class ListClassAContextMenuListener implements View.OnCreateContextMenuListener {
	
	final ListClassA listClassA;
	
	ListClassAContextMenuListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo ) {
    	String lblAttachAttTime = "";
    	String lblReminderTime = "";
        AdapterView.AdapterContextMenuInfo contextInfo = null;

        // If menuInfo is not an adapter row info, the method returns before any item is added.
        try {
        	contextInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }

        listClassA.selectedPosition = contextInfo.position;
    	listClassA.selectedEvent = listClassA.events.get( listClassA.selectedPosition );

    	// For example, attachCount 3 gives the suffix " (3)", which is appended to the attachment
    	// item at the end.
    	if ( listClassA.selectedEvent.attachCount > 0 ) {
    		lblReminderTime = " (" + listClassA.selectedEvent.attachCount + ")";
    	}
    	
    	if ( listClassA.selectedEvent.attachUri != null && listClassA.selectedEvent.attachUri.length() > 0 ) {
			// The uri is cleared both in the database and in memory, so the sync item below takes
			// the create label.
			if ( listClassA.attachmentManager.doesEventExist( listClassA.selectedEvent.attachUri ) == false ) {
				// attached file is gone; clear its attach uri
				listClassA.dbHelper.setClassText( listClassA.selectedEvent.eventId, "" );
				listClassA.events.get( listClassA.selectedPosition ).attachUri = "";
				listClassA.selectedEvent.attachUri = "";
			}
    	}
    	
    	// Only a future reminderTime is shown, as day-month, short weekday and time, on the
    	// reminder item.
    	if ( listClassA.selectedEvent.reminderTime > System.currentTimeMillis() ) {
    		long attachDate = listClassA.selectedEvent.reminderTime;
			String attachDateMyString = DateTimeUtils.formatDayMonth( MyApp.weekStartDay, attachDate );
			String attachDayOfWeek = DateTimeUtils.formatDayOfWeek( listClassA, "EE", attachDate );
			String attachTimeMyString = DateTimeUtils.formatTimeStyled( MyApp.backupMode, attachDate, "h:mm" );
			lblAttachAttTime = " (" + attachDateMyString + " " + attachDayOfWeek + ", " + attachTimeMyString + ")";
    	}
    	String title = "";

		// Status values other than 0, 1 and 2 leave the header title empty. For status 2 the row's
		// type indexes EventTypes.typeNames.
		switch ( listClassA.selectedEvent.status ) {
		case 0:
			title = "Term menu";
			break;
		case 1:
			title = "Course menu";
			break;
		case 2:
			title = EventTypes.typeNames[listClassA.selectedEvent.type] + " menu";
			break;
		}

    	menu.setHeaderTitle( title );
        // Edit (10), attachment (15) and shortcut (16) appear for every row. Ids 11 to 14, 17 and
        // 18 appear only for status 2 rows.
        menu.add( 0, 10, 0, R.string.common_edit );
        if ( listClassA.selectedEvent.status == 2 ) {
			menu.add( 0, 11, 0, R.string.common_delete );
			// Type 0 uses attend wording and other types use completion wording. In both cases the
			// id is 12 when attended is 0 and 13 otherwise.
			if ( listClassA.selectedEvent.type == 0 ) {
				if ( listClassA.selectedEvent.attended == 0 ) {
					menu.add( 0, 12, 0, R.string.common_mark_attend );
				} else {
					menu.add( 0, 13, 0, R.string.common_mark_unattend );
				}
			} else {
				if ( listClassA.selectedEvent.attended == 0 ) {
					menu.add( 0, 12, 0, R.string.common_mark_completed );
				} else {
					menu.add( 0, 13, 0, R.string.common_mark_not_complete );
				}
			}
			menu.add( 0, 14, 0, R.string.common_send );
			// Item 17 keeps the same id but reads update if an attach uri is still set after the
			// check above, and create if not.
			if ( listClassA.selectedEvent.attachUri != null && listClassA.selectedEvent.attachUri.length() > 0 ) {
				menu.add( 0, 17, 0, R.string.gcal_sync_manual_update );
			} else {
				menu.add( 0, 17, 0, R.string.gcal_sync_manual_create );
			}
			// The reminder item carries the future reminder-time suffix built above, or no suffix.
			menu.add( 0, 18, 0, listClassA.getString( R.string.common_reminder ) + lblAttachAttTime );
		}
		menu.add( 0, 15, 0, listClassA.getString( R.string.common_attachment ) + lblReminderTime );
        menu.add( 0, 16, 0, R.string.common_shortcut );
    }
	
}
