/*
 * Click listener that opens the AlarmPickr's date picker by calling showDatePicker.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrUpdateListener implements View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrUpdateListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.showDatePicker();
  }
}
