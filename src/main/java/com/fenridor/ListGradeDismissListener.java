/*
 * Removes dialog 1 from ListGrade when its button is pressed, so the dialog is created again the
 * next time it is shown.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListGradeDismissListener implements DialogInterface.OnClickListener {
	final ListGrade owner;

	ListGradeDismissListener(ListGrade owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// clean up
		owner.removeDialog(1);
	}
}
