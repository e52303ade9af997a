/*
 * Moves MonthActivity back one month from the date shown on the visible month page, then shows it
 * through showTime.
 */
package com.fenridor.mod.calendar;

import android.text.format.Time;
import android.view.View;

import java.util.Calendar;

class MonthPrevListener implements View.OnClickListener {
	final MonthActivity activity;
	
	MonthPrevListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		MonthView view = (MonthView) activity.switcher.getCurrentView();
  	final Time temp = view.getTime();
		// 표시 중인 날짜에서 한 달 뺌.
		Calendar calendar = Calendar.getInstance();
		calendar.set(temp.year, temp.month, temp.monthDay);
	 // Calendar.add clamps the day, so 31 March becomes the last day of February; the time of day
	 // comes from the current clock, since set only replaced the date fields.
	 calendar.add(Calendar.MONTH, -1);
	 temp.set(calendar.getTimeInMillis());
	 activity.showTime(temp, true);
	}

}
