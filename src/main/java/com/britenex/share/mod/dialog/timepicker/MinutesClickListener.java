/*
 * Makes item 1, the minutes, current both in the fragment and in its number pad.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class MinutesClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	MinutesClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		f.setCurrentItem(1);
		f.updateNumberPad(1);
	}
}
