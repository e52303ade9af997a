/*
 * Entry 0 of the dialog shows dialog 111 and entry 1 shows dialog 112. Any other index does
 * nothing.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class SubMenuClickListener implements DialogInterface.OnClickListener {
	ListTaskItem parentActivity;
	SubMenuClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0: 
			parentActivity.showDialog(111);
			break;
		case 1:
			parentActivity.showDialog(112);
			break;
		}
	}
}
