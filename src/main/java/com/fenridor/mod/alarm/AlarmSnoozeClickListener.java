/*
 * Click listener that snoozes the alarm through AlarmAlert.snooze and then closes the alert
 * screen.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmSnoozeClickListener implements android.view.View.OnClickListener {
  final AlarmAlert alert;
  
  AlarmSnoozeClickListener(AlarmAlert alarmAlert) {
    alert = alarmAlert;
  }
  
  @Override
  public void onClick(View v) {   
    alert.snooze();
    alert.finish();
  }
}
