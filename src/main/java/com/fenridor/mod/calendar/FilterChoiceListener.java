/*
 * Forwards each tick in a multi-choice list to MonthActivity.setTypeChecked, passing the item
 * index and its new state.
 */
package com.fenridor.mod.calendar;

import android.content.DialogInterface;

class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MonthActivity activity;
	
	FilterChoiceListener(MonthActivity context) {
		this.activity = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		activity.setTypeChecked(which, isChecked);
	}
}
