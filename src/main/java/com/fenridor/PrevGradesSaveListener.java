package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

import com.britenex.share.utils.MiscUtils;

class PrevGradesSaveListener implements DialogInterface.OnClickListener {
	final PrefPrevGrades owner;
	PrevGradesSaveListener(PrefPrevGrades owner) { this.owner = owner; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String title = owner.titleInput.getText().toString();
		String units = owner.unitInput.getText().toString();
		String grade = owner.gradeInput.getText().toString();
		// Units reach the database as the int from floatToCents, not as the typed float.
		float unitFloat = MiscUtils.parseFloatSafe(units);
		int unitInt = MiscUtils.floatToCents(unitFloat);
		// A non-negative editId edits that row; -1 from the add button inserts.
		if(owner.editId >= 0) {	//--Edit
			if(owner.db.updateMiscType7(owner.editId, title, unitInt, grade) <= 0) {
				Toast.makeText(owner, R.string.share_update_failed, Toast.LENGTH_LONG).show();
			}
		}else {	//--Add
			// After an insert, editId holds the new row id, so saving again updates that row.
			owner.editId = owner.db.insertMiscType7(title, unitInt, grade);
			if(owner.editId <= 0) {
				Toast.makeText(owner, R.string.share_insert_failed, Toast.LENGTH_LONG).show();
			}
		}
		// The list is refreshed even when the write failed.
		owner.gradesCursor.requery();
		owner.updateNoDataView();
	}
}
