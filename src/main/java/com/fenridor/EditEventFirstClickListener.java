/*
 * Click listener that asks its EditEvent1 screen to open the date picker on every tap.
 */
package com.fenridor;

import android.view.View;

class EditEventFirstClickListener implements View.OnClickListener {

	final EditEvent1 editEvent;
	
	EditEventFirstClickListener(EditEvent1 editEvent) {
		this.editEvent = editEvent;
	}

	@Override
	public void onClick(View v) {
		editEvent.showDatePicker();
	}
}
