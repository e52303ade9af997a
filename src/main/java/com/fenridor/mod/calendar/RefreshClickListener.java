/*
 * Shared click handler whose action depends on the constructor used: with a MonthActivity it opens
 * that activity's date picker, and with a CalendarActivity it reloads and redraws the visible day
 * page.
 */
package com.fenridor.mod.calendar;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MonthActivity activity;
	final CalendarActivity calendarActivity;
	
	RefreshClickListener(MonthActivity context) {
		activity = context;
		calendarActivity = null;
	}

    /**
     * Click listener that calls refreshCurrentView() on the activity.
     */
    RefreshClickListener(CalendarActivity activity) {
        this.activity = null;
        this.calendarActivity = activity;
    }

	@Override
	public void onClick(View v) {
		// Each constructor sets one field and leaves the other null, so this test selects the
		// branch.
		if (activity != null) {
   	activity.showDatePicker();
		} else {
			calendarActivity.refreshCurrentView();
		}
	}

}
