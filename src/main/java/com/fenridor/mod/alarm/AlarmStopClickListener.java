package com.fenridor.mod.alarm;

import android.view.View;

class AlarmStopClickListener implements android.view.View.OnClickListener {
  final AlarmAlert alert;
  
  AlarmStopClickListener(AlarmAlert alarmAlert) {
    alert = alarmAlert;
  }
  
  @Override
  public void onClick(View v) {
    // The alarm is stopped and the item's screen opened before the alert screen closes.
    alert.stopAudio();
    alert.openSourceActivity();
    alert.finish();
  }
}
