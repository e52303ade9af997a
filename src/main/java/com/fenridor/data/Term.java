/*
 * Holds one term row. A new Term has id -1, empty text and a one-week span starting now.
 * readFromCursor overwrites the first five TERM_COLS columns and leaves tag and memo unchanged.
 */
package com.fenridor.data;

import android.database.Cursor;
import android.text.format.DateUtils;

public class Term {
	public static final String[] columns = DbAdapter.TERM_COLS;
	
	public long id;
	public String title;
	public String detail;
	public long startTime;
	public long endTime;
	public String tag;
	public String memo;
	
	public Term() {
		id = -1;
		title = "";
		detail = "";
		startTime = System.currentTimeMillis();
		endTime = startTime + DateUtils.WEEK_IN_MILLIS;
		tag = "";
		memo = "";
	}
	
	public void readFromCursor(Cursor cursor) {
		id = cursor.getLong(0);
		title = cursor.getString(1);
		detail = cursor.getString(2);
		startTime = cursor.getLong(3);
		endTime = cursor.getLong(4);
		
		if (title == null) title = "";
		if (detail == null) detail = "";
	}
}
