/*
 * Click listener that asks the AlarmPickr to show the dialog with id 3.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrRepeatListener implements View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrRepeatListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.showDialog(3);
  }
}
