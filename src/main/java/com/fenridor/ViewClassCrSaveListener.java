/*
 * Save handler for the date label dialog: turns the trimmed title and selected status into an
 * insert, update or delete keyed by dayMillis, then redraws the calendar and removes dialog 503.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.ColorRepository;

class ViewClassCrSaveListener  implements DialogInterface.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrSaveListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming makes a title of only spaces count as empty.
		owner.eventTitle = owner.titleEdit.getText().toString().trim();
		owner.eventStatus = owner.selectedStatus;
		ColorRepository colors = new ColorRepository(owner, owner.dbHelper);
		// dateLabelId -1 means no entry exists yet. A non-empty title inserts one; an empty title
		// saves nothing.
		if(owner.dateLabelId == -1L){
			if(owner.eventTitle.length() > 0) {
				colors.insertEntry(owner.dayMillis, owner.eventTitle, owner.eventStatus);
			}
		}else {
			// For an existing entry, clearing the title deletes it rather than storing an empty
			// label.
			if(owner.eventTitle.length() > 0) {
				colors.updateEntry(owner.dayMillis, owner.eventTitle, owner.eventStatus);
			}else { colors.deleteEntry(owner.dayMillis); }
		}
		owner.refreshCalendar();
		owner.removeDialog(503);
	}
}
