/*
 * Date-picker callback that passes the chosen year, month and day, with -1 for hour and minute, to
 * DateTimeUtils.withFields. It stores the result in AlarmPickr.reminderTime and then refreshes the
 * picker's display. Cancelling leaves reminderTime untouched.
 */
package com.fenridor.mod.alarm;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.DatePickerListener;
import com.britenex.share.utils.DateTimeUtils;

class AlarmPickrDateListener implements DatePickerListener {
  final AlarmPickr pickr;
  
  AlarmPickrDateListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onCancel() {}
  
  @Override
  public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {    
    pickr.reminderTime = DateTimeUtils.withFields(pickr.reminderTime, year, monthOfYear, dayOfMonth, -1, -1);
    pickr.updateDisplay();
  }
}
