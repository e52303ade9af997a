/*
 * Time-picker callback that passes the chosen hour and minute, with -1 for year, month and day, to
 * DateTimeUtils.withFields. It stores the result in AlarmPickr.reminderTime and refreshes the
 * display. Cancelling does nothing.
 */
package com.fenridor.mod.alarm;

import com.britenex.share.mod.dialog.timepicker.TimePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class AlarmPickrTimeListener implements TimePickerListener {
  final AlarmPickr pickr;
  
  AlarmPickrTimeListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onTimeSet(int hourOfDay, int minute) {       
    pickr.reminderTime = DateTimeUtils.withFields(pickr.reminderTime, -1, -1, -1, hourOfDay, minute);
    pickr.updateDisplay();
  }
  
  @Override
  public void onCancel() {}
}
