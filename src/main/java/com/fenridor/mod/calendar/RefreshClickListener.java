package com.fenridor.mod.calendar;

import android.view.View;

/**
 * Opens the activity's date picker.
 */
class RefreshClickListener implements View.OnClickListener {
	final MonthActivity activity;
	
	RefreshClickListener(MonthActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
   	activity.showDatePicker();
	}

}
