/*
 * Dismisses the time picker, then tells its listener, if one is set, that the time was cleared.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	SecondButtonClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		f.dismiss();
		if (f.timeSetListener != null) {
			f.timeSetListener.onTimeCleared();
		}
	}
}
