/*
 * Writes a row's attendance state to the database when its check box changes, then asks the row's
 * list adapter to refresh.
 */
package com.britenex.fenridor.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.fenridor.data.MyApp;

class ClassDetailCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ClassDetailView owner;

	ClassDetailCheckListener(ClassDetailView owner) {
		
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		
		this.owner.dbHelper.open();
		// itemId and itemType are read from the owner at click time, so a recycled row writes to
		// the event it shows now; checked stores 1, unchecked 0.
		this.owner.attendanceRepo.refreshEventsCount(this.owner.itemId, (isChecked ? 1 : 0), this.owner.itemType);
		this.owner.dbHelper.close();
		this.owner.adapter.refresh();
		
		if (MyApp.debugEnabled) Log.e("ClassDetailView", "CompoundButton triggered for Id: "+ this.owner.itemId +", type: "+this.owner.itemType);
	}
}
