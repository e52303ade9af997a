package com.britenex.share.mod.calendar;

import android.content.Context;

import java.util.Calendar;

/**
 * Calendar display settings.
 */
public class CalendarPrefs {

	/**
	 * The first day of the week of the device locale, counted from 0 for Sunday (as
	 * android.text.format.Time numbers its days).
	 */
	public static int getFirstDayOfWeek(Context context) {
		return Calendar.getInstance(context.getResources().getConfiguration().locale).getFirstDayOfWeek() - Calendar.SUNDAY;
	}
}
