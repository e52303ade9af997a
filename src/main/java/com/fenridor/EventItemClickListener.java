package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.Navigator;

/**
 * In multi-select mode a tap checks or unchecks the row; otherwise it opens the event editor.
 */
class EventItemClickListener implements AdapterView.OnItemClickListener {
	final ViewClassCr owner;

	EventItemClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		owner.selectedPosition = position;
		if (owner.viewMode == 1) {
			owner.eventAdapter.toggleSelection(position);
			owner.updateSelectionCount();
			return;
		}
		owner.eventCursor.moveToPosition(position);
		owner.selectedEvent = new EventRecord(owner.eventCursor);
		Navigator.openEditEventForClass(owner, owner.selectedEvent.eventId);
	}
}
