package com.fenridor.mod.calendar;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.britenex.share.mod.calendar.CalendarPrefs;

import java.util.Calendar;

/**
 * Week layout and intent helpers shared by the calendar screens.
 */
class CalendarSettings {
	static final String EXTRA_BEGIN_TIME = "beginTime";

	/**
	 * The first day of the week of the device locale, as a Calendar constant (SUNDAY is 1).
	 */
	static int getFirstDayOfWeek(Context context) {
		return CalendarPrefs.getFirstDayOfWeek(context) + Calendar.SUNDAY;
	}

	/**
	 * The day of the week shown in a column, as a Calendar constant: column 0 holds firstDayOfWeek.
	 */
	static int dayOfColumn(int column, int firstDayOfWeek) {
		return (firstDayOfWeek - 1 + column) % 7 + 1;
	}

	static boolean isSundayColumn(int column, int firstDayOfWeek) {
		return dayOfColumn(column, firstDayOfWeek) == Calendar.SUNDAY;
	}

	static boolean isSaturdayColumn(int column, int firstDayOfWeek) {
		return dayOfColumn(column, firstDayOfWeek) == Calendar.SATURDAY;
	}

	/**
	 * The time the intent asks for, or 0 when it carries none.
	 */
	static long getMillisFromIntent(Intent intent) {
		return intent.getLongExtra(EXTRA_BEGIN_TIME, 0);
	}

	/**
	 * The time the intent asks for, or now when it carries none.
	 */
	static Time getTimeFromIntent(Intent intent) {
		Time time = new Time();
		long millis = getMillisFromIntent(intent);
		if (millis > 0) {
			time.set(millis);
		} else {
			time.setToNow();
		}
		return time;
	}
}
