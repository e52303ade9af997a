/*
 * Opens the activity's options menu when the view is tapped.
 */
package com.fenridor.mod.calendar;

import android.view.View;

class OpenMenuListener implements View.OnClickListener {
	final MonthActivity activity;
	
	OpenMenuListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.openOptionsMenu();
	}
}
