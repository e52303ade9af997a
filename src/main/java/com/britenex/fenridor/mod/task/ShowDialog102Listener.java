/*
 * Opens dialog 102 and discards the cached dialog 101, so 101 is created afresh when it is shown
 * again.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ShowDialog102Listener implements DialogInterface.OnClickListener {

	ListTaskItem parentActivity;
	ShowDialog102Listener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentActivity.showDialog(102);
		parentActivity.removeDialog(101);				
	}
	
}
