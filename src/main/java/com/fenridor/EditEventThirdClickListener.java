/*
 * Click listener that asks its EditEvent1 screen to show the end time picker on every tap.
 */
package com.fenridor;

import android.view.View;

class EditEventThirdClickListener implements View.OnClickListener {

	final EditEvent1 editEvent;
	
	EditEventThirdClickListener(EditEvent1 editEvent) {
		this.editEvent = editEvent;
	}

	@Override
	public void onClick(View v) {
		editEvent.showEndTimePicker();
	}
}
