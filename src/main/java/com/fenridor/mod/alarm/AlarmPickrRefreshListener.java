/*
 * Click listener that opens the AlarmPickr's time picker by calling showTimePicker.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrRefreshListener implements View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrRefreshListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.showTimePicker();
  }
}
