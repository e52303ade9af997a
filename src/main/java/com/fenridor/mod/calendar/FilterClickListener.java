/*
 * Opens MonthActivity's managed dialog with id 5 when the view is tapped.
 */
package com.fenridor.mod.calendar;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final MonthActivity activity;
	
	FilterClickListener(MonthActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(5);
	}

}
