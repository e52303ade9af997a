/*
 * Dialog choice listener that stores the picked position as reminderIndex. It then sets
 * reminderTime to alarmTime minus ReminderAlarms.extendedIntervals at that index and refreshes the
 * display.
 */
package com.fenridor.mod.alarm;

import android.content.DialogInterface;

class AlarmPickrOffsetListener implements DialogInterface.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrOffsetListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    pickr.reminderIndex = which;
    pickr.reminderTime = pickr.alarmTime - ReminderAlarms.extendedIntervals[pickr.reminderIndex];   
    pickr.updateDisplay();
  }
}
