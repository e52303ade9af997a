/*
 * A tapped event row is loaded into owner.selectedEvent the same way the context menu loads it,
 * and the class event editor is then opened with its eventId.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.EventRecord;
import com.fenridor.data.Navigator;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
	final ListClassWk owner;

	ClassItemClickListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// toCursorPosition maps the clicked list position to the cursor row before that row is
		// read.
		owner.selectedPosition = owner.listAdapter.toCursorPosition(position);
		owner.eventCursor.moveToPosition(owner.selectedPosition);
		owner.selectedEvent = new EventRecord();
		owner.selectedEvent.load(owner.eventCursor);
		owner.selectedEvent.formatDates(owner);
		Navigator.openEditEventForClass(owner, owner.selectedEvent.eventId);
	}
}
