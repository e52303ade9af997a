/*
 * Runnable that stops the AlarmAlert's audio when run, then releases both AlarmLock and
 * AlarmWakeLock. It logs first, but only when MyApp.debugEnabled is set.
 */
package com.fenridor.mod.alarm;

import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.alarm.AlarmLock;
import com.britenex.share.mod.alarm.AlarmWakeLock;

class AlarmDismissRunnable implements Runnable {
  final AlarmAlert alert;

  AlarmDismissRunnable(AlarmAlert activity) {
    alert = activity;
  }
  
  @Override
  public void run() {
    if(MyApp.debugEnabled) Log.e("AlarmAlert", "mDismissAlarmRunnable");
    alert.stopAudio();
    AlarmLock.release();
    AlarmWakeLock.release();
  }
}
