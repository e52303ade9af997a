/*
 * Sets the event's end time from a picked hour and minute and shows the result on the end time
 * button.
 */
package com.fenridor;

import android.text.format.DateFormat;
import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class EventEndTimePickerListener implements TimePickerListener {
  final EditEvent1 editEvent;

  EventEndTimePickerListener(final EditEvent1 event) {
    editEvent = event;
  }

  @Override
  public void onTimeSet(final int hourOfDay, final int minute) {
    // The end time takes its date from the start time.
    editEvent.record.endTime = DateTimeUtils.withFields(
        editEvent.record.startTime, -1, -1, -1, hourOfDay, minute);

    editEvent.endTimeButton.setText(DateTimeUtils.formatTimeStyled(MyApp.backupMode,editEvent.record.endTime, "h:mm"));
    if (MyApp.debugEnabled)
      Log.e("EditEvent", "" + DateFormat.format("yyyy-MM-dd k:mm:ss sss", editEvent.record.endTime));
  }

  @Override
  public void onCancel() {}
}
