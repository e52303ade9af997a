/*
 * Maps a three-entry item dialog to dialogs. Entry 0 rebuilds and shows 104, entry 1 shows 105 and
 * entry 2 shows 113. Any other index does nothing.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ItemMenuClickListener implements DialogInterface.OnClickListener {
	ListTaskItem parentActivity;
	ItemMenuClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0: 
			// Removing the dialog first discards the cached instance, so showDialog creates it
			// again from current data.
			parentActivity.removeDialog(104);
			parentActivity.showDialog(104);
			break;
		case 1:
			parentActivity.showDialog(105);
			break;
		case 2:
			parentActivity.showDialog(113);
			break;
		}
	}
}
