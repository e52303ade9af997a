/*
 * Makes item 0, the hours, current both in the fragment and in its number pad.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class HoursClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	HoursClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		f.setCurrentItem(0);
		f.updateNumberPad(0);
	}
}
