/*
 * Runnable that stops the AlarmAlert's vibration when run and releases both AlarmLock and
 * AlarmWakeLock. It calls stopVibrating where the audio dismiss runnable calls stopAudio, and logs
 * first only when MyApp.debugEnabled is set.
 */
package com.fenridor.mod.alarm;

import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.mod.alarm.AlarmLock;
import com.britenex.share.mod.alarm.AlarmWakeLock;

class AlarmVibrationDismissRunnable implements Runnable {
  final AlarmAlert alert;
  
  AlarmVibrationDismissRunnable(AlarmAlert alarmAlert) {
    alert = alarmAlert;
  }
  
  @Override
  public void run() {    
    if(MyApp.debugEnabled) Log.e("AlarmAlert", "setupDismissVibrationRunnable");
    alert.stopVibrating();
    AlarmLock.release();
    AlarmWakeLock.release();
  }
}
