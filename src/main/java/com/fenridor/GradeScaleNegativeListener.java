/*
 * Dialog button handler that removes dialog 101 from PrefGradeScale, so the next showDialog(101)
 * builds a new one.
 */
package com.fenridor;

import android.content.DialogInterface;

class GradeScaleNegativeListener implements DialogInterface.OnClickListener {
	final PrefGradeScale owner;
	GradeScaleNegativeListener(PrefGradeScale owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.removeDialog(101);
	}
}
