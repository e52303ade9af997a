/*
 * Click listener that runs AlarmPickr's cancel handling first and only then finishes the picker
 * screen.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrCancelListener implements android.view.View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrCancelListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.onCancelClick();
    pickr.finish();
  }
}
