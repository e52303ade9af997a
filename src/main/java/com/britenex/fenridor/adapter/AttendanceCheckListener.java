/*
 * Passes the attendance checkbox state of its owning item view to the view's statusStore as 1 or
 * 0, with the view's id and type, then asks the view's presenter to refresh.
 */
package com.britenex.fenridor.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.fenridor.data.MyApp;

/** Listener that stores the attendance state of an event when its checkbox changes */
class AttendanceCheckListener
implements CompoundButton.OnCheckedChangeListener {
  final ClassEventItemView owner;
  
  
  AttendanceCheckListener(ClassEventItemView parent) {
    owner = parent;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    owner.dataHelper.open();
    
    // The owner's dataHelper is opened only around this one call, and closed before the refresh.
    owner.statusStore.refreshEventsCount(owner.itemId, 
        (isChecked? 1 : 0), owner.itemType);

    owner.dataHelper.close();
    
    owner.presenter.refreshClassView();

    if (MyApp.debugEnabled) Log.e("ViewEventItem001", "CompoundButton triggered" + 
      " for Id: " + owner.itemId + ", type: " + owner.itemType);
  }
}
