/*
 * Writes a row's attendance state to the database when its check box changes, then asks the list
 * adapter to refresh the activity.
 */
package com.britenex.fenridor.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.fenridor.data.MyApp;

class ClassWk3CheckListener implements CompoundButton.OnCheckedChangeListener {

	final ClassWk3DetailView owner;

	ClassWk3CheckListener(ClassWk3DetailView owner) {
		
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		
		this.owner.dbHelper.open();
		// The owner's current itemId and itemType are read at click time, so the write goes to the
		// event the row shows now; checked stores 1.
		this.owner.attendanceRepo.refreshEventsCount(this.owner.itemId, (isChecked ? 1 : 0), this.owner.itemType);
		this.owner.dbHelper.close();
		this.owner.listener.refreshActivity();
		
		if (MyApp.debugEnabled) Log.e("ClassWk3DetailView", "CompoundButton triggered for Id: "+ this.owner.itemId +", type: "+this.owner.itemType);
	}
}
