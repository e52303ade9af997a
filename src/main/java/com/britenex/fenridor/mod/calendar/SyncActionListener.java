/*
 * Handles the item picked in the sync action dialog. Item 0 updates the calendar event from the
 * owner's stored event fields. Item 1 deletes the event and clears its stored URI by calling
 * setClassText with an empty string. A toast reports success only when the provider reports more
 * than zero rows affected.
 */
package com.britenex.fenridor.mod.calendar;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.MyApp;

class SyncActionListener implements DialogInterface.OnClickListener {
	/**
	 * Its event fields were set by the sync call that built the dialog.
	 */
	final GoogleCalendarSync owner;

	SyncActionListener(GoogleCalendarSync owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These defaults are what gets logged when "which" is neither 0 nor 1, since no branch
		// then runs.
		int record = -1;
		int record2 = 0;
		switch (which) {
		case 0:
			record = owner.updateEvent(owner.eventUri, owner.eventTitle,
					owner.eventNote, owner.eventLocation, owner.eventStart,
					owner.eventEnd, owner.eventType);
			if (record > 0)
				Toast.makeText(owner.context,
						R.string.gcalsync_sync_update_success,
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(owner.context,
						R.string.gcalsync_sync_update_failed,
						Toast.LENGTH_SHORT).show();

			break;
		case 1:
			record = owner.deleteEvent(owner.eventUri);
			// The stored URI is cleared whatever the delete result, so the next sync creates a new
			// event.
			record2 = owner.callback.setClassText(owner.eventId, "");

			if (record > 0)
				Toast.makeText(owner.context,
						R.string.gcalsync_sync_delete_success,
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(owner.context,
						R.string.gcalsync_sync_delete_failed,
						Toast.LENGTH_SHORT).show();
			break;
		}
		if (MyApp.debugEnabled)
			Log.e("GoogleCalendar", "update count: " + record + "/" + record2);
	}

}
