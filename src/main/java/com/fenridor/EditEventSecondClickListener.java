/*
 * Click listener that forwards every tap on its view to EditEvent1 to open the start time picker.
 */
package com.fenridor;

import android.view.View;

class EditEventSecondClickListener implements View.OnClickListener {
	
	final EditEvent1 editEvent;
	
	EditEventSecondClickListener(EditEvent1 editEvent) {
		this.editEvent = editEvent;
	}

	@Override
	public void onClick(View v) {
		editEvent.showStartTimePicker();
	}
}
