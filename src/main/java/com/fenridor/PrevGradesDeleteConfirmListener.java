package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class PrevGradesDeleteConfirmListener implements DialogInterface.OnClickListener {
	final PrefPrevGrades owner;
	PrevGradesDeleteConfirmListener(PrefPrevGrades owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletes the row in editId. Only a positive count requeries and reloads; otherwise a
		// toast reports failure.
		if(owner.db.deleteMiscRecord(owner.editId) > 0) {
			owner.gradesCursor.requery();
			owner.updateNoDataView();
		}else { Toast.makeText(owner, R.string.share_delete_failed, Toast.LENGTH_LONG).show(); }
	}
}
