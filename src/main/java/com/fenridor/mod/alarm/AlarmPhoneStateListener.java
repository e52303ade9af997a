/*
 * Phone state listener that keeps an AlarmAlert reference. Call state changes reach
 * onCallStateChanged, but its body is empty, so they have no effect.
 */
package com.fenridor.mod.alarm;

import android.telephony.PhoneStateListener;

class AlarmPhoneStateListener extends PhoneStateListener {
  final AlarmAlert alert;
  
  AlarmPhoneStateListener(AlarmAlert activity) {
    alert = activity;
  }
  
  @Override
  public void onCallStateChanged(int state, String incomingNumber) {
  }
}
