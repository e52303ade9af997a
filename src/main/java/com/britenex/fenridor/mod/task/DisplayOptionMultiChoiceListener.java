/*
 * Records a ticked or unticked display option both in the activity's displayOptionValues array and
 * in its preferences, then reloads the item list.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class DisplayOptionMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	ListTaskItem parentActivity;
	
	DisplayOptionMultiChoiceListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// The checkbox index is used both here and in displayOptionKeys, so the two arrays must
		// list the options in the same order.
		parentActivity.displayOptionValues[which] = isChecked;
		
		// save the display option preference setting and update the list
		parentActivity.prefsEditor.putBoolean(ListTaskItem.displayOptionKeys[which], isChecked);
		parentActivity.prefsEditor.commit();
        parentActivity.loadItems();
	}
}
