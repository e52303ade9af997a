/*
 * Builds a course picker for one term, with titles sorted ignoring case; CourseClickListener maps
 * a tapped row back to its id for the given listener.
 */
package com.britenex.fenridor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;

public class CourseDialog extends AlertDialog.Builder {
	final CourseSelectListener listener;

	public CourseDialog(Context context, DbAdapter mgr, CourseSelectListener aListener, long aTermId) {
		super(context);

		// set actual listener
		listener = aListener;

		// build choice list
		Cursor c = mgr.queryCoursesByTerm(new String[] {"_id", "title"}, aTermId, "title COLLATE NOCASE");
		int numRecs = c.getCount();
		long[] ids = new long[numRecs];
		String[] choices = new String[numRecs];
		// Rows are copied out before the cursor is closed, so the listener keeps them; an empty
		// term gives an empty list.
		for(int i=0; i<numRecs; i++) {
			c.moveToPosition(i);
			ids[i] = c.getLong(0);
			choices[i] = c.getString(1);
		}
		c.close();
		// build dialog
		setTitle("Courses");
		setItems(choices, new CourseClickListener(this, ids, choices));
		setNegativeButton(R.string.share_close, null);
	}
}
