/*
 * Opens the course list for the tapped term, passing its id under mSelectedTermId. Before that it
 * stores the tapped position, id and name on the term list.
 */
package com.fenridor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListTermItemClickListener implements AdapterView.OnItemClickListener {
	final ListTerm	listTerm;

	ListTermItemClickListener(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View v, final int pos, final long id) {
		listTerm.selectedTermIndex = pos;
		// The cursor must be moved first because the name is read from its current row.
		listTerm.termCursor.moveToPosition(pos);
		listTerm.selectedObjId = id;
		listTerm.selectedObjName = listTerm.termCursor.getString(1);
		final Intent intent = new Intent();
		intent.setClass(listTerm, ListCourse.class);
		intent.putExtra("mSelectedTermId", listTerm.selectedObjId);
		listTerm.startActivity(intent);
	}
}
