/*
 * Click listener that asks the AlarmPickr to show the dialog with id 0.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrDialogListener implements View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrDialogListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.showDialog(0);
  }
}
