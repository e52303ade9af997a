/*
 * Holder for one list row read from a cursor. The Cursor constructor resets the defaults, then
 * copies columns 0 to 3 and 5 to 8, leaving column 4 unread.
 */
package com.fenridor.data;

import android.database.Cursor;

public class ItemSummary {
	public long id;
	public int kind;
	public long parentId;
	public int status;
	public String primaryText;
	public String secondaryText;
	public String title;
	public String subtitle;
	
	public ItemSummary() {
		reset();
	}
	
	public ItemSummary(Cursor cursor) {
		reset();
		readCursor(cursor);
	}
	
	/**
	 * Does not touch subtitle, so a new instance keeps it null until readCursor runs; kind
	 * defaults to 2 and both ids to -1.
	 */
	public void reset() {
		id = -1;
		title = "";
		primaryText = "";
		secondaryText = "";
		status = 0;
		parentId = -1;
		kind = 2;
	}
	
	public void readCursor(Cursor cursor) {
		id = cursor.getLong(0);
		kind = cursor.getInt(1);
		parentId = cursor.getLong(2);
		status = cursor.getInt(3);
		primaryText = cursor.getString(5);
		secondaryText = cursor.getString(6);
		title = cursor.getString(7);
		subtitle = cursor.getString(8);
	}
}
