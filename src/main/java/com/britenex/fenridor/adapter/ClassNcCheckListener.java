/*
 * Writes a row's attendance state to the database when its check box changes, then tells the
 * expandable adapter to update its view.
 */
package com.britenex.fenridor.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.fenridor.data.MyApp;

class ClassNcCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ClassNcDetailView owner;

	ClassNcCheckListener(ClassNcDetailView owner) {
		
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		
		this.owner.dbHelper.open();
		// The id and type are taken from the owner when the click happens, so the write follows
		// whatever setItem last bound; checked is stored as 1, unchecked as 0.
		this.owner.attendanceRepo.refreshEventsCount(this.owner.itemId, (isChecked ? 1 : 0), this.owner.itemType);
		this.owner.dbHelper.close();
		this.owner.adapter.updateView();
		
		if (MyApp.debugEnabled) Log.e("ClassNcDetailView", "CompoundButton triggered for Id: "+ this.owner.itemId +", type: "+this.owner.itemType);
	}
}
