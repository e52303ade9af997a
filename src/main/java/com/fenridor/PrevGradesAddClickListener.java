/*
 * Add button handler that sets editId to -1, so dialog 102 saves a new previous-grade row.
 */
package com.fenridor;

import android.view.View;

class PrevGradesAddClickListener implements View.OnClickListener {
	final PrefPrevGrades owner;
	PrevGradesAddClickListener(PrefPrevGrades owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {
		owner.editId = -1L;
		owner.showDialog(102);
	}
}
