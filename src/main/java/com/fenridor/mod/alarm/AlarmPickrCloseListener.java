/*
 * Click listener that finishes the AlarmPickr screen directly, without running either the save
 * handling or the cancel handling.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrCloseListener implements android.view.View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrCloseListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.finish();
  }
}
