/*
 * Builds a picker over all terms, whose order is left to queryTerms; TermClickListener maps a
 * tapped row back to its id for the given listener.
 */
package com.britenex.fenridor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;

public class TermDialog extends AlertDialog.Builder {
	final TermSelectListener listener;

	public TermDialog(Context context, DbAdapter mgr, TermSelectListener aListener) {
		super(context);

		// set actual listener
		listener = aListener;

		// build choice list
		Cursor c = mgr.queryTerms(new String[] {"_id", "title"});
		int numRecs = c.getCount();
		long[] ids = new long[numRecs];
		String[] choices = new String[numRecs];
		// Rows are copied out before close, so the listener keeps them; no terms gives an empty
		// list.
		for(int i=0; i<numRecs; i++) {
			c.moveToPosition(i);
			ids[i] = c.getLong(0);
			choices[i] = c.getString(1);
		}
		c.close();
		// build dialog
		setTitle("Terms");
		setItems(choices, new TermClickListener(this, ids, choices));
		setNegativeButton(R.string.share_close, null);
	}
}
