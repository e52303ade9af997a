/*
 * Dialog choice listener that saves the picked position as reminderType. It then shows the name at
 * that position in reminderHelper.reminderTypes in the picker's type text.
 */
package com.fenridor.mod.alarm;

import android.content.DialogInterface;

class AlarmPickrTypeListener implements DialogInterface.OnClickListener {
  final AlarmPickr pickr;
  
  AlarmPickrTypeListener(AlarmPickr activity) {
    pickr = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    pickr.reminderType = which;
    pickr.typeText.setText(pickr.reminderHelper.reminderTypes[pickr.reminderType]);
  }
}
