/*
 * On a tap, moves the owner's cursor to that row and copies its columns into the owner's fields,
 * then opens edit dialog 102.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listen for event type item select click events
 */
class EventTypeItemClickListener implements AdapterView.OnItemClickListener {
	final PrefEventType owner;
	EventTypeItemClickListener(final PrefEventType context) {
		owner = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.position = (int) position;
		// The column order is fixed: 0 row id, 1 type id, 2 description, 3 short description, 4
		// abbreviation, 5 time type.
		owner.cursor.moveToPosition(owner.position);
		owner.rowId = owner.cursor.getLong(0);
		owner.typeId = owner.cursor.getInt(1);
		owner.description = owner.cursor.getString(2);
		owner.shortDescription = owner.cursor.getString(3);
		owner.abbreviation = owner.cursor.getString(4);
		owner.timeType = owner.cursor.getInt(5);
		owner.showDialog(102);
	}
}
