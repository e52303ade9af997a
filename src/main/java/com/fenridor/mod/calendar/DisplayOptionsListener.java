/*
 * Handles ticks in MonthActivity's display options list: item 0 toggles week numbers, and any
 * other item toggles entry titles. Each change updates the activity flag and is stored with
 * commit. It is then applied to the visible month page, which reloads its events.
 */
package com.fenridor.mod.calendar;

import android.content.DialogInterface;

class DisplayOptionsListener implements DialogInterface.OnMultiChoiceClickListener {
	final MonthActivity activity;
	
	DisplayOptionsListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if(which == 0){
			activity.showWeekNumbers = isChecked;
    	activity.prefsEditor.putBoolean("show_week_num", isChecked);
    	activity.prefsEditor.commit();
    	MonthView view = (MonthView) activity.switcher.getCurrentView();
    	view.setShowWeekNumbers(activity.showWeekNumbers);
      view.reloadEvents();
    } else {
    	activity.showEntryTitles = isChecked;
    	activity.prefsEditor.putBoolean("calendar_show_entries", isChecked);
    	activity.prefsEditor.commit();
    	MonthView view = (MonthView) activity.switcher.getCurrentView();
    	view.setShowEntryTitles(activity.showEntryTitles);
      view.reloadEvents();
    }
	}
}
