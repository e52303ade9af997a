/*
 * Row tap handler that stores the tapped position and row id, so dialog 102 opens in edit mode for
 * that row.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class PrevGradesItemClickListener implements AdapterView.OnItemClickListener {
	final PrefPrevGrades owner;
	PrevGradesItemClickListener(PrefPrevGrades owner) { this.owner = owner; }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedPosition = position;
		owner.editId = id;
		owner.showDialog(102);
	}
}
