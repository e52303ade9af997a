/*
 * Dialog button handler for EditCourse that removes dialog 3, so a later showDialog(3) builds it
 * afresh.
 */
package com.fenridor;

import android.content.DialogInterface;

class EditCourseCancelListener implements DialogInterface.OnClickListener {
	final EditCourse owner;
	EditCourseCancelListener(EditCourse owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.removeDialog(3);
	}
}
