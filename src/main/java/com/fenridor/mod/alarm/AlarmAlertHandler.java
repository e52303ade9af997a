/*
 * Handler tied to an AlarmAlert screen. It does not act on incoming messages and only writes a log
 * line when MyApp.debugEnabled is true.
 */
package com.fenridor.mod.alarm;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenridor.data.MyApp;

class AlarmAlertHandler extends Handler {
  final AlarmAlert alert;
  
  AlarmAlertHandler(AlarmAlert activity) {
    alert = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {    
    if(MyApp.debugEnabled) Log.e("AlarmAlert", "handler called");
  }
}
