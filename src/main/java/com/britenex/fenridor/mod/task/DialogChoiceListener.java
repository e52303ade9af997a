/*
 * Passes the index of the dialog entry the user picked, unchanged, to applyItemStatus of the
 * owning ListTaskItem.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class DialogChoiceListener implements DialogInterface.OnClickListener {

	ListTaskItem parentActivity;
	DialogChoiceListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentActivity.applyItemStatus(which);
	}
}
