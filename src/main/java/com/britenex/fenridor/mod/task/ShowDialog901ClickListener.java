/*
 * Shows the owning activity's dialog with id 901 when the attached view is clicked.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class ShowDialog901ClickListener implements View.OnClickListener {

	ListTaskItem parentActivity;
	ShowDialog901ClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		parentActivity.showDialog(901);				
	}
}
