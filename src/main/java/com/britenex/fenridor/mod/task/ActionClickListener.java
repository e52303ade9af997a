/*
 * Forwards every click on the attached view to toggleSelectionMode of the owning ListTaskItem.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	ListTaskItem parentActivity;
	ActionClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		parentActivity.toggleSelectionMode();
	}
}
