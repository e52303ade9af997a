/*
 * Sets the hour and minute of the event's start time from the picker, keeping its date, and
 * relabels the start time button.
 */
package com.fenridor;

import android.text.format.DateFormat;
import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EventStartTimePickerListener implements TimePickerListener {
  final EditEvent1 editEvent;

  EventStartTimePickerListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onTimeSet(final int hourOfDay, final int minute) {
    // Only startTime changes here; endTime keeps its earlier value and is not moved along with the
    // start.
    editEvent.record.startTime = DateTimeUtils.withFields(
        editEvent.record.startTime, -1, -1, -1, hourOfDay, minute);

    editEvent.startTimeButton.setText(DateTimeUtils.formatTimeStyled(MyApp.backupMode,editEvent.record.startTime, "h:mm"));
    if (MyApp.debugEnabled)
      Log.e("EditEvent", "" + DateFormat.format("yyyy-MM-dd k:mm:ss sss", editEvent.record.startTime));
  }

  @Override
  public void onCancel() {}
}
