/*
 * Loads the tapped grade-scale row into PrefGradeScale fields and opens a freshly built dialog 101
 * to edit it.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class GradeScaleItemClickListener implements AdapterView.OnItemClickListener {
	final PrefGradeScale owner;
	GradeScaleItemClickListener(PrefGradeScale parent) { this.owner = parent; }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.selectedPosition = position;
		// The cursor must be moved first; columns 0, 1 and 2 are read as id, letter and value.
		owner.cursor.moveToPosition(owner.selectedPosition);
		owner.selectedId = owner.cursor.getLong(0);
		owner.letterGrade = owner.cursor.getString(1);
		owner.gradeValue = owner.cursor.getInt(2);
		owner.removeDialog(101);
		owner.showDialog(101);
	}
}
