/*
 * Starts an export on the owner, passing the index of the chosen dialog item to startExport.
 */
package com.fenridor;

import android.content.DialogInterface;

class ClassOptionChoiceListener implements DialogInterface.OnClickListener {
	final ListClassWk owner;

	ClassOptionChoiceListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startExport(which);
	}
}
