/*
 * Shows the owning activity's dialog with id 900 when the attached view is clicked.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class ShowDialog900ClickListener implements View.OnClickListener {

	ListTaskItem parentActivity;
	ShowDialog900ClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		parentActivity.showDialog(900);				
	}
}
