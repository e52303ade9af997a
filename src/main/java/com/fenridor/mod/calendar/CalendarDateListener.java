/*
 * Date-picker callback that moves the calendar activity to the picked day; cancelling the picker
 * does nothing.
 */
package com.fenridor.mod.calendar;

import android.text.format.Time;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;

class CalendarDateListener implements DatePickerListener {
    final CalendarActivity activity;

    CalendarDateListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        Time time = new Time();
        // Time.set takes the day first, the reverse of the callback's parameter order; the month
        // is passed on unchanged as the picker gave it.
        time.set(day, month, year);
        activity.goToDay(time, true);
    }

    @Override
    public void onCancel() {
    }
}
