package com.fenridor.mod.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads and redraws the calendar activity's current view when the time, the date or the time
 * zone changes.
 */
class TimeChangeReceiver extends BroadcastReceiver {
	final CalendarActivity activity;

	TimeChangeReceiver(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshCurrentView();
	}
}
