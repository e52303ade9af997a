/*
 * Moves MonthActivity to the date picked in the shared date picker, passing true to showTime;
 * cancelling does nothing.
 */
package com.fenridor.mod.calendar;

import android.text.format.Time;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;

class DatePickedListener implements DatePickerListener {
	final MonthActivity activity;
	
	DatePickedListener(MonthActivity context) {
		activity = context;
	}
	
	@Override
  public void onDateSet(DatePickerDialog dialog, int year, int month, int monthDay) {
     final Time pickedTime = new Time();
     // Time.set takes day, month, year in that order, which reverses the callback's argument
     // order.
     pickedTime.set(monthDay, month, year);
     activity.showTime(pickedTime, true);
  }
	
	@Override
	public void onCancel() {}
}
