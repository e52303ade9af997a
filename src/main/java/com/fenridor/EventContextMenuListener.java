/*
 * Handles a long press on a row of the Events list. It moves ViewClassCr's eventCursor to that
 * row, builds an EventRecord from it with formatted dates, and stores the position and record on
 * the owner. The menu items then depend on the record's type, attended flag, attachUri and
 * attachment count.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;

/**
 * Builds the event menu of the Events page and stores the pressed row as selectedEvent. Item ids
 * are those handled in ViewClassCr.onContextItemSelected.
 */
class EventContextMenuListener implements View.OnCreateContextMenuListener {
	final ViewClassCr owner;

	EventContextMenuListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo contextInfo;
		try {
			// Menu info of another kind is ignored, so no items are added and the owner's
			// selection stays as it was.
			contextInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			return;
		}
		owner.selectedPosition = contextInfo.position;
		// The record is read from whatever row the cursor points to, so the position must exist in
		// eventCursor.
		owner.eventCursor.moveToPosition(owner.selectedPosition);
		owner.selectedEvent = new EventRecord(owner.eventCursor);
		owner.selectedEvent.formatDates(owner);
		// type must be a valid index into typeNames, or this line throws.
		menu.setHeaderTitle(EventTypes.typeNames[owner.selectedEvent.type] + " menu");
		menu.add(0, 0, 0, R.string.common_edit);
		menu.add(0, 1, 0, R.string.common_delete);
		// Type 0 events are classes, which are attended; other types are completed.
		if (owner.selectedEvent.type == 0) {
			// An attended value of 0 offers item 2 to mark the event; any other value offers item
			// 3 to unmark it, so only one of the two appears.
			if (owner.selectedEvent.attended == 0) {
				menu.add(0, 2, 0, R.string.common_mark_attend);
			} else {
				menu.add(0, 3, 0, R.string.common_mark_unattend);
			}
		} else {
			if (owner.selectedEvent.attended == 0) {
				menu.add(0, 2, 0, R.string.common_mark_completed);
			} else {
				menu.add(0, 3, 0, R.string.common_mark_not_complete);
			}
		}
		menu.add(0, 5, 0, R.string.common_send);
		// Item 4 keeps the same id either way; only its label changes, depending on whether
		// attachUri is set.
		if (owner.selectedEvent.attachUri != null && owner.selectedEvent.attachUri.length() > 0) {
			menu.add(0, 4, 0, R.string.gcal_sync_manual_update);
		} else {
			menu.add(0, 4, 0, R.string.gcal_sync_manual_create);
		}
		menu.add(0, 9, 0, R.string.common_reminder);
		String attachCount = "";
		// For example, an attachCount of 3 gives a label ending in " (3)"; zero or less adds
		// nothing.
		if (owner.selectedEvent.attachCount > 0) {
			attachCount = " (" + owner.selectedEvent.attachCount + ")";
		}
		menu.add(0, 6, 0, owner.getString(R.string.common_attachment) + attachCount);
		menu.add(0, 7, 0, R.string.common_shortcut);
	}
}
