/*
 * Click listener that closes the AlarmAlert screen by calling its finish method and does nothing
 * else.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmFinishClickListener implements android.view.View.OnClickListener {
  final AlarmAlert alert;
  
  AlarmFinishClickListener(AlarmAlert alarmAlert) {
    alert = alarmAlert;
  }
  
  @Override
  public void onClick(View v) {
    alert.finish();
  }
}
