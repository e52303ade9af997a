/*
 * Dialog button handler that removes dialog 503 without saving, so the next showDialog(503)
 * rebuilds it.
 */
package com.fenridor;

import android.content.DialogInterface;

class ViewClassCrCancelListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrCancelListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.removeDialog(503);
	}
}
