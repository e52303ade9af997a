/*
 * Advances MonthActivity one month from the date shown on the visible month page and shows it with
 * true as showTime's second argument.
 */
package com.fenridor.mod.calendar;

import android.text.format.Time;
import android.view.View;

import java.util.Calendar;

class MonthNextListener implements View.OnClickListener {
	final MonthActivity activity;
	
	MonthNextListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		MonthView view = (MonthView) activity.switcher.getCurrentView();
  	final Time temp = view.getTime();
		Calendar calendar = Calendar.getInstance();
		calendar.set(temp.year, temp.month, temp.monthDay);
	 // Calendar.add clamps the day to the new month's length, so 31 January becomes the last day
	 // of February.
	 calendar.add(Calendar.MONTH, 1);
	 temp.set(calendar.getTimeInMillis());
	 activity.showTime(temp, true);
	  
	}

}
