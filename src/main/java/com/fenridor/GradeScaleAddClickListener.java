/*
 * Opens a freshly built dialog 101 after setting selectedId to -1; removing first stops showDialog
 * from reusing the previous dialog.
 */
package com.fenridor;

import android.view.View;

class GradeScaleAddClickListener implements View.OnClickListener {
	final PrefGradeScale owner;
	GradeScaleAddClickListener(PrefGradeScale parent) { this.owner = parent; }

	@Override
	public void onClick(View v) {
		owner.selectedId = -1L;	// add mode
		owner.removeDialog(101);
		owner.showDialog(101);
	}
}
