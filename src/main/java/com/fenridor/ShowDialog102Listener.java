/*
 * Dialog button handler that only opens PrefGradeScale's dialog 102, with no state changes
 * beforehand.
 */
package com.fenridor;

import android.content.DialogInterface;

class ShowDialog102Listener implements DialogInterface.OnClickListener {
	final PrefGradeScale owner;
	ShowDialog102Listener(PrefGradeScale owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.showDialog(102);
	}
}
