/*
 * Selects the current moment in MonthActivity, passing false to setSelectedTime, then opens its
 * managed dialog with id 1.
 */
package com.fenridor.mod.calendar;

import android.view.View;

class TodayClickListener implements View.OnClickListener {
	final MonthActivity activity;
	
	TodayClickListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		final long now = System.currentTimeMillis();
		activity.setSelectedTime(now, false);
		activity.showDialog(1);
	}
}
