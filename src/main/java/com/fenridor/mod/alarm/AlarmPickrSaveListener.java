/*
 * Click listener that runs AlarmPickr's save handling first and only then finishes the picker
 * screen.
 */
package com.fenridor.mod.alarm;

import android.view.View;

class AlarmPickrSaveListener implements android.view.View.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrSaveListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(View v) {
    pickr.onSaveClick();
    pickr.finish();
  }
}
