/*
 * Delete handler for the date label dialog: removes the stored entry for dayMillis, then redraws
 * the calendar and discards dialog 503.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.ColorRepository;

class ViewClassCrDeleteListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrDeleteListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dateLabelId -1 means no entry exists, so nothing is deleted.
		if(owner.dateLabelId != -1L) {
			ColorRepository colors = new ColorRepository(owner, owner.dbHelper);
			colors.deleteEntry(owner.dayMillis);
		}
		owner.refreshCalendar();
		owner.removeDialog(503);
	}
}
