/*
 * Confirms deletion of the grade-scale row held in owner.selectedId.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class GradeDeleteConfirmListener implements DialogInterface.OnClickListener {
	final PrefGradeScale owner;
	GradeDeleteConfirmListener(PrefGradeScale owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a positive deleted count requeries the list and updates its empty view; otherwise a
		// toast reports failure.
		if(owner.dbAdapter.deleteMiscRecord(owner.selectedId) > 0) {
			owner.cursor.requery();
			owner.updateEmptyView();
		}else { Toast.makeText(owner, "Failed\nItem not deleted", Toast.LENGTH_LONG).show(); }
	}
}
