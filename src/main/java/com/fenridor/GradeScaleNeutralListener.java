/*
 * Dialog button handler that only removes dialog 101, with the same effect as the negative
 * button's handler.
 */
package com.fenridor;

import android.content.DialogInterface;

class GradeScaleNeutralListener implements DialogInterface.OnClickListener {
	final PrefGradeScale owner;
	GradeScaleNeutralListener(PrefGradeScale parent) { this.owner = parent; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.removeDialog(101);
	}
}
