package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	FirstButtonClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		// Dismissed first, so a listener may open the next picker.
		f.dismiss();
		if (f.timeSetListener != null) {
			f.timeSetListener.onTimeSet(f.pickerLayout.getHours(), f.pickerLayout.getMinutes());
		}
	}
}
