/*
 * Applies a date picked in the event editor to the record's start and end times, then relabels the
 * date button.
 */
package com.fenridor;

import android.text.format.DateFormat;
import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EventDatePickerListener implements DatePickerListener {
  final EditEvent1 editEvent;

  EventDatePickerListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onDateSet(final DatePickerDialog view, final int year,
      final int monthOfYear, final int dayOfMonth) {

    // Both times receive the same year, month and day, so start and end stay on one date; hour and
    // minute are passed as -1, mirroring the time pickers, which pass -1 for the date fields.
    editEvent.record.startTime = DateTimeUtils.withFields(editEvent.record.startTime, year, monthOfYear, dayOfMonth, -1, -1);
    editEvent.record.endTime = DateTimeUtils.withFields(editEvent.record.endTime, year, monthOfYear, dayOfMonth, -1, -1);

    // The label shows only the start date, followed by two spaces and the short weekday name.
    editEvent.dateButton.setText(DateTimeUtils.formatDayMonth(MyApp.weekStartDay, editEvent.record.startTime) + "  "
        + DateTimeUtils.formatDayOfWeek(editEvent, "EE", editEvent.record.startTime));
    if (MyApp.debugEnabled)
      Log.e("EditEvent", "" + DateFormat.format("yyyy-MM-dd k:mm:ss sss", editEvent.record.startTime));
  }

  @Override
  public void onCancel() {}
}
